/*
 * Each constant names a LaunchDarkly boolean flag, and isEnabled reads it through the shared
 * LDClient, printing any client exception and falling back to a default. The companion owns the
 * client's lifecycle. initialize starts it with a mobile key chosen by environment, identifyUser
 * re-sends the current user context, and close shuts it down. getUserContext and getUserKey decide
 * how users are bucketed for targeting. The navigate helpers check a refactor flag at call time
 * and route either to a view-model entry object or to the matching NavigationUtilsOld screen.
 */
package net.quamera.customer.constants

import android.os.Build

import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDConfig
import com.launchdarkly.sdk.android.LDClient

import java.util.ArrayList

import kotlin.random.Random

import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.lib.data.config.LdEnv
import net.quamera.customer.lib.data.cust.Agreement
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.registration.RegistrationViewModel
import net.quamera.customer.mvvm.settings.AgreementsViewModel
import net.quamera.customer.mvvm.settings.ChangePhoneNumberViewModel
import net.quamera.customer.mvvm.sms.SmsVerificationViewModel
import net.quamera.customer.utils.NavigationUtilsOld

/**
 * flagName is the exact key looked up in LaunchDarkly, so renaming a constant is harmless but
 * changing its string points it at a different flag.
 */
enum class FeatureFlags(private val flagName: String) {
    FEATURE_ITERABLE_ENABLED("Feature_IterableEnabled"),
    FEATURE_SMARTLOOK("Feature_Smartlook"),
    FEATURE_QUALAROO("Feature_Qualaroo"),
    FEATURE_DATADOG_RUM("Feature_DatadogRUM"),
    FEATURE_DATADOG_RUM_RECORDING("Feature_DatadogRUMRecording"),
    FEATURE_EPPO("Feature_Eppo"),
    EXPERIMENT_BOOST_QUESTION_WORDING("Experiment_BoostQuestionWording"),
    FEATURE_C2C_NEW_SHARE_BUTTON("Feature_C2CNewShareButton"),
    REFACTOR_BUSINESS_REVIEWS_VIEW("Refactor_BusinessReviewsView"),
    FEATURE_PEOPLE_ALSO_BOOKED("Feature_PeopleAlsoBooked"),
    FEATURE_QUAMERA_PAY("Feature_QuameraPay"),
    FEATURE_LEGAL_FOOTNOTE("Feature_LegalFootnote"),
    FEATURE_STAFFERS_NO_PREFERENCE("Feature_StaffersNoPreference"),
    FEATURE_NO_AVAILABILITY_NO_WAITLIST("Feature_NoAvailabilityNoWaitlist"),
    FEATURE_MISSING_BCI_AGREEMENTS("Feature_MissingBciAgreements"),
    FEATURE_FIXED_EXPANDED_CALENDAR("Feature_FixedExpandedCalendar"),
    FEATURE_HIDE_PAST_DATES_CALENDAR("Feature_HidePastDatesCalendar"),
    REFACTOR_REGISTRATION("Refactor_Registration"),
    FEATURE_REGISTRATION_ADVANCED_PHONE_NUMBER_VALIDATION("Feature_RegistrationAdvancedPhoneNumberValidation"),
    REFACTOR_AGREEMENTS("Refactor_Agreements"),
    FEATURE_LOGIN_COUNTRY_SELECTION("Feature_LoginCountrySelection"),
    REFACTOR_SMS_VERIFICATION("Refactor_SmsVerification"),
    FEATURE_ACCOUNT_DELETION("Feature_AccountDeletion"),
    REFACTOR_ONBOARDING_COMPOSE_INPUTS("Refactor_OnboardingComposeInputs"),
    REFACTOR_CHANGE_PHONE_NUMBER("Refactor_ChangePhoneNumber"),
    FEATURE_HIDE_COLLECTING_CARD_ATTENTION_GETTERS("Feature_HideCollectingCardAttentionGetters"),
    FEATURE_PREPAYMENTS_FOR_BUSINESS_APPOINTMENT_ENABLED("Feature_PrepaymentsForBusinessAppointmentEnabled"),
    FEATURE_ONLINE_GIFT_CARDS("Feature_OnlineGiftCards"),
    FEATURE_GIFT_CARDS("Feature_GiftCards"),
    REFACTOR_MAKE_PAYMENT_REQUEST("Refactor_MakePaymentRequest"),
    FEATURE_QUAMERA_GIFT_CARDS("Feature_QuameraGiftCards"),
    FEATURE_BLIK("Feature_Blik"),
    /**
     * This key uses a different naming style from the others, and it must match the LaunchDarkly
     * key exactly.
     */
    LOYALTY_PROGRAM_AVAILABLE("loyalty-program-available"),;

