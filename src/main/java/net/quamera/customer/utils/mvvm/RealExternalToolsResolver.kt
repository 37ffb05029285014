/*
 * Connects the app's external-tools interface to third-party SDKs and helper utilities, running
 * each call against the injected BaseActivity or its application. Most methods pass a single call
 * on to a helper object. Helpers with separate success and error callbacks are wrapped so both
 * outcomes reach the caller through one Result-typed lambda. Stripe setup catches exceptions and
 * returns null instead of throwing. Deep-link subscription runs up to three sources, each in its
 * own runSafeWithCrashRecording block, so a failure in one does not skip the rest.
 */
package net.quamera.customer.utils.mvvm

import android.graphics.Bitmap

import com.facebook.CallbackManager
import com.facebook.applinks.AppLinkData
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResultCallback

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import net.quamera.common.base.utils.ExceptionUtils.runSafeWithCrashRecording
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.basic.android.resolvers.BasicRealExternalToolsResolver
import net.quamera.customer.basic.android.utils.branch.BranchUtils
import net.quamera.customer.basic.logic.navigation.StaticRequestCodes
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.fcm.FcmRegistrationManager
import net.quamera.customer.lib.data.cust.GoogleLogin
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.payments.logic.utils.NethoneUtils
import net.quamera.customer.utils.AppUpdateUtils
import net.quamera.customer.utils.BarcodeUtils
import net.quamera.customer.utils.DeepLinkUtils
import net.quamera.customer.utils.FacebookHelper
import net.quamera.customer.utils.FacebookLoginData
import net.quamera.customer.utils.FacebookUtils
import net.quamera.customer.utils.GoogleAuthUtils
import net.quamera.customer.utils.GoogleSignInUtils
import net.quamera.customer.utils.IterableUtils
import net.quamera.shared.analytics.api.consent.ConsentRepository
import net.quamera.shared.analytics.api.consent.model.AnalyticsConsentStatus
import net.quamera.shared.analytics.api.consent.model.ServiceConsent

/**
 * The activity is public, and every method that needs a Context or Activity uses it; the app-level
 * resolver is only handed to the base class.
 */