    @JvmOverloads
    fun isEnabled(checkNeeedToReload: Boolean = false): Boolean {
        return get(flagName, checkNeeedToReload)
    }

    companion object {

        // these properties are set on the LaunchDarkly user context
        // to filter by them and enable given features of given users
        const val PROPERTY_DEPLOYMENT_LEVEL = "deployment_level"
        const val PROPERTY_USER_ID ="user_id"
        const val PROPERTY_COUNTRY = "country"
        const val PROPERTY_APP_VERSION_CODE = "app_version_code"
        const val PROPERTY_PLATFORM = "platform"
        const val VALUE_ANDROID_CUST = "android_cust"
        const val PROPERTY_OS_VERSION = "os_version"

        /**
         * Integer division by this factor groups ten consecutive ids under one key, e.g. ids 1230
         * through 1239 all map to group 123.
         */
        private const val ID_DIVIDING_FACTOR = 10
        private const val ANONYMOUS_GROUP_PREFIX = "anonymous_group_"
        /**
         * Random.nextInt(0, 100) excludes the upper bound, so anonymous groups run from 0 to 99.
         */
        private const val ANONYMOUS_GROUPS_COUNT = 100

        /**
         * Each entry's value is turned into text with toString. If the client throws, an empty
         * list is returned instead of failing.
         */
        fun getAllFlags(): List<Pair<String, String>> {
            return try {
                LDClient.get().allFlags().map { diff-> diff.key to diff.value.toString() }
            } catch (e: Exception) {
                e.printStackTrace()
                listOf()
            }
        }
        /**
         * Closes launch darkly
         */
        @JvmStatic
        fun close() {
            try {
                LDClient.get().close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Identify user context to launchdarkly.
         */
        @JvmStatic
        fun identifyUser() {
            try {
                // A fresh context is built at call time, so calling this after login or logout
                // updates the key, the anonymous marker and user_id.
                LDClient.get().identify(getUserContext())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * When REFACTOR_REGISTRATION is off or unreadable, the old path is used. There
         * apiProviderName is passed as providerApiName and name as userName.
         */
        @JvmStatic
        fun navigateToRegistrationActivity(activity: BaseActivity, isComingFromSocialLogin: Boolean, socialUserId: String?, socialToken: String?, apiProviderName: String?, name: String?) {
            if (REFACTOR_REGISTRATION.isEnabled()) {
                activity.navigateTo(
                    entryDataObject = RegistrationViewModel.EntryDataObject(
                        isComingFromSocialLogin = isComingFromSocialLogin,
                        socialUserId = socialUserId,
                        socialToken = socialToken,
                        apiProviderName = apiProviderName,
                        name = name,
                    )
                )
            } else {
                NavigationUtilsOld.Registration.startActivity(
                    activity = activity,
                    isComingFromSocialLogin = isComingFromSocialLogin,
                    socialUserId = socialUserId,
                    providerApiName = apiProviderName,
                    socialToken = socialToken,
                    userName = name,
                )
            }
        }

        /**
         * With REFACTOR_SMS_VERIFICATION on, every argument goes into the entry object unchanged.
         */
        @JvmStatic
        fun navigateToSmsVerification(activity: BaseActivity, newPhoneNumber: Boolean, customer: Customer, enablePopGesture: Boolean, smsVerificationCodeLen: Int?, failedAttempts: List<Agreement>?,
                                      deviceIdentifier: String?) {
            if(REFACTOR_SMS_VERIFICATION.isEnabled()) {
                activity.navigateTo(
                    entryDataObject = SmsVerificationViewModel.EntryDataObject(
                        newPhoneNumber = newPhoneNumber,
                        customer = customer,
                        enablePopGesture = enablePopGesture,
                        smsVerificationCodeLen = smsVerificationCodeLen,
                        deviceIdentifier = deviceIdentifier,
                        failedAttempts = failedAttempts,
                    )
                )
            } else {
                // The old screen receives failedAttempts as a java.util.ArrayList copy, and a null
                // list stays null.
                NavigationUtilsOld.RegistrationSmsVerification.startActivity(
                    activity = activity,
                    newPhoneNumber = newPhoneNumber,
                    customer = customer,
                    smsVerificationCodeLen = smsVerificationCodeLen,
                    failedAttempts = failedAttempts?.let { ArrayList(it) },
                    deviceIdentifier = deviceIdentifier,
                    enablePopGesture = enablePopGesture,
                )
            }
        }

        /**
         * A null customer is passed through to whichever screen is chosen.
         */
        @JvmStatic
        fun navigateToAgreementsActivity(activity: BaseActivity, isComingFromSocialLogin: Boolean, isComingFromRegistration: Boolean, customer: Customer?) {
            if (REFACTOR_AGREEMENTS.isEnabled()) {
                activity.navigateTo(
                    entryDataObject = AgreementsViewModel.EntryDataObject(
                        isComingFromSocialLogin = isComingFromSocialLogin,
                        isComingFromRegistration = isComingFromRegistration,
                        customer = customer,
                    )
                )
            } else {
                NavigationUtilsOld.PrivacySettings.startActivity(
                    activity = activity,
                    isComingFromSocialLogin = isComingFromSocialLogin,
                    isComingFromRegistration = isComingFromRegistration,
                    customer = customer,
                )
            }
        }

        @JvmStatic
        @JvmOverloads
        fun navigateToChangePhoneNumber(
            activity: BaseActivity,
            isComingFromSocialLogin: Boolean,
            customer: Customer,
            isReverseAnimation: Boolean,
            enablePopGesture: Boolean,
            isComingFromRegistration: Boolean,
            phonePrefix: String? = null,
            smsVerificationCodeLen: String? = null,
        ) {
            if (REFACTOR_CHANGE_PHONE_NUMBER.isEnabled()) {
                activity.navigateTo(
                    entryDataObject = ChangePhoneNumberViewModel.EntryDataObject(
                        customer = customer,
                        isReverseAnimation = isReverseAnimation,
                        enablePopGesture = enablePopGesture,
                        isComingFromSocialLogin = isComingFromSocialLogin,
                        phonePrefix = phonePrefix,
                        smsVerificationCodeLen = smsVerificationCodeLen,
                    )
                )
            } else {
                NavigationUtilsOld.RegistrationChangePhoneNumber.startActivity(
                    activity = activity,
                    isReverseAnimation = isReverseAnimation,
                    customer = customer,
                    enablePopGesture = enablePopGesture,
                    isComingFromSocialLogin = isComingFromSocialLogin,
                    isComingFromRegistration = isComingFromRegistration,
                    smsVerificationCodeLen = smsVerificationCodeLen,
                    phonePrefix = phonePrefix,
                )
            }
        }

        /**
         * Initialize launch darkly feature flags
         * current client id set depending of the environment
         */
        @JvmStatic
        fun initialize() {
            val instance = QuameraApplication.getInstance()
            val config = QuameraApplication.getConfigWithoutCheck()

            // A null config or any ldEnv other than TEST selects the live key.
            val clientId = instance.getString(
                if (config?.ldEnv == LdEnv.TEST) {
                    R.string.launch_darkly_key_dev
                } else {
                    R.string.launch_darkly_key_live
                }
            )
            // AutoEnvAttributes.Disabled stops the SDK from adding automatic environment
            // attributes, so the context holds only what getUserContext sets.
            val ldConfig = LDConfig.Builder(LDConfig.Builder.AutoEnvAttributes.Disabled)
                .mobileKey(clientId)
                .build()
            // A start wait of 0 means init does not block for the first flag fetch. Flags read
            // right after start-up may return their fallback value.
            LDClient.init(
                QuameraApplication.getInstance(),
                ldConfig,
                getUserContext(),
                0,
            )
        }

        /**
         * versionCode is deprecated, hence the suppression. It is read from this app's own package
         * info.
         */
        @Suppress("DEPRECATION")
        private fun getAppVersionCode(): Int {
            val instance = QuameraApplication.getInstance()
            return instance.packageManager.getPackageInfo(instance.packageName, 0).versionCode
        }

        fun getUserContext(): LDContext {
            // Country, version code, platform and SDK level are set for every user, logged in or
            // not.
            val builder = LDContext.builder(getUserKey())
                .set(PROPERTY_COUNTRY, QuameraApplication.getApiCountry())
                .set(PROPERTY_APP_VERSION_CODE, getAppVersionCode())
                .set(PROPERTY_PLATFORM, VALUE_ANDROID_CUST)
                .set(PROPERTY_OS_VERSION, Build.VERSION.SDK_INT)

            // logged in users with a valid id are identified, everyone else is anonymous
            QuameraApplication.getLoggedInAccount()?.id?.toInt()?.takeIf { it > 0 }?.let { userId ->
                builder.set(PROPERTY_USER_ID, userId)
                // anonymous(false) returns the builder, so the elvis branch runs only when there
                // is no account, no id, or an id of 0 or less. Such a user still gets a
                // country-based key from getUserKey but is marked anonymous here and has no
                // user_id.
                builder.anonymous(false)
            } ?: builder.anonymous(true)

            // The deployment level is added only when both the config and its deploymentLevel are
            // non-null.
            QuameraApplication.getConfigWithoutCheck()?.deploymentLevel?.let {
                builder.set(PROPERTY_DEPLOYMENT_LEVEL, it)
            }

            return builder.build()
        }

        fun getUserKey(): String {
            // A null account or id leads to the anonymous branch below.
            val userId = QuameraApplication.getLoggedInAccount()?.id?.toInt()
            val userKey = if (userId != null) {
                // We divide user id by 10 so users are grouped by their id
                val userIdGroup = userId / ID_DIVIDING_FACTOR
                val country = QuameraApplication.getApiCountry()
                // Country and id group are joined with StringUtils.format2Values using the DASH
                // format. For example, id 1234 yields group 123.
                val key = StringUtils.format2Values(country, userIdGroup.toString(), StringUtils.Format2Values.DASH)
                // On a dev server the server name is prepended in the same way, which keeps dev
                // users' keys apart from live keys.
                if (QuameraApplication.getAppPreferences().getSelectedServer().isDev) {
                    StringUtils.format2Values(QuameraApplication.getAppPreferences().getSelectedServer().name, key, StringUtils.Format2Values.DASH)
                } else {
                    key
                }
            } else {
                (QuameraApplication.getAppPreferences().getString("feature_flag_anonymous_group")
                    ?.takeIf { it.isNotEmpty() }
                    ?: (ANONYMOUS_GROUP_PREFIX + Random.nextInt(0, ANONYMOUS_GROUPS_COUNT))).also {
                    // The chosen group is stored on every call. A stored non-empty value is
                    // reused, so an anonymous user keeps one random group instead of drawing a new
                    // one each time.
                    QuameraApplication.getAppPreferences().setString("feature_flag_anonymous_group", it)
                }
            }
            return userKey
        }

        /**
         * Every flag read in this class goes through here. The argument is passed as the default
         * value of boolVariation, which the client returns when it has no value for the flag.
         */
        @JvmStatic
        private fun get(flagName: String, checkNeedToReload: Boolean = false): Boolean {
            return try {
                LDClient.get().boolVariation(flagName, checkNeedToReload)
            } catch (e: Exception) {
                e.printStackTrace()
                // On any exception the same argument is returned, so isEnabled(true) yields true
                // and isEnabled() yields false when the client is unavailable.
                checkNeedToReload
            }
        }
    }
}