class RealExternalToolsResolver @Inject constructor(
    private val consentRepository: ConsentRepository,
    val activity: BaseActivity,
    externalToolsAppResolver: BasicExternalToolsAppResolver,
) : BasicRealExternalToolsResolver(externalToolsAppResolver), ExternalToolsResolver {

    override fun googlePayInitializeSheet(task: Task<PaymentData>) {
        // 71 is the request code under which the Google Pay result comes back to the activity
        AutoResolveHelper.resolveTask(task, activity, StaticRequestCodes.GOOGLE_PAY_REQUEST_CODE)
    }

    override fun stripeCreatePaymentSheet(
        stripePublishableKey: String?, callback: PaymentSheetResultCallback): PaymentSheet? = stripePublishableKey?.letNotEmpty { publishableKey ->
        kotlin.runCatching {
            // The publishable key is registered with PaymentConfiguration before the sheet is
            // built; runCatching turns an exception from either step into a null sheet.
            PaymentConfiguration.init(activity, publishableKey)
            PaymentSheet.Builder(callback)
                .build(activity)
        }.getOrNull()
    }

    override fun confirmStripePayment(
        stripe: Stripe,
        confirmPaymentIntentParams: ConfirmPaymentIntentParams,
    ) {
        stripe.confirmPayment(activity, confirmPaymentIntentParams)
    }

    /**
     * A new CallbackManager is created on each call and returned so the caller can feed activity
     * results to it, which is how the Facebook SDK completes the login and triggers one of the two
     * lambdas below.
     */
    override fun facebookLogin(onResult: (Result<FacebookLoginData>) -> Unit): CallbackManager {
        val callbackManager = CallbackManager.Factory.create()
        FacebookHelper(
            activity,
            callbackManager,
            onFacebookLoginRequestSuccess = { result -> onResult(Result.success(result)) },
            onFacebookLoginRequestError = { error -> onResult(Result.failure(error)) },
        ).loginWithFacebook()
        return callbackManager
    }

    override fun facebookOpenQuameraFacebookPage() {
        FacebookUtils.openQuameraFacebookPage(activity)
    }

    override fun googleAuthRequestEmailHint(onReady: (String?) -> Unit) {
        GoogleAuthUtils.startGoogleAuthHintPicker(activity, GoogleAuthUtils.GoogleAuthHint.EMAIL, onReady)
    }

    override fun googleAuthRequestPhoneHint(onReady: (String?) -> Unit) {
        GoogleAuthUtils.startGoogleAuthHintPicker(activity, GoogleAuthUtils.GoogleAuthHint.PHONE, onReady)
    }

    override fun googleAuthGetSmsRetrieverFlow(smsCodeLength: Int): Flow<String> =
        GoogleAuthUtils.getSmsRetrieverFlow(activity, smsCodeLength)

    override fun googleSignIn(onResult: (Result<GoogleLogin>) -> Unit) {
        GoogleSignInUtils.startSignIn(
            activity,
            { result -> onResult(Result.success(result)) },
            { error -> onResult(Result.failure(error)) },
        )
    }

    override fun googlePlayCheckUpdate(type: AppUpdateUtils.Type) {
        AppUpdateUtils.checkUpdate(activity, type)
    }

    /**
     * With reinit false, AppsFlyer, Facebook deferred app links and Branch are all subscribed;
     * with reinit true, only Branch is, with a null uri. The listener can fire once per source
     * that yields a link.
     */
    override fun subscribeForDeepLinks(reinit: Boolean, listener: (String?, List<String>) -> Unit) {
        if (!reinit) {
            runSafeWithCrashRecording {
                // A null screenNames list is passed on as an empty list.
                DeepLinkUtils.handleAppsFlyerDeepLink(activity) { deepLink, screenNames ->
                    listener(deepLink, screenNames.orEmpty())
                }
            }
            runSafeWithCrashRecording {
                // If there is no deferred data or it has no target URI, the listener is not called
                // for this source.
                AppLinkData.fetchDeferredAppLinkData(activity) { appLinkData ->
                    appLinkData?.targetUri?.let { uri ->
                        val (deepLink, screenNames) = DeepLinkUtils.handleUriDeepLink(
                            activity, uri, DeepLinkUtils.EntrySource.FACEBOOK_APP_LINK
                        )
                        listener(deepLink, screenNames.orEmpty())
                    }
                }
            }
        }
        runSafeWithCrashRecording {
            val uri = if (reinit) {
                null
            } else {
                // The force-new-session extra is set on the launching intent before Branch is
                // subscribed, and that intent's data becomes the uri; a null intent gives a null
                // uri.
                activity.intent?.let { intent ->
                    intent.putExtra("branch_force_new_session", true)
                    intent.data
                }
            }
            // When handleBranchDeepLink returns null, the listener is skipped; otherwise its pair
            // is passed on without the orEmpty fallback used by the other sources.
            BranchUtils.subscribeForDeepLink(activity, uri, reinit) { deepLinkObject ->
                DeepLinkUtils.handleBranchDeepLink(
                    activity, deepLinkObject, DeepLinkUtils.EntrySource.BRANCH_IO_SPLASH
                )?.also { (deepLink, screenNames) ->
                    listener(deepLink, screenNames)
                }
            }
        }
    }

    /**
     * Only ConnectionResult.SUCCESS counts as available; every other status code returns false.
     */
    override fun googleApiIsGooglePlayServicesAvailable(): Boolean {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity.application) ==
                ConnectionResult.SUCCESS
    }

    override fun iterableSetAutoDisplayPaused(paused: Boolean) {
        IterableUtils.setAutoDisplayPaused(paused)
    }

    override fun iterableRegisterForIterablePushAndEmail(email: String?) {
        IterableUtils.registerUserForIterablePush(email)
    }

    override fun fcmRegistrationManagerGetToken(callback: (String?) -> Unit) {
        FcmRegistrationManager.getToken(callback)
    }

    override fun fcmRegistrationManagerRegister() {
        // Registration is given the activity's cacheResolver.
        FcmRegistrationManager.register(activity.cacheResolver)
    }

    /**
     * This is a getter, so each read registers the key again and builds a new Stripe instance on
     * the application context. It yields null when there is no config, no key, or any exception.
     */
    override val stripe: Stripe? get() = runCatching {
        activity.cacheResolver.getConfig()?.stripePublicKey
            ?.letNotEmpty { key ->
                PaymentConfiguration.init(activity.application, key)
                Stripe(activity.application, key)
            }
    }.getOrNull()

    override fun encodeBarcodeToBitmap(code: String, width: Int, height: Int): Bitmap? {
        return BarcodeUtils.encodeBarcodeToBitmap(code, width, height)
    }

    /**
     * Suspends until the repository reports the stored consent status.
     */
    override suspend fun checkAnalyticsConsent(): AnalyticsConsentStatus {
        return consentRepository.getStatus()
    }

    override fun applyConsents(consents: List<ServiceConsent>) {
        consentRepository.setConsents(consents)
    }

    override fun startNethoneProfiling() {
        NethoneUtils.startProfiling()
    }

    override fun cancelNethoneProfiling() {
        NethoneUtils.cancelProfiling()
    }

    /**
     * Suspends while profiling stops and returns whatever stopProfiling yields, which may be null.
     */
    override suspend fun finishNethoneProfiling(): String? {
        return NethoneUtils.stopProfiling()
    }
}
