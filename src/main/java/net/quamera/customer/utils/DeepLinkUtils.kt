/*
 * Routes incoming deep links to app screens and reports what happened to them through Datadog RUM
 * actions. The entry points handleUriDeepLink, handleBranchDeepLink and handleAppsFlyerDeepLink
 * each turn their input into an action string plus a list of params. They also store a
 * DeepLinkTrafficData under "deep_link_traffic_data" in the CacheResolver. handleDeepLink takes an
 * action and params, reads that traffic data back to choose the booking source, and dispatches on
 * the action to a navigation target, a network request or a login prompt. Actions that need a
 * logged-in user go through showConfirmLoginDialogOrGoToLogin, whose login callback runs
 * handleDeepLink again. Unknown actions are stored in the cache so a later call with no action can
 * retry them.
 */
package net.quamera.customer.utils

import android.net.Uri
import android.text.InputType
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.Date
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.common.base.utils.isLessThanZero
import net.quamera.common.base.utils.isMoreThan
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.safeLet
import net.quamera.customer.R
import net.quamera.customer.activities.ShareReferralActivity
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.analytics.features.familyandfriends.FamilyAndFriendsEventSource
import net.quamera.customer.basic.android.utils.appsflyer.AppsFlyerUtils
import net.quamera.customer.basic.logic.utils.CategoryUtils
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.basic.logic.utils.analytics.DeepLinkTrafficData
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipEntrancePath
import net.quamera.customer.basic.logic.utils.datadog.RumCustomAttribute
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.customer.lib.connection.request.cust.BusinessNetworkRequest
import net.quamera.customer.lib.connection.request.cust.ClaimVoucherRequest
import net.quamera.customer.lib.connection.request.cust.appointment.AppointmentDetailsRequest
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardDetailsRequest
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardsConfigRequest
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardDetailsResponse
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsConfigResponse
import net.quamera.customer.lib.data.business.AppointmentTime
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.SortOrder
import net.quamera.customer.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.customer.mvvm.appointment.AppointmentsViewModel
import net.quamera.customer.mvvm.appointment.NoShowConfirmationViewModel
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.mvvm.cardmanagement.PaymentsViewModel
import net.quamera.customer.mvvm.customforms.CustomFormSignViewModel
import net.quamera.customer.mvvm.customforms.CustomFormsViewModel
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsViewModel
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import net.quamera.customer.mvvm.fragments.UserProfileViewModel
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.onboarding.FavouriteCategoriesViewModel
import net.quamera.customer.mvvm.onboarding.SelectedForYouViewModel
import net.quamera.customer.mvvm.payments.PaymentsAttentionGetterViewModel
import net.quamera.customer.mvvm.payments.TransactionNavigatorViewModel
import net.quamera.customer.mvvm.referral.ReferralViewModel
import net.quamera.customer.mvvm.reviews.ReviewEncouragementViewModel
import net.quamera.customer.mvvm.settings.agreements.AgreementsViewModel
import net.quamera.customer.payments.logic.navigation.standalonetip.StandaloneTipEntryDataObject
import net.quamera.customer.utils.analytics.ReferralOpenSource
import net.quamera.customer.utils.datadog.AppRumCustomAction
import net.quamera.customer.utils.datadog.AppRumCustomAttribute
import net.quamera.customer.utils.datadog.DatadogUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlags

/**
 * Stateless apart from what it writes into the activity's CacheResolver, so every method takes the
 * activity or resolver it works on.
 */
object DeepLinkUtils {

    /**
     * Log tag for the Branch and URI deep link messages; the logged links and query strings go
     * through anonymizeDeepLinkQueryValues first.
     */
    internal const val TAG = "DeepLinkUtils"

    /**
     * Action names that handleDeepLink matches against the action string, which is the first path
     * chunk of a link or the URI host.
     */
    const val SHOW_BUSINESS = "show_business"
    const val PUSH_SHOW_BUSINESS = "push_show_business"
    const val SHOW_BUSINESS_WITH_TIME_SLOT = "show_business_with_time_slot"
    /**
     * Path keyword put into the marketplace profile link by getBusinessProfileLink; no branch of
     * handleDeepLink matches it.
     */
    private const val SHOW_BUSINESS_MARKETPLACE = "show-business"
    /**
     * Opens business details like SHOW_BUSINESS but with shouldGoToBooking false.
     */
    const val SHOW_BUSINESS_NO_ATTRIBUTION = "show-business-no-attribution"
    /**
     * Its single param is a whole link: the business id is that link's last path segment, and the
     * appointment uid and secret come from its query.
     */
    const val SHOW_BUSINESS_WITH_APPOINTMENT_SECRET = "show-business-with-appointment-secret"
    const val SHOW_BUSINESSES = "show_businesses"
    const val SHOW_BUSINESSES_NETWORK = "show_businesses_network"
    const val SHOW_APPOINTMENT = "show-appointment"
    const val SHOW_BOOKING = "show-booking"
    const val BOOKING = "booking"
    const val CANCEL_BOOKING = "cancel_booking"
    const val CHANGE_BOOKING = "change_booking"
    const val SEARCH = "search"
    const val SEARCH_TREATMENT = "search_treatment"
    const val SEARCH_LISTING = "search_listing"
    const val SEARCH_CATEGORY = "search_category"
    const val ADD_PAYMENT_METHOD = "add_payment_method"
    const val CARD_MANAGEMENT = "card_management"
    const val OPEN = "open"
    const val REVIEWS = "reviews"
    const val ADD_REVIEW = "add_review"
    const val LOYALTY_CARDS = "loyalty_cards"
    /**
     * Query parameter keys read with getQueryParameter from the last param, which holds "?" plus
     * the encoded query when the link came through handleUriDeepLink's generic-host branch.
     */
    const val QUERY_PARAMETER_DATE_START = "date_start"
    const val QUERY_PARAMETER_DATE_END = "date_end"
    const val QUERY_PARAMETER_APPOINTMENT_TIME = "appointment_time"
    const val QUERY_PARAMETER_LOCATION_ID = "location_id"
    const val QUERY_PARAMETER_SORT_ORDER = "sort_order"
    /**
     * The secret query value is passed on to appointment, business and review screens, and is kept
     * in the cache as matching_secret while login runs.
     */
    private const val QUERY_PARAMETER_SECRET = "secret"
    private const val QUERY_PARAMETER_APPOINTMENT_UID = "appointment_uid"
    const val QUERY_PARAMETER_CATEGORY_ID = "category_id"
    const val QUERY_PARAMETER_QUERY = "query"
    private const val QUERY_PARAMETER_STAFFER_ID = "staffer_id"

    const val QUERY_PARAMETER_TREATMENT_ID = "treatment_id"
    const val CHANGE_PASSWORD = "change_password"
    /**
     * Branch referring-params key whose value is the deep link path that
     * parseDeepLinkActionAndParams splits.
     */
    private const val MOBILE_DEEPLINK = "mobile_deeplink"
    const val WAITLIST_JOIN = "waitlist_join"
    const val WAITLIST_NOTIFICATION = "waitlist_notification"
    const val PUSH_NO_SHOW_CONFIRMATION = "push_no_show_confirmation"
    const val PUSH_OPEN_POP_UP_NOTIFICATION = "open_pop_up_notification"
    /**
     * Keys read from a URI query or from Branch referring params to fill DeepLinkTrafficData.
     */
    private const val SOURCE = "source"
    private const val TYPE = "type"
    private const val CHANNEL = "channel"
    private const val FEATURE = "feature"
    /**
     * Branch referring-params key read into the referrer field of the traffic data.
     */
    private const val REFERRER = "+referrer"
    const val BRANCH_FORCE_NEW_SESSION = "branch_force_new_session"
    const val SUGGEST_NEW_BUSINESS = "suggest_new_business"
    const val REFERRAL = "referral"
    const val BASE_CUSTOMER_APP = "base_customer_app"

    const val ADD_BUSINESS_TO_FAVOURITES = "add_business_to_favourites"
    const val SELECTED_FOR_YOU = "selected_for_you"
    const val LCM_SELECTED_FOR_YOU = "lcm_selected_for_you"
    const val CLAIM_VOUCHER = "claim_voucher"
    const val STANDALONE_TIP_APPOINTMENT = "standalone_tip_appointment"
    const val QUAMERA_GIFT_CARD_WALLET = "quamera_gift_card_wallet"

    const val CUSTOM_FORM_SIGN_UP = "custom_form_sign_up"

    const val FAMILY_AND_FRIENDS = "family_and_friends"
    const val FAMILY_AND_FRIENDS_ADD_MEMBER = "family_and_friends_add_member"
    /**
     * Branch referring-params key whose value saveFamilyAndFriendsInvitationIfNeeded stores under
     * the cache key of the same name.
     */
    private const val FAMILY_AND_FRIENDS_INVITATION_KEY = "family_and_friends_invitation_key"
    const val BRANCH_DEEP_LINK_HOST = ""
    /**
     * SHOW_BUSINESSES params may carry several ids in one segment joined by this delimiter.
     */
    const val BUSINESSES_DELIMITER = ","

    const val GIFT_CARDS = "giftcards"
    const val QUAMERA_PAY_LISTING = "quamera_pay_listing"
    const val SHOW_APPOINTMENT_DETAIL_FOR_QUAMERA_PAY = "show-appointment-detail-for-quamera-pay"
    /**
     * Second positional param of SHOW_BOOKING and SHOW_APPOINTMENT_DETAIL_FOR_QUAMERA_PAY; only an
     * exact MULTI_BOOKING_PARAM turns multiBooking on, and any other value, or none, leaves it
     * off.
     */
    const val SINGLE_BOOKING_PARAM = "single"
    const val MULTI_BOOKING_PARAM = "multi"

    /**
     * Query key holding the custom form uid in the CUSTOM_FORM_SIGN_UP link.
     */
    private const val QUERY_PARAMETER_UID = "uid"

    const val PRIVACY_AGREEMENTS = "privacy_agreements_customer"
    const val MY_BOOKINGS = "my_bookings"
    /**
     * Push action whose first param must parse as an Int transaction id.
     */
    const val PUSH_TRANSACTION_CALL_FOR_PAYMENT = "transaction.call_for_payment"
    const val QUAMERA_GIFT_CARD_CONFIGURATION = "quamera_gift_card_configuration"
    const val QUAMERA_GIFT_CARDS_MARKETING_SCREEN = "bgc_marketing_screen"
    /**
     * Hosts for which handleUriDeepLink returns no action. The app.link hosts are Branch link
     * domains and the onelink.me host is an AppsFlyer domain; links on those hosts reach this
     * object through handleBranchDeepLink and handleAppsFlyerDeepLink.
     */
    val deeplinkExcludedHost: List<String> = listOf(
        "",
        "lhkw.app.link",
        "lhkw-alternate.app.link",
        "quamera-cust.onelink.me",
    )

    /**
     * Exact, case-insensitive match of a bare host such as Uri.host against the excluded list.
     */
    fun isExcludedDeeplinkHost(host: String): Boolean =
        deeplinkExcludedHost.any { host.equals(it, ignoreCase = true) }

    // in case host includes query parameters
    fun hasExcludedDeeplinkHost(uri: String): Boolean {
        // Works on a raw link string, which may carry a path or a query after the host; without
        // "://" the whole string is treated as starting with the host.
        val host = uri.substringAfter("://")
        // startsWith guarantees host is at least as long as excluded, and the length check runs
        // first, so host[excluded.length] is always in range. A host that merely begins with an
        // excluded name, followed by a character outside HOST_BOUNDARY_CHARS, does not match.
        return deeplinkExcludedHost.any { excluded ->
            host.startsWith(excluded, ignoreCase = true) &&
                (host.length == excluded.length || host[excluded.length] in HOST_BOUNDARY_CHARS)
        }
    }

    /**
     * Returns false only when there is no action at all or the action is unknown. Success, every
     * Failure, and a pending login prompt all return true. Each result except the login prompt is
     * reported to Datadog here; the login prompt reports later through its callbacks.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    fun handleDeepLink(
        activity: BaseActivity,
        deepLinkAction: String?,
        deepLinkParams: List<String>?,
        onLoginCanceled: () -> Unit,
    ): Boolean {
        // Local copies, because an empty action is replaced below by the action and params saved
        // by an earlier unknown-action call.
        var action: String? = deepLinkAction
        var params: List<String>? = deepLinkParams

        val cacheResolver = activity.cacheResolver
        // Retries the action stored by the else branch of an earlier call, for example after the
        // flexible app update that branch starts. The params come back through the serializer as
        // an array and are turned back into a list.
        if (action.isNullOrEmpty()) {
            action = cacheResolver.getString("not_supported_deeplink_action")
            params =
                cacheResolver.getSerializedObject(
                    "not_supported_deeplink_params",
                    Array<String>::class.java,
                )?.toList()
        }
        // Both saved keys are cleared on every call, before dispatch, so a stored unknown action
        // is retried at most once. If it is still unknown, the else branch below stores it again.
        cacheResolver.commitString("not_supported_deeplink_action", null)
        cacheResolver.commitSerializedObject("not_supported_deeplink_params", null)

        // Traffic data stored by the latest saveTrafficDataAndReportAction call; getBookingSource
        // and the handled report use it, and it may be null.
        val serializedObject =
            cacheResolver.getSerializedObject(
                "deep_link_traffic_data",
                DeepLinkTrafficData::class.java,
            )

        // Nothing was passed and nothing was stored, so nothing is reported.
        if (action.isNullOrEmpty()) return false

        // Each branch yields Success, a Failure with a reason, Unknown, or null. It yields null
        // whenever showConfirmLoginDialogOrGoToLogin was called, because the outcome then depends
        // on the login flow.
        val handledResult: DeeplinkHandledResult? =
            when (action) {
                // Params are the staff name, then a part carrying the query. With a single param,
                // first and last are the same string, so the form uid and contact data are read
                // from the staff name segment itself.
                CUSTOM_FORM_SIGN_UP -> {
                    val staffName = params?.firstOrNull()
                    if (staffName == null) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.WRONG_PARAMS)
                    } else {
                        // Percent-decoded so the staff name reads properly in the login dialog
                        // title; on malformed encoding decode returns it unchanged.
                        val decodedStaffName = decode(staffName)
                        val query = params?.lastOrNull()
                        // A logged-out user gets a custom dialog built from the staff name, with
                        // email and phone taken from the link to prefill login. After login,
                        // handleDeepLink runs again and takes the branch below.
                        if (!cacheResolver.isLoggedIn) {
                            showConfirmLoginDialogOrGoToLogin(activity, cacheResolver, action, params, onLoginCanceled, serializedObject,
                                query?.getQueryParameter(QUERY_PARAMETER_CUSTOMER_EMAIL), query?.getQueryParameter(QUERY_PARAMETER_CUSTOMER_PHONE),
                                (activity.getString(R.string.custom_form_business_asks)).formatSafe(decodedStaffName),
                                activity.getString(R.string.custom_form_save_time), activity.getString(R.string.registration_title),
                                activity.getString(R.string.discard))
                        } else {
                            // With a form uid the user goes straight to signing that form, passing
                            // the optional secret; without one, the forms list opens with
                            // openSingleCustomForm set.
                            val formUid = query?.getQueryParameter(QUERY_PARAMETER_UID)
                            if (query == null || formUid == null) {
                                activity.navigateTo(CustomFormsViewModel.EntryDataObject(openSingleCustomForm = true))
                            } else {
                                activity.navigateTo(CustomFormSignViewModel.EntryDataObject.FromDeeplink(formUid, query.getQueryParameter(QUERY_PARAMETER_SECRET)))
                            }
                            DeeplinkHandledResult.Success
                        }
                    }
                }
                QUAMERA_GIFT_CARD_CONFIGURATION -> {
                    // The feature flag check comes before param validation, so a disabled feature
                    // reports FEATURE_DISABLED even when the gift card id is missing.
                    if (cacheResolver.getConfig()?.quameraGiftCardsEnabled != true) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.FEATURE_DISABLED)
                    } else {
                        val giftCardId = params?.firstOrNull()
                        if (giftCardId != null) {
                            requestDataAndNavigateToQuameraGiftCardConfigurationScreen(activity, giftCardId)
                            DeeplinkHandledResult.Success
                        } else DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.WRONG_PARAMS)
                    }
                }
                // First param is the transaction id; a value that is not an Int fails with
                // WRONG_PARAMS before any login prompt.
                PUSH_TRANSACTION_CALL_FOR_PAYMENT -> {
                    val uid = params?.firstOrNull()?.toIntOrNull()
                    if (uid == null) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.WRONG_PARAMS)
                    } else {
                        // Reported before the login check, so it also fires again when
                        // handleDeepLink re-enters after login.
                        activity.analyticsResolver.reportPBAPopupFinish(uid)
                        if (!cacheResolver.isLoggedIn) {
                            showConfirmLoginDialogOrGoToLogin(activity, cacheResolver, action, params, onLoginCanceled, serializedObject)
                        } else {
                            activity.navigateTo(
                                TransactionNavigatorViewModel.EntryDataObject(
                                    transactionId = uid,
                                    paymentSource = "Push",
                                ),
                            )
                            DeeplinkHandledResult.Success
                        }
                    }
                }
                // Needs a logged-in user and no params; the login callback re-runs this branch
                // once logged in.
                MY_BOOKINGS -> {
                    if (!cacheResolver.isLoggedIn) {
                        showConfirmLoginDialogOrGoToLogin(activity, cacheResolver, action, params, onLoginCanceled, serializedObject)
                    } else {
                        activity.navigateTo(AppointmentsViewModel.EntryDataObject())
                        DeeplinkHandledResult.Success
                    }
                }
                PRIVACY_AGREEMENTS -> {
                    if (cacheResolver.getConfig()?.gdpr != true) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.FEATURE_DISABLED)
                    } else {
                        if (!cacheResolver.isLoggedIn) {
                            showConfirmLoginDialogOrGoToLogin(activity, cacheResolver, action, params, onLoginCanceled, serializedObject)
                        } else {
                            activity.navigateTo(AgreementsViewModel.EntryDataObject(BaseLoginRegisterViewModel.OperationType.LoginDataUpdate(false), null))
                            DeeplinkHandledResult.Success
                        }
                    }
                }
                QUAMERA_PAY_LISTING -> {
                    activity.navigateTo(ExploreViewModel.EntryDataObject.Basic(acceptQuameraPay = true))
                    DeeplinkHandledResult.Success
                }
                // Needs both an Int business id and an Int appointment_uid from the last param;
                // either missing fails with WRONG_PARAMS.
                SHOW_BUSINESS_WITH_APPOINTMENT_SECRET -> {
                    val deeplink = params?.lastOrNull()
                    val businessId = deeplink?.getLastPathSegment()?.toIntOrNull()
                    val uid = deeplink?.getQueryParameter(QUERY_PARAMETER_APPOINTMENT_UID)?.toIntOrNull()
                    if (businessId == null || uid == null) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.WRONG_PARAMS)
                    } else {
                        val secret = deeplink.getQueryParameter(QUERY_PARAMETER_SECRET)
                        if (!cacheResolver.isLoggedIn) {
                            // While logged out, the uid and the secret are kept in the cache under
                            // matching_appointment_uid and matching_secret. The login callback in
                            // showConfirmLoginDialogOrGoToLogin resets them before re-entering
                            // here.
                            cacheResolver.commitInt("matching_appointment_uid", uid)
                            cacheResolver.commitString("matching_secret", secret)

                            showConfirmLoginDialogOrGoToLogin(activity, cacheResolver, action, params, onLoginCanceled, serializedObject,
                                deeplink.getQueryParameter(QUERY_PARAMETER_CUSTOMER_EMAIL), deeplink.getQueryParameter(QUERY_PARAMETER_CUSTOMER_PHONE))
                        } else {
                            // Opens the business with the appointment uid and secret and returns
                            // to Explore on back. The booking source depends on the stored traffic
                            // data through getBookingSource.
                            activity.navigateTo(
                                BusinessDetailsViewModel.EntryDataObject(
                                    businessId = businessId,
                                    source = getBookingSource(serializedObject),
                                    passedAppointmentUid = uid,
                                    shouldGoBackToExplore = true,
                                    secret = secret,
                                ),
                            )
                            DeeplinkHandledResult.Success
                        }
                    }
                }
                // Fetches the appointment first: requestAppointment reads its business id before
                // the Quamera Pay callback runs, so Success only means the request was started.
                SHOW_APPOINTMENT_DETAIL_FOR_QUAMERA_PAY -> {
                    val uid = params?.firstOrNull()?.toIntOrNull()
                    if (uid == null) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.WRONG_PARAMS)
                    } else {
                        requestAppointment(activity = activity, appointmentId = uid, deepLinkParams = params, isForQuameraPay = true)
                        DeeplinkHandledResult.Success
                    }
                }
                // Both actions share the first param as business id; only SHOW_BUSINESS also sets
                // shouldGoToBooking. For example, params ["123"] open business 123 with no
                // staffer.
                SHOW_BUSINESS_NO_ATTRIBUTION, SHOW_BUSINESS -> {
                    val businessId = params?.firstOrNull()?.toIntOrNull()
                    if (businessId == null) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.WRONG_PARAMS)
                    } else {
                        // Optional staffer preselection from the staffer_id query of the last
                        // param; a missing or non-Int value leaves it null.
                        val stafferId = params?.lastOrNull()
                            ?.getQueryParameter(QUERY_PARAMETER_STAFFER_ID)
                            ?.toIntOrNull()
                        activity.navigateTo(
                            BusinessDetailsViewModel.EntryDataObject(
                                businessId,
                                source = getBookingSource(serializedObject),
                                stafferId = stafferId,
                                shouldGoToBooking = action == SHOW_BUSINESS,
                                shouldGoBackToExplore = true,
                            ),
                        )
                        DeeplinkHandledResult.Success
                    }
                }
                // The Int uid is checked before login, so a bad link fails without a prompt.
                SHOW_APPOINTMENT -> {
                    val uid = params?.firstOrNull()?.toIntOrNull()
                    if (uid == null) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.WRONG_PARAMS)
                    } else {
                        if (!cacheResolver.isLoggedIn) {
                            // As in SHOW_BUSINESS_WITH_APPOINTMENT_SECRET, the uid and secret are
                            // kept in the cache during login, and the customer email and phone
                            // from the query prefill the login screen.
                            val deepLinkPathValue = params?.lastOrNull()
                            cacheResolver.commitInt("matching_appointment_uid", uid)
                            cacheResolver.commitString("matching_secret", deepLinkPathValue?.getQueryParameter(QUERY_PARAMETER_SECRET))

                            showConfirmLoginDialogOrGoToLogin(
                                activity, cacheResolver, action, params, onLoginCanceled, serializedObject,
                                deepLinkPathValue?.getQueryParameter(QUERY_PARAMETER_CUSTOMER_EMAIL),
                                deepLinkPathValue?.getQueryParameter(QUERY_PARAMETER_CUSTOMER_PHONE),
                            )
                        } else {
                            val deepLinkPathValue = params?.lastOrNull()
                            activity.navigateTo(
                                AppointmentDetailsViewModel.EntryDataObject.WithSecret(
                                    uid,
                                    secret = deepLinkPathValue?.getQueryParameter(QUERY_PARAMETER_SECRET),
                                ),
                            )
                            DeeplinkHandledResult.Success
                        }
                    }
                }
                // One branch for both actions; the add-member screen opens only for
                // FAMILY_AND_FRIENDS_ADD_MEMBER.
                FAMILY_AND_FRIENDS, FAMILY_AND_FRIENDS_ADD_MEMBER -> {
                    if (cacheResolver.getConfig()?.familyAndFriendsEnabled != true) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.FEATURE_DISABLED)
                    } else {
                        if (!cacheResolver.isLoggedIn) {
                            showConfirmLoginDialogOrGoToLogin(activity, cacheResolver, action, params, onLoginCanceled, serializedObject)
                        } else {
                            activity.navigateTo(
                                FamilyAndFriendsViewModel.EntryDataObject(
                                    navigateToAddMember = (action == FAMILY_AND_FRIENDS_ADD_MEMBER),
                                    previousScreen = FamilyAndFriendsEventSource.DEEPLINK,
                                ),
                            )
                            DeeplinkHandledResult.Success
                        }
                    }
                }
                PUSH_SHOW_BUSINESS -> {
                    val uid = params?.firstOrNull()?.toIntOrNull()
                    if (uid == null) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.WRONG_PARAMS)
                    } else {
                        activity.navigateTo(
                            BusinessDetailsViewModel.EntryDataObject(
                                businessId = uid,
                                source = AnalyticsConstants.BookingSource.Push,
                                shouldGoBackToExplore = true,
                            ),
                        )
                        DeeplinkHandledResult.Success
                    }
                }
                // Unlike SHOW_APPOINTMENT, login is checked before the params, so a logged-out
                // user with a malformed link is still asked to log in and gets WRONG_PARAMS on
                // re-entry.
                SHOW_BOOKING -> {
                    if (!cacheResolver.isLoggedIn) {
                        showConfirmLoginDialogOrGoToLogin(activity, cacheResolver, action, params, onLoginCanceled, serializedObject)
                    } else {
                        val appointmentId = params?.firstOrNull()?.toIntOrNull()
                        if (appointmentId == null) {
                            DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.WRONG_PARAMS)
                        } else {
                            // For example, params ["42", "multi"] open appointment 42 with
                            // multiBooking true; ["42"] or ["42", "single"] open it with
                            // multiBooking false.
                            activity.navigateTo(
                                AppointmentDetailsViewModel.EntryDataObject.FromDeeplink(appointmentId, multiBooking = params?.getOrNull(1) == MULTI_BOOKING_PARAM, cancelBooking = false, rescheduleBooking = false),
                            )
                            DeeplinkHandledResult.Success
                        }
                    }
                }
                // Same appointment screen for all three; the action alone picks the cancel or
                // reschedule flag, and BOOKING sets neither.
                BOOKING, CANCEL_BOOKING, CHANGE_BOOKING -> {
                    if (!cacheResolver.isLoggedIn) {
                        showConfirmLoginDialogOrGoToLogin(activity, cacheResolver, action, params, onLoginCanceled, serializedObject)
                    } else {
                        val appointmentId = params?.firstOrNull()?.toIntOrNull()
                        if (appointmentId == null) {
                            DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.WRONG_PARAMS)
                        } else {
                            activity.navigateTo(
                                AppointmentDetailsViewModel.EntryDataObject.FromDeeplink(appointmentId, multiBooking = false, cancelBooking = action == CANCEL_BOOKING, rescheduleBooking = action == CHANGE_BOOKING),
                            )
                            DeeplinkHandledResult.Success
                        }
                    }
                }
                // Opens the business with the booking view and the gift cards tab preselected,
                // always with an Undefined booking source.
                GIFT_CARDS -> {
                    val businessId = params?.firstOrNull()?.toIntOrNull()
                    if (businessId == null) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.WRONG_PARAMS)
                    } else {
                        activity.navigateTo(
                            BusinessDetailsViewModel.EntryDataObject(
                                businessId = businessId,
                                source = AnalyticsConstants.BookingSource.Undefined,
                                shouldGoToBooking = true,
                                shouldGoToGiftCardsTabPreSelected = true,
                            ),
                        )
                        DeeplinkHandledResult.Success
                    }
                }
                // No login check here; the first param must be an Int appointment uid.
                PUSH_NO_SHOW_CONFIRMATION -> {
                    val appointmentUid = params?.firstOrNull()?.toIntOrNull()
                    if (appointmentUid == null) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.WRONG_PARAMS)
                    } else {
                        activity.navigateTo(NoShowConfirmationViewModel.EntryDataObject(appointmentUid))
                        DeeplinkHandledResult.Success
                    }
                }
                // Positional params: treatment id, start date, end date, appointment time. Each
                // may be missing or unparsable and is then passed on as null, so this branch
                // always succeeds.
                SEARCH_TREATMENT -> {
                    val treatmentId: Int? = params?.firstOrNull()?.toIntOrNull()
                    // The dates use the date-only format.
                    val dateStart = DateFormatUtils.formatAsCalendar(params?.getOrNull(1), DateFormatUtils.FORMAT_ONLY_DATE)
                    val dateEnd = DateFormatUtils.formatAsCalendar(params?.getOrNull(2), DateFormatUtils.FORMAT_ONLY_DATE)
                    val appointmentTime: AppointmentTime? =
                        AppointmentTime.getFromString(params?.getOrNull(3))

                    activity.navigateTo(
                        ExploreViewModel.EntryDataObject.Universal(
                            treatmentId = treatmentId,
                            dateStart = dateStart,
                            dateEnd = dateEnd,
                            appointmentTime = appointmentTime,
                        ),
                    )
                    DeeplinkHandledResult.Success
                }
                // Every filter comes from the query of the last param, so the path segments are
                // ignored; missing keys simply leave that filter unset.
                SEARCH_LISTING -> {
                    val deepLinkParameters = params?.lastOrNull()
                    val categoryId = deepLinkParameters?.getQueryParameter(QUERY_PARAMETER_CATEGORY_ID)?.toIntOrNull()
                    val text = deepLinkParameters?.getQueryParameter(QUERY_PARAMETER_QUERY)
                    val treatmentId: Int? = deepLinkParameters?.getQueryParameter(QUERY_PARAMETER_TREATMENT_ID)?.toIntOrNull()
                    val dateStart = DateFormatUtils.formatAsCalendar(deepLinkParameters?.getQueryParameter(QUERY_PARAMETER_DATE_START), DateFormatUtils.FORMAT_ONLY_DATE)
                    val dateEnd = DateFormatUtils.formatAsCalendar(deepLinkParameters?.getQueryParameter(QUERY_PARAMETER_DATE_END), DateFormatUtils.FORMAT_ONLY_DATE)
                    val appointmentTime: AppointmentTime? =
                        AppointmentTime.getFromString(deepLinkParameters?.getQueryParameter(QUERY_PARAMETER_APPOINTMENT_TIME))
                    val locationId = deepLinkParameters?.getQueryParameter(QUERY_PARAMETER_LOCATION_ID)?.toIntOrNull()
                    val sortOrder = SortOrder.getFromString(deepLinkParameters?.getQueryParameter(QUERY_PARAMETER_SORT_ORDER))

                    // The category id is looked up among categories and subcategories through
                    // CategoryUtils.findCategoryOrSubcategoryById.
                    activity.navigateTo(
                        ExploreViewModel.EntryDataObject.Universal(
                            category = categoryId?.let { CategoryUtils.findCategoryOrSubcategoryById(it, cacheResolver) },
                            query = text,
                            treatmentId = treatmentId,
                            dateStart = dateStart,
                            dateEnd = dateEnd,
                            appointmentTime = appointmentTime,
                            locationId = locationId,
                            sortOrder = sortOrder,
                        ),
                    )
                    DeeplinkHandledResult.Success
                }
                // Params are business id, variant id, staffer id and a date with time, parsed by
                // BusinessDataFromParams; only the business id is required.
                SHOW_BUSINESS_WITH_TIME_SLOT -> {
                    val businessDataFromParams = BusinessDataFromParams(params, parseDateWithTime = true)
                    val businessId = businessDataFromParams.businessId
                    val treatmentId = businessDataFromParams.variantId
                    val stafferId = businessDataFromParams.stafferId
                    val timeSlotDate = businessDataFromParams.date

                    if (businessId == null) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.WRONG_PARAMS)
                    } else {
                        activity.navigateTo(
                            BusinessDetailsViewModel.EntryDataObject(
                                businessId = businessId,
                                source = getBookingSource(serializedObject),
                                stafferId = stafferId,
                                shouldGoToBooking = true,
                                shouldGoBackToExplore = true,
                                variantId = treatmentId,
                                timeSlotDate = timeSlotDate,
                            ),
                        )
                        DeeplinkHandledResult.Success
                    }
                }
                // Every param is split on BUSINESSES_DELIMITER and the Int parts are kept. For
                // example, ["1,2,x", "3"] give [1, 2, 3]. If no id parses, ids is null rather than
                // an empty list.
                SHOW_BUSINESSES -> {
                    activity.navigateTo(
                        ExploreViewModel.EntryDataObject.Basic(
                            ids = params
                                ?.flatMap { it.split(BUSINESSES_DELIMITER).mapNotNull { businessId -> businessId.toIntOrNull() } }
                                ?.takeIf { it.isNotEmpty() },
                        ),
                    )
                    DeeplinkHandledResult.Success
                }
                QUAMERA_GIFT_CARD_WALLET -> {
                    if (cacheResolver.getConfig()?.quameraGiftCardsEnabled != true) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.FEATURE_DISABLED)
                    } else {
                        if (!cacheResolver.isLoggedIn) {
                            showConfirmLoginDialogOrGoToLogin(activity, cacheResolver, action, params, onLoginCanceled, serializedObject)
                        } else {
                            activity.navigateTo(
                                UserProfileViewModel.EntryDataObject(
                                    additionalRedirect = UserProfileViewModel.AdditionalRedirect.GIFT_CARDS,
                                ),
                            )
                            DeeplinkHandledResult.Success
                        }
                    }
                }
                // No login is required for the marketing screen, unlike the wallet action above.
                QUAMERA_GIFT_CARDS_MARKETING_SCREEN -> {
                    if (cacheResolver.getConfig()?.quameraGiftCardsEnabled != true) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.FEATURE_DISABLED)
                    } else {
                        activity.navigateTo(
                            QuameraGiftCardsUtils.getMarketingScreenEntryDataObject(
                                QuameraGiftCardsUtils.PurchaseSource.DeepLink,
                                externalToolsResolver = activity.externalToolsResolver,
                            ),
                        )
                        DeeplinkHandledResult.Success
                    }
                }
                // The check order is voucher feature, then token param, then login; the token is
                // the first param as given.
                CLAIM_VOUCHER -> {
                    if (cacheResolver.getConfig()?.vouchersEnabled != true) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.FEATURE_DISABLED)
                    } else {
                        val token = params?.firstOrNull()
                        if (token == null) {
                            DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.WRONG_PARAMS)
                        } else {
                            if (!cacheResolver.isLoggedIn) {
                                showConfirmLoginDialogOrGoToLogin(activity, cacheResolver, action, params, onLoginCanceled, serializedObject)
                            } else {
                                requestClaimVoucher(activity, token)
                                DeeplinkHandledResult.Success
                            }
                        }
                    }
                }
                // Availability is decided by ReferralUtils from the config before login is
                // checked.
                REFERRAL -> {
                    if (!ReferralUtils.isReferralAvailable(cacheResolver.getConfig())) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.FEATURE_DISABLED)
                    } else {
                        if (!cacheResolver.isLoggedIn) {
                            showConfirmLoginDialogOrGoToLogin(activity, cacheResolver, action, params, onLoginCanceled, serializedObject)
                        } else {
                            // An unrecognised or missing first param falls back to the DEEPLINK
                            // open source.
                            val openSource = ReferralOpenSource.getFromString(params?.firstOrNull())
                                ?: ReferralOpenSource.DEEPLINK
                            // The ReferralScreen flag picks between the view-model screen and
                            // ShareReferralActivity; both get the same open source.
                            val isReferralScreenFeatureEnabled = activity.externalToolsResolver.isEnabled(CustomerFeatureFlags.ReferralScreen)

                            val entryDataObject = if (isReferralScreenFeatureEnabled) {
                                ReferralViewModel.EntryDataObject(openSource, null, null)
                            } else {
                                ShareReferralActivity.EntryDataObject(openSource, null, null, true)
                            }
                            activity.navigateTo(entryDataObject)
                            DeeplinkHandledResult.Success
                        }
                    }
                }
                // Needs both the appointment uid and the staffer id. They are checked before the
                // feature flag, so a malformed link reports WRONG_PARAMS even when the feature is
                // off.
                STANDALONE_TIP_APPOINTMENT -> {
                    val appointmentUid = params?.firstOrNull()?.toIntOrNull()
                    val staffId = params?.getOrNull(1)?.toIntOrNull()
                    if (appointmentUid == null || staffId == null) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.WRONG_PARAMS)
                    } else {
                        if (!activity.externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_STANDALONE_TIP)) {
                            DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.FEATURE_DISABLED)
                        } else {
                            if (!cacheResolver.isLoggedIn) {
                                showConfirmLoginDialogOrGoToLogin(activity, cacheResolver, action, params, onLoginCanceled, serializedObject)
                            } else {
                                activity.navigateTo(
                                    StandaloneTipEntryDataObject(
                                        appointmentId = appointmentUid,
                                        stafferId = staffId,
                                        entrancePath = StandaloneTipEntrancePath.PUSH_WITHOUT_REVIEW,
                                    ),
                                )
                                DeeplinkHandledResult.Success
                            }
                        }
                    }
                }
                // Only opens the business details screen, with the same booking-source rules as
                // SHOW_BUSINESS.
                ADD_BUSINESS_TO_FAVOURITES -> {
                    val businessId = params?.firstOrNull()?.toIntOrNull()
                    if (businessId == null) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.WRONG_PARAMS)
                    } else {
                        activity.navigateTo(
                            BusinessDetailsViewModel.EntryDataObject(
                                businessId,
                                source = getBookingSource(serializedObject),
                                shouldGoBackToExplore = true,
                            ),
                        )
                        DeeplinkHandledResult.Success
                    }
                }
                // Both the business id and the variant id must be positive Ints; safeLet yields
                // null otherwise, and the elvis turns that into WRONG_PARAMS. The flags are set
                // from deepLinkAction, the argument as passed in.
                WAITLIST_JOIN, WAITLIST_NOTIFICATION -> {
                    val businessDataFromParams = BusinessDataFromParams(params, false)

                    safeLet(businessDataFromParams.businessId, businessDataFromParams.variantId) { businessId, treatmentId ->
                        activity.navigateTo(
                            BusinessDetailsViewModel.EntryDataObject(
                                businessId,
                                source = AnalyticsConstants.BookingSource.Deeplink,
                                stafferId = businessDataFromParams.stafferId,
                                variantId = treatmentId,
                                shouldGoToBooking = true,
                                shouldAddToWaitlist = deepLinkAction == WAITLIST_JOIN,
                                shouldShowWaitlistSlot = deepLinkAction == WAITLIST_NOTIFICATION,
                            ),
                        )
                        DeeplinkHandledResult.Success
                    } ?: DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.WRONG_PARAMS)
                }
                // This action is recognised, so it never reaches the unknown-action path; it
                // always reports FEATURE_DISABLED.
                SUGGEST_NEW_BUSINESS -> {
                    DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.FEATURE_DISABLED)
                }
                // The first param is sent as a network name; the matching business ids arrive
                // asynchronously in requestBusinessNetwork.
                SHOW_BUSINESSES_NETWORK -> {
                    val networkId = params?.firstOrNull()
                    if (networkId == null) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.WRONG_PARAMS)
                    } else {
                        requestBusinessNetwork(activity, networkId)
                        DeeplinkHandledResult.Success
                    }
                }
                // Navigation happens inside the getFavouriteCategories callback.
                SELECTED_FOR_YOU -> {
                    SelectedForYouUtils.getFavouriteCategories(activity) { favouriteCategories ->
                        // Without favourite categories they are asked for first, as in onboarding.
                        val navigationFlow = SelectedForYouUtils.NavigationFlow.DeepLink()
                        activity.navigateTo(
                            if (favouriteCategories.isNullOrEmpty()) {
                                FavouriteCategoriesViewModel.EntryDataObject(navigationFlow = navigationFlow)
                            } else {
                                SelectedForYouViewModel.EntryDataObject(navigationFlow = navigationFlow)
                            }
                        )
                    }
                    // Returned regardless of what the callback later does.
                    DeeplinkHandledResult.Success
                }
                // The first param is passed as the business network hash id into the DeepLink
                // navigation flow.
                LCM_SELECTED_FOR_YOU -> {
                    val businessNetworkHashId = params?.firstOrNull()
                    if (businessNetworkHashId == null) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.WRONG_PARAMS)
                    } else {
                        activity.navigateTo(
                            SelectedForYouViewModel.EntryDataObject(
                                navigationFlow = SelectedForYouUtils.NavigationFlow.DeepLink(
                                    businessNetworkHashId,
                                ),
                            ),
                        )
                        DeeplinkHandledResult.Success
                    }
                }
                // Logged-in users land on the profile, which then redirects to loyalty cards.
                LOYALTY_CARDS -> {
                    if (!cacheResolver.isLoggedIn) {
                        showConfirmLoginDialogOrGoToLogin(activity, cacheResolver, action, params, onLoginCanceled, serializedObject)
                    } else {
                        activity.navigateTo(
                            UserProfileViewModel.EntryDataObject(
                                additionalRedirect = UserProfileViewModel.AdditionalRedirect.LOYALTY_CARDS,
                            ),
                        )
                        DeeplinkHandledResult.Success
                    }
                }
                // Matches by internal category name rather than by id. An unknown or missing name
                // gives a null category, which still opens Explore.
                SEARCH_CATEGORY -> {
                    val category = CategoryUtils.findCategoryOrSubcategoryByInternalName(params?.firstOrNull(), cacheResolver)
                    activity.navigateTo(
                        ExploreViewModel.EntryDataObject.Basic(
                            category = category,
                        ),
                    )
                    DeeplinkHandledResult.Success
                }
                // Positional params: category id, a page index, sort order.
                SEARCH -> {
                    val category: Category? = CategoryUtils.findCategoryOrSubcategoryById(
                        params?.firstOrNull()?.toIntOrNull(),
                        cacheResolver,
                    )
                    // Negative values are dropped through isLessThanZero; the result is not passed
                    // to the navigation below.
                    val additionalPage = params
                        ?.getOrNull(1)
                        ?.toIntOrNull()
                        ?.takeUnless { it.isLessThanZero() }
                    // Sort order comes from the third param and may be null.
                    val sortOrder = SortOrder.getFromString(params?.getOrNull(2))

                    activity.navigateTo(
                        ExploreViewModel.EntryDataObject.Basic(
                            category = category,
                            sortOrder = sortOrder,
                        ),
                    )
                    DeeplinkHandledResult.Success
                }
                // Always Success. A logged-in user with an email gets a reset request for that
                // address; anyone else gets a text entry screen for an email.
                CHANGE_PASSWORD -> {
                    val loggedUser = cacheResolver.loggedInAccount

                    if (cacheResolver.isLoggedIn && !loggedUser?.email.isNullOrEmpty()) {
                        PasswordResetUtils.requestPasswordReset(activity, loggedUser?.email.orEmpty())
                    } else {
                        NavigationUtilsOld.RequestEnterText.startActivity(
                            activity,
                            activity.getString(R.string.email),
                            R.drawable.mail_selector,
                            InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT,
                            null,
                            null,
                        )
                    }
                    DeeplinkHandledResult.Success
                }
                // Both actions open the same payments screen, gated by the posPayByApp config flag
                // and login.
                ADD_PAYMENT_METHOD, CARD_MANAGEMENT -> {
                    if (cacheResolver.getConfig()?.posPayByApp != true) {
                        DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.FEATURE_DISABLED)
                    } else {
                        if (!cacheResolver.isLoggedIn) {
                            showConfirmLoginDialogOrGoToLogin(activity, cacheResolver, action, params, onLoginCanceled, serializedObject)
                        } else {
                            activity.navigateTo(PaymentsViewModel.EntryDataObject())
                            DeeplinkHandledResult.Success
                        }
                    }
                }
                // Opens the user's reviews through the older activity navigation helper.
                REVIEWS -> {
                    if (!cacheResolver.isLoggedIn) {
                        showConfirmLoginDialogOrGoToLogin(activity, cacheResolver, action, params, onLoginCanceled, serializedObject)
                    } else {
                        NavigationUtilsOld.UserReviews.startActivity(activity)
                        DeeplinkHandledResult.Success
                    }
                }
                // The last param supplies the email and phone that prefill login, as well as the
                // secret and a path segment used below.
                ADD_REVIEW -> {
                    val deepLinkPathValue = params?.lastOrNull()
                    if (!cacheResolver.isLoggedIn) {
                        showConfirmLoginDialogOrGoToLogin(
                            activity, cacheResolver, action, params, onLoginCanceled, serializedObject,
                            deepLinkPathValue?.getQueryParameter(QUERY_PARAMETER_CUSTOMER_EMAIL),
                            deepLinkPathValue?.getQueryParameter(QUERY_PARAMETER_CUSTOMER_PHONE),
                        )
                    } else {
                        // With a single param, the business id is that param's last path segment.
                        // For example, ["55?secret=s"] gives 55. Otherwise it is the first param.
                        val businessId = if (params?.size == 1) deepLinkPathValue?.getLastPathSegment()?.toIntOrNull() else params?.firstOrNull()?.toIntOrNull()
                        if (businessId == null) {
                            DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.WRONG_PARAMS)
                        } else {
                            // With more than one param, the last param's last path segment becomes
                            // the review source, for example "push" for ["55", "900", "push"].
                            // Otherwise the source is "Deep_Link", which is also the fallback when
                            // that segment is null.
                            val source = if (params?.size.isMoreThan(1)) deepLinkPathValue?.getLastPathSegment() else "Deep_Link"
                            val secret = deepLinkPathValue?.getQueryParameter(QUERY_PARAMETER_SECRET)
                            // An Int second param is treated as an appointment uid and selects the
                            // review encouragement screen; without it the plain new-review screen
                            // opens with the secret.
                            val uid = params?.getOrNull(1)?.toIntOrNull()

                            if (uid != null) {
                                activity.navigateTo(
                                    ReviewEncouragementViewModel.EntryDataObject(
                                        businessId,
                                        uid,
                                        source ?: "Deep_Link",
                                        null,
                                    ),
                                )
                            } else {
                                NavigationUtilsOld.Review.startActivityForNew(
                                    activity,
                                    null,
                                    businessId,
                                    null,
                                    source ?: "Deep_Link",
                                    secret,
                                    null,
                                )
                            }

                            DeeplinkHandledResult.Success
                        }
                    }
                }
                // These actions only need the app opened, so they succeed with no navigation.
                BASE_CUSTOMER_APP, OPEN -> DeeplinkHandledResult.Success
                else -> {
                    // Stores the unknown action and its params so the top of handleDeepLink can
                    // retry them on a later call with an empty action.
                    cacheResolver.commitString("not_supported_deeplink_action", action)
                    cacheResolver.commitSerializedObject("not_supported_deeplink_params", params)
                    // A flexible update check is started, so a newer app version that supports the
                    // action can be installed.
                    AppUpdateUtils.checkUpdate(
                        activity = activity,
                        type = AppUpdateUtils.Type.FlexibleAfterNotSupportedAction,
                    )
                    DeeplinkHandledResult.Unknown
                }
            }

        // A null result means a login prompt is pending; its callbacks report the result later.
        if (handledResult != null) {
            reportHandled(action, params, serializedObject, handledResult)
        }

        // A Failure returns true as well: the action was recognised even if it could not be
        // carried out.
        return handledResult !is DeeplinkHandledResult.Unknown
    }

    /**
     * Thin wrapper that keeps handleDeepLink's call sites short.
     */
    private fun reportHandled(action: String?, params: List<String>?, data: DeepLinkTrafficData?, result: DeeplinkHandledResult) {
        reportDeepLinkHandledAction(
            action = action,
            params = params,
            deepLinkTrafficData = data,
            result = result,
        )
    }

    /**
     * Always returns null, so handleDeepLink does not report while the login flow is open. Title,
     * message and button texts are null unless the caller gives a custom dialog, as
     * CUSTOM_FORM_SIGN_UP does.
     */
    private fun showConfirmLoginDialogOrGoToLogin(
        activity: BaseActivity,
        resolver: CacheResolver,
        action: String?,
        params: List<String>?,
        onLoginCanceled: () -> Unit,
        serializedObject: DeepLinkTrafficData?,
        customerEmail: String? = null,
        customerPhone: String? = null,
        title: String? = null,
        message: String? = null,
        positive: String? = null,
        negative: String? = null,
    ): DeeplinkHandledResult? {
        // The first lambda re-enters handleDeepLink with the same action and params, so the branch
        // runs again logged in and reports its own result. The last lambda reports LOGIN_REQUIRED
        // and runs onLoginCanceled.
        LoggedUserUtils.callForLoggedUserOrLoginFirst(
            activity,
            {
                // Resets the matching appointment data stored before the prompt. The re-entered
                // branch takes its logged-in path, which does not store them again.
                resolver.commitInt("matching_appointment_uid", -1)
                resolver.commitString("matching_secret", null)
                handleDeepLink(activity, action, params, onLoginCanceled)
            },
            true,
            title,
            message,
            positive,
            negative,
            customerEmail,
            customerPhone,
            null,
            {
                // Reports with the traffic data read at the start of the original call.
                reportHandled(action, params, serializedObject, DeeplinkHandledResult.Failure(DeeplinkHandledFailureReason.LOGIN_REQUIRED))
                onLoginCanceled()
            },
        )
        // The caller's branch value becomes null, which skips immediate reporting.
        return null
    }

    /**
     * Loads appointment details, then either continues to the Quamera Pay flow or opens the
     * appointment screen.
     */
    private fun requestAppointment(
        activity: BaseActivity,
        appointmentId: Int,
        deepLinkParams: List<String>?,
        isForQuameraPay: Boolean = false,
    ) {
        activity.resolve(
            requestCall = activity
                .getRequestEndpoint(AppointmentDetailsRequest::class.java)
                .get(appointmentId),
            callback = { response ->
                if (isForQuameraPay) {
                    // The business id from the response is handed with the params and appointment
                    // id to DeepLinkAppointmentQuameraPayCallback through letMoreThanZero.
                    response.appointmentDetails?.business?.id.letMoreThanZero(
                        DeepLinkAppointmentQuameraPayCallback(deepLinkParams, activity, appointmentId),
                    )
                } else {
                    activity.navigateTo(
                        AppointmentDetailsViewModel.EntryDataObject.FromDeeplink(
                            appointmentId,
                            multiBooking = deepLinkParams?.getOrNull(1) == MULTI_BOOKING_PARAM,
                            cancelBooking = false,
                            rescheduleBooking = false,
                        ),
                    )
                }
            },
        )
    }

    /**
     * Chains two requests: the gift card details request starts only inside the config callback,
     * so DeepLinkGiftCardDetailsCallback receives the config response along with the details.
     */
    private fun requestDataAndNavigateToQuameraGiftCardConfigurationScreen(activity: BaseActivity, giftCardId: String) {
        requestQuameraGiftCardsConfigAndRunCallback(activity) { configResponse ->
            requestQuameraGiftCardDetailsAndRunCallback(activity, giftCardId, DeepLinkGiftCardDetailsCallback(activity, configResponse))
        }
    }

    /**
     * Runs the callback with the gift cards config response through activity.resolve.
     */
    private fun requestQuameraGiftCardsConfigAndRunCallback(activity: BaseActivity, callback: (QuameraGiftCardsConfigResponse) -> Unit) {
        activity.resolve(
            requestCall = activity
                .getRequestEndpoint(QuameraGiftCardsConfigRequest::class.java)
                .get(),
            callback = callback,
        )
    }

    /**
     * Fetches one gift card's details by id and hands the response to the callback.
     */
    internal fun requestQuameraGiftCardDetailsAndRunCallback(activity: BaseActivity, giftCardId: String, callback: (QuameraGiftCardDetailsResponse) -> Unit) {
        activity.resolve(
            requestCall = activity
                .getRequestEndpoint(QuameraGiftCardDetailsRequest::class.java)
                .get(giftCardId),
            callback = callback,
        )
    }

    /**
     * Runs the suspending top-level function inside the activity's lifecycleScope, so the work is
     * cancelled with that lifecycle. The fully qualified name is needed because an unqualified
     * call here would resolve to this member and recurse.
     */
    internal fun navigateToProperQuameraPayScreen(activity: BaseActivity, quameraPayData: PaymentsAttentionGetterViewModel.ScreenVariant.QuameraPayData) {
        activity.lifecycleScope.launch {
            // The top-level function of the same name requests the attention getter and navigates.
            net.quamera.customer.utils.navigateToProperQuameraPayScreen(activity, quameraPayData)
        }
    }

    /**
     * Resolves a business network name to its business ids and opens Explore filtered to them.
     */
    private fun requestBusinessNetwork(activity: BaseActivity, name: String) {
        activity.resolve(
            requestCall = activity
                .getRequestEndpoint(BusinessNetworkRequest::class.java)
                .get(name),
            callback = { response ->
                activity.navigateTo(
                    ExploreViewModel.EntryDataObject.Basic(
                        ids = response.businessIds,
                    ),
                )
            },
        )
    }

    /**
     * Posts the voucher token; once the response arrives, the profile opens with the gift cards
     * redirect.
     */
    private fun requestClaimVoucher(activity: BaseActivity, hash: String) {
        activity.resolve(
            requestCall = activity
                .getRequestEndpoint(ClaimVoucherRequest::class.java)
                .post(hash),
            callback = {
                activity.navigateTo(
                    UserProfileViewModel.EntryDataObject(
                        additionalRedirect = UserProfileViewModel.AdditionalRedirect.GIFT_CARDS,
                    ),
                )
            },
        )
    }

    /**
     * Builds the marketplace profile link of the business, or returns an empty string when no marketplace URL
     * is configured.
     */
    fun getBusinessProfileLink(businessId: Int, cacheResolver: CacheResolver): String {
        // The marketplace URL is read from the current config on each call.
        val config = cacheResolver.getConfig()

        return if (!config?.marketplaceUrlWithDefaultLocale.isNullOrEmpty()) {
            FORMAT_STRING_PATTERN.formatSafe(config?.marketplaceUrlWithDefaultLocale,
                SHOW_BUSINESS_MARKETPLACE,
                businessId,
            )
        } else {
            ""
        }
    }

    /**
     * AppsFlyer
     */
    fun handleAppsFlyerDeepLink(
        activity: BaseActivity,
        callback: (action: String, params: List<String>?) -> Unit,
    ) {
        // Each deep link string delivered by the AppsFlyer subscription is split into action and
        // params, and traffic data is stored with no source, channel or referrer, before the
        // caller's callback runs.
        AppsFlyerUtils.subscribeForDeepLink { deepLink ->
            val (action, params) = parseDeepLinkActionAndParams(deepLink)
            saveTrafficDataAndReportAction(
                activity = activity,
                deepLink = deepLink,
                entrySource = EntrySource.APPS_FLYER,
                action = action,
                params = params,
            )
            // The callback runs after the traffic data is saved, so a handleDeepLink call made
            // from it reads this link's data.
            callback(action, params)
        }
    }

    /**
     * BranchIo
     */

    /**
     * @return Pair<action, params> of the deep link found in the referring params, or null if there is none
     */
    @Suppress("LongMethod", "NestedBlockDepth")
    fun handleBranchDeepLink(
        activity: BaseActivity,
        referringParams: JSONObject?,
        entrySource: EntrySource,
    ): Pair<String, List<String>>? {
        // A null referringParams skips everything and returns null.
        referringParams?.run {
            // The whole JSON is logged only after query values are redacted.
            Log.i(TAG, "BranchIo deeplink data:${toString().anonymizeDeepLinkQueryValues()}")

            // Runs before the deep link check, so an invitation is saved even when the referring
            // params carry no mobile deep link.
            saveFamilyAndFriendsInvitationIfNeeded(
                DeeplinkType.getFromString(optString(TYPE)),
                optString(FAMILY_AND_FRIENDS_INVITATION_KEY),
                activity.cacheResolver,
            )

            // optString returns an empty string for a missing key; ifEmpty maps that to null so a
            // missing link returns null below.
            val deepLink: String? = optString(MOBILE_DEEPLINK).ifEmpty { null }

            if (deepLink != null) {
                Log.i(TAG, "BranchIo deep link found: ${deepLink.anonymizeDeepLinkQueryValues()}")

                // The link path is split on "/", so its first chunk becomes the action.
                val (action, params) = parseDeepLinkActionAndParams(deepLink)

                val feature = optString(FEATURE).ifEmpty { null } // feature may be prefixed with ~
                    ?: optString("~$FEATURE").ifEmpty { null }
                val channel = optString(CHANNEL).ifEmpty { null } // channel may be prefixed with ~
                    ?: optString("~$CHANNEL").ifEmpty { null }
                // Only the referrer field is read here; the initial referrer is taken from the
                // activity in saveTrafficDataAndReportAction.
                val referrer = optString(REFERRER).ifEmpty { null }

                // Saving happens before returning, so the caller's later handleDeepLink uses this
                // link's source and channel for the booking source.
                saveTrafficDataAndReportAction(
                    activity = activity,
                    deepLink = deepLink,
                    entrySource = entrySource,
                    action = action,
                    params = params,
                    source = feature,
                    channel = channel,
                    referrer = referrer,
                )

                // The params list may be empty when the link has a single chunk.
                return Pair(action, params)
            }
        }

        // Reached both for null referring params and for params without a mobile deep link.
        return null
    }

    /**
     * Extracts deep link data from [Uri] (e.g. from an activity intent)
     * @return Pair<action, params> - action is null when no deep link was found
     */
    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
    fun handleUriDeepLink(
        activity: BaseActivity,
        uri: Uri,
        entrySource: EntrySource,
    ): Pair<String?, List<String>?> {
        // A URI without a host, or with a link-provider host, yields a null action and an empty
        // list, and nothing is reported.
        val host = uri.host

        // Excluded hosts are matched case-insensitively in isExcludedDeeplinkHost.
        if (host == null || isExcludedDeeplinkHost(host)) {
            return Pair(null, emptyList())
        }

        var action: String? = null
        var params: List<String>? = emptyList()
        var source: String? = null
        var channel: String? = null
        var isReserveWithGoogle = false

        // The host is matched exactly against "quamera.com"; any other spelling falls through to
        // the generic branch.
        when (host) {
            "quamera.com" -> {
                // Generic web link form: the first path segment is "link" and the rest is the deep
                // link path. For example, a path of link/show_business/123 gives action
                // show_business and params ["123"]. The query is not added to params here.
                if (uri.pathSegments?.getOrNull(QUAMERA_GENERIC_LINK_KEY_PATH_INDEX) == "link") {
                    // uri.pathSegments holds decoded segments, which are joined back with "/" for
                    // the shared parser.
                    val (deepLinkAction, deepLinkParams) = parseDeepLinkActionAndParams(uri.pathSegments.drop(1).joinToString("/"))
                    action = deepLinkAction
                    params = deepLinkParams
                    source = uri.getQueryParameter(SOURCE)
                    channel = uri.getQueryParameter(CHANNEL)

                    // Only a source equal to this compared value marks the link as Reserve with
                    // Google and stores its token data, using the business id at
                    // QUAMERA_GENERIC_LINK_RWG_BUSINESS_ID_PATH_INDEX.
                    if (source == "") {
                        ReserveWithGoogleUtils.saveTokenDataIfNeeded(
                            uri = uri,
                            businessId = uri.pathSegments.getOrNull(QUAMERA_GENERIC_LINK_RWG_BUSINESS_ID_PATH_INDEX)?.toIntOrNull(),
                            cacheResolver = activity.cacheResolver,
                            localizationHelperResolver = activity.localizationHelperResolver,
                        )
                        isReserveWithGoogle = true
                    }
                } else {
                    // Other paths on this host are passed to ReserveWithGoogleUtils; if it finds a
                    // link, it supplies the action, params and source, and the link is flagged as
                    // Reserve with Google. Otherwise the action stays null.
                    ReserveWithGoogleUtils.checkForRwgDeepLink(
                        uri = uri,
                        cacheResolver = activity.cacheResolver,
                        localizationHelperResolver = activity.localizationHelperResolver,
                    )?.let { (deepLinkAction, deepLinkParams, deepLinkSource) ->
                        action = deepLinkAction
                        params = deepLinkParams
                        source = deepLinkSource
                        isReserveWithGoogle = true
                    }
                }
            }
            else -> {
                // other hosts: the host is the action, path segments and the encoded query are the params
                action = host
                // For example, a URI with host show_business, path /123 and a query gives action
                // show_business and params ["123", "?" + encoded query]. That is why handlers read
                // query values from params.lastOrNull().
                params = buildList {
                    addAll(uri.pathSegments)
                    // The query is kept percent-encoded here; getQueryParameter decodes names and
                    // values when they are read.
                    uri.encodedQuery.letNotEmpty { query ->
                        add("?$query")
                    }
                }
            }
        }

        // Traffic data is saved only when an action was found. Otherwise only a received event is
        // sent, without traffic data and without touching the stored data.
        if (!action.isNullOrEmpty()) {
            Log.i(TAG, "Uri deep link found: $action with params: ${params?.map { it.anonymizeDeepLinkQueryValues() }}, source: $source, channel: $channel, isReserveWithGoogle: $isReserveWithGoogle")

            saveTrafficDataAndReportAction(
                activity = activity,
                deepLink = uri.toString(),
                entrySource = entrySource,
                action = action,
                params = params,
                source = source,
                channel = channel,
                isReserveWithGoogle = isReserveWithGoogle,
            )
        } else {
            // Reports links that produced no action, such as a quamera.com path the Reserve with
            // Google check did not recognise.
            reportDeepLinkReceivedAction(
                deepLink = uri.toString(),
                entrySource = entrySource,
                action = action,
                params = params,
            )
        }
        return Pair(action, params)
    }

    /**
     * Sends a DEEPLINK_RECEIVED RUM action. The raw link is anonymized first, and the entry source
     * value is added on top of the common attributes.
     */
    fun reportDeepLinkReceivedAction(
        deepLink: String,
        entrySource: EntrySource,
        action: String?,
        params: List<String>?,
        deepLinkTrafficData: DeepLinkTrafficData? = null,
    ) {
        DatadogUtils.reportRumCustomAction(
            action = AppRumCustomAction.DEEPLINK_RECEIVED,
            attributes = buildDeepLinkAttributes(
                action = action,
                params = params,
                deepLinkTrafficData = deepLinkTrafficData,
                extraAttributes = { attributes ->
                    attributes[AppRumCustomAttribute.DEEPLINK_RAW] = deepLink.anonymizeDeepLinkQueryValues()
                    attributes[AppRumCustomAttribute.DEEPLINK_ENTRY_SOURCE] = entrySource.value
                },
            ),
        )
    }

    /**
     * Sends a DEEPLINK_HANDLED RUM action with the result value; a failure reason is added only
     * for Failure results.
     */
    private fun reportDeepLinkHandledAction(
        action: String?,
        params: List<String>?,
        deepLinkTrafficData: DeepLinkTrafficData?,
        result: DeepLinkUtils.DeeplinkHandledResult,
    ) {
        DatadogUtils.reportRumCustomAction(
            action = AppRumCustomAction.DEEPLINK_HANDLED,
            attributes = buildDeepLinkAttributes(
                action = action,
                params = params,
                deepLinkTrafficData = deepLinkTrafficData,
                extraAttributes = { attributes ->
                    attributes[AppRumCustomAttribute.DEEPLINK_HANDLED_RESULT] = result.value
                    if (result is DeeplinkHandledResult.Failure) {
                        attributes[AppRumCustomAttribute.DEEPLINK_HANDLED_FAILURE_REASON] = result.reason.value
                    }
                },
            ),
        )
    }

    /**
     * Builds the attribute map shared by the received and handled reports.
     */
    private fun buildDeepLinkAttributes(
        action: String?,
        params: List<String>?,
        deepLinkTrafficData: DeepLinkTrafficData?,
        extraAttributes: (MutableMap<RumCustomAttribute, Any?>) -> Unit = {},
    ): Map<RumCustomAttribute, Any?> = buildMap<RumCustomAttribute, Any?> {
        put(AppRumCustomAttribute.DEEPLINK_ACTION, action)
        // Each param is anonymized before joining with joinToString's default ", " separator; null
        // params give an empty string.
        put(
            AppRumCustomAttribute.DEEPLINK_PARAMS,
            params.orEmpty().joinToString(transform = { it.anonymizeDeepLinkQueryValues() }),
        )
        // String traffic fields are passed through letNotEmpty before being added. The Reserve
        // with Google flag is added whenever traffic data exists.
        deepLinkTrafficData?.let { data ->
            data.source.letNotEmpty { put(AppRumCustomAttribute.DEEPLINK_TRAFFIC_DATA_SOURCE, it) }
            data.channel.letNotEmpty { put(AppRumCustomAttribute.DEEPLINK_TRAFFIC_DATA_CHANNEL, it) }
            data.initialReferrer.letNotEmpty { put(AppRumCustomAttribute.DEEPLINK_TRAFFIC_DATA_INITIAL_REFERRER, it) }
            data.referrer.letNotEmpty { put(AppRumCustomAttribute.DEEPLINK_TRAFFIC_DATA_REFERRER, it) }
            put(AppRumCustomAttribute.DEEPLINK_TRAFFIC_DATA_IS_RESERVE_WITH_GOOGLE, data.isReserveWithGoogle)
        }
        // Applied last, so caller-specific attributes can overwrite the common ones.
        extraAttributes(this)
    }

    /**
     * Used by all three entry points so handleDeepLink always sees the same shape. For example,
     * "show_booking/42/multi" gives ("show_booking", ["42", "multi"]). An empty string gives ("",
     * []), because split always returns at least one element and first() cannot throw.
     */
    internal fun parseDeepLinkActionAndParams(deepLink: String): Pair<String, List<String>> {
        val chunks: List<String> = deepLink.split("/")
        val action = chunks.first() // the action is always the first chunk

        val params: List<String> = chunks.drop(1)

        return Pair(action, params)
    }

    /**
     * The order matters: the data is stored first so that a later handleDeepLink call, which reads
     * "deep_link_traffic_data", sees this link's data. The same object is then attached to the
     * received report.
     */
    private fun saveTrafficDataAndReportAction(activity: BaseActivity, deepLink: String, entrySource: EntrySource, action: String?, params: List<String>?, source: String? = null, channel: String? = null, referrer: String? = null, isReserveWithGoogle: Boolean = false) {
        // The activity's referrer URI, which may be null, becomes initialReferrer.
        val referrerUri = ActivityCompat.getReferrer(activity)
        val deepLinkData = DeepLinkTrafficData(
            source = BasicEventUtils.trimPropertyValueToMax100Signs(source),
            channel = BasicEventUtils.trimPropertyValueToMax100Signs(channel),
            initialReferrer = BasicEventUtils.trimPropertyValueToMax100Signs(referrerUri?.toString()),
            referrer = BasicEventUtils.trimPropertyValueToMax100Signs(referrer),
            isReserveWithGoogle = isReserveWithGoogle,
        )
        // Overwrites the traffic data of any earlier link.
        activity.cacheResolver.commitSerializedObject(
            "deep_link_traffic_data",
            deepLinkData,
        )
        reportDeepLinkReceivedAction(
            deepLink = deepLink,
            entrySource = entrySource,
            action = action,
            params = params,
            deepLinkTrafficData = deepLinkData,
        )
    }

    /**
     * Identifies which entry point delivered a link; value is sent as the DEEPLINK_ENTRY_SOURCE
     * attribute and is also what toString returns.
     */
    enum class EntrySource(val value: String) {
        INTENT_DATA("intent_data"),
        FACEBOOK_APP_LINK("facebook_app_link"),
        BRANCH_IO_SPLASH("branch_io_splash"),
        BRANCH_IO_MAIN("branch_io_main"),
        APPS_FLYER("apps_flyer"),
        ITERABLE("iterable"),
        ;

        override fun toString(): String = value
    }

    /**
     * Only a FAMILY_AND_FRIENDS type sets the show-login flag. The invitation key is stored only
     * when non-empty, so an earlier stored key is not overwritten by an empty one.
     */
    private fun saveFamilyAndFriendsInvitationIfNeeded(deeplinkType: DeeplinkType?, invitationKey: String?, cacheResolver: CacheResolver) {
        // DeeplinkType.getFromString returns null for any other type string, so other links skip
        // this.
        if (deeplinkType == DeeplinkType.FAMILY_AND_FRIENDS) {
            cacheResolver.commitBoolean("family_and_friends_invitation_show_login", true)
            if (!invitationKey.isNullOrEmpty()) {
                cacheResolver.commitString("family_and_friends_invitation_key", invitationKey)
            }
        }
    }

    /**
     * False when no traffic data was stored.
     */
    private fun isDeeplinkFromReserveWithGoogle(deepLinkTrafficData: DeepLinkTrafficData?) =
        deepLinkTrafficData != null && deepLinkTrafficData.isReserveWithGoogle

    /**
     * Merchant invite source with no channel at all. The equality check on source implies non-null
     * data, which allows the unguarded channel access.
     */
    private fun isDeeplinkFromSubdomain(deepLinkTrafficData: DeepLinkTrafficData?) = deepLinkTrafficData?.source == Source.MERCHANT_CUSTOMER_INVITE.value
        && deepLinkTrafficData.channel == null

    /**
     * Merchant invite whose channel is exactly "sms" or "email"; public, unlike the other source
     * checks.
     */
    fun isDeeplinkFromInvite(deepLinkTrafficData: DeepLinkTrafficData?) = deepLinkTrafficData?.source == Source.MERCHANT_CUSTOMER_INVITE.value && isDeepLinkChannelSmsOrEmail(deepLinkTrafficData)

    private fun isDeeplinkFromStafferInvite(deepLinkTrafficData: DeepLinkTrafficData?) = deepLinkTrafficData?.source == Source.STAFFER_CUSTOMER_INVITE.value && isDeepLinkChannelSmsOrEmail(deepLinkTrafficData)

    /**
     * A null channel or null data matches neither value.
     */
    private fun isDeepLinkChannelSmsOrEmail(deepLinkTrafficData: DeepLinkTrafficData?) = listOf(Channel.SMS.value, Channel.EMAIL.value).contains(deepLinkTrafficData?.channel)

    /**
     * Checked in this order. For example, merchant_customer_invite with channel null gives
     * Subdomain, with "email" gives Invite, and with any other channel gives Deeplink. A Reserve
     * with Google flag wins over all of these.
     */
    private fun getBookingSource(deepLinkTrafficData: DeepLinkTrafficData?) = when {
        isDeeplinkFromReserveWithGoogle(deepLinkTrafficData) -> AnalyticsConstants.BookingSource.ReserveWithGoogle
        isDeeplinkFromSubdomain(deepLinkTrafficData) -> AnalyticsConstants.BookingSource.Subdomain
        isDeeplinkFromInvite(deepLinkTrafficData) -> AnalyticsConstants.BookingSource.Invite
        isDeeplinkFromStafferInvite(deepLinkTrafficData) -> AnalyticsConstants.BookingSource.InviteFromStaffer
        else -> AnalyticsConstants.BookingSource.Deeplink
    }

    /**
     * Path positions in quamera.com links: index 0 must be "link"; index 2 is the segment after
     * the action, read as the business id for Reserve with Google token data.
     */
    private const val QUAMERA_GENERIC_LINK_RWG_BUSINESS_ID_PATH_INDEX = 2
    private const val QUAMERA_GENERIC_LINK_KEY_PATH_INDEX = 0

    /**
     * Type values from Branch referring params that need extra handling; only family and friends
     * is known.
     */
    enum class DeeplinkType(val type: String) {
        FAMILY_AND_FRIENDS("family_and_friends"),
        ;

        companion object {
            /**
             * Matching is exact and case-sensitive; null or unknown strings give null.
             */
            fun getFromString(typeString: String?) = entries.find { it.type == typeString }
        }
    }

    /**
     * Traffic source values that getBookingSource recognises.
     */
    enum class Source(val value: String) {
        MERCHANT_CUSTOMER_INVITE("merchant_customer_invite"),
        STAFFER_CUSTOMER_INVITE("staffer_customer_invite"),
    }

    /**
     * Channel values that mark an invite as sent by SMS or email.
     */
    enum class Channel(val value: String) {
        SMS("sms"),
        EMAIL("email"),
    }

    /**
     * Replaces every query value in logged and reported links.
     */
    private const val REDACTED_QUERY_VALUE = "redacted"
    /**
     * Characters allowed right after an excluded host name in hasExcludedDeeplinkHost.
     */
    private val HOST_BOUNDARY_CHARS = charArrayOf()
    private const val FORMAT_STRING_PATTERN = ""
    /**
     * Query keys whose values prefill email and phone on the login screen.
     */
    private const val QUERY_PARAMETER_CUSTOMER_EMAIL = "customer_email"
    private const val QUERY_PARAMETER_CUSTOMER_PHONE = "customer_phone"

    /**
     * Result of one handleDeepLink dispatch; value and, for Failure, reason.value become RUM
     * attributes.
     */
    sealed class DeeplinkHandledResult(val value: String) {
        data object Unknown : DeeplinkHandledResult("unknown")
        data object Success : DeeplinkHandledResult("success")
        /**
         * The only variant that carries a reason.
         */
        data class Failure(val reason: DeeplinkHandledFailureReason) : DeeplinkHandledResult("failure")
    }

    /**
     * Why a recognised action was not carried out; LOGIN_REQUIRED is reported only from the login
     * cancel callback.
     */
    enum class DeeplinkHandledFailureReason(val value: String) {
        WRONG_PARAMS("wrong_params"),
        LOGIN_REQUIRED("login_required"),
        FEATURE_DISABLED("feature_disabled"),
    }

    /**
     * Keeps the path and any fragment as they are and rewrites only the query part between "?" and
     * "#"; a string without "?" is returned unchanged.
     */
    fun String.anonymizeDeepLinkQueryValues(): String {
        val queryStart = indexOf('?')
        if (queryStart < 0) return this
        // Without "#", the query runs to the end of the string.
        val fragmentStart = indexOf('#').takeIf { it >= 0 } ?: length
        val prefix = this.take(queryStart)
        val query = substring(queryStart, fragmentStart)
        val suffix = substring(fragmentStart)
        // The query slice still starts with "?", so that mark stays attached to the first
        // parameter. Each parameter is passed through redactDeepLinkQueryParam and the parts are
        // rejoined with "&".
        val sanitizedQuery = query.split(*charArrayOf())
            .joinToString("&", transform = { redactDeepLinkQueryParam(it) })

        return prefix + sanitizedQuery + suffix
    }

    internal fun redactDeepLinkQueryParam(queryParam: String): String {
        val separatorIndex = queryParam.indexOf('=')
        if (separatorIndex < 0) return queryParam
        return queryParam.take(separatorIndex + 1) + REDACTED_QUERY_VALUE
    }

    /**
     * Reads a query value from a raw link string rather than a Uri, so it works on the string
     * params.
     */
    fun String.getQueryParameter(key: String): String? {
        // Takes the text after the first "?" and before "#"; no "?" or an empty query returns null
        // at once.
        val query = substringAfter('?', missingDelimiterValue = "").substringBefore('#').ifEmpty { return null }
        // Each parameter splits into at most two parts, and a missing value becomes an empty
        // string. Names are decoded and compared case-insensitively, and the decoded value of the
        // first match is returned.
        return query.splitToSequence(*charArrayOf())
            .map { param -> param.split(*charArrayOf(), limit = 2).let { it[0] to it.getOrElse(1) { "" } } }
            .mapNotNull { (name, value) -> if (decode(name).equals(key, ignoreCase = true)) decode(value) else null }
            .firstOrNull()
    }

    /**
     * URL-decodes as UTF-8, turning "+" into a space. URLDecoder throws on malformed escapes such
     * as a lone "%", and then the input is returned unchanged.
     */
    private fun decode(value: String): String =
        runCatching { URLDecoder.decode(value, StandardCharsets.UTF_8.name()) }.getOrDefault(value)

    /**
     * For example, "show-business/123?appointment_uid=5" gives "123". A string ending in "/" gives
     * null, and so does an empty string.
     */
    fun String.getLastPathSegment(): String? {
        // Query and fragment are cut off first, so a "/" inside them is not taken as a path
        // separator.
        val path = substringBefore('?')
            .substringBefore('#')
            .trimEnd(*charArrayOf())
        return path.substringAfterLast('/').ifEmpty { null }
    }

    /**
     * Positional param parsing shared by the time-slot and waitlist actions: business id, variant
     * id, staffer id, then a date.
     */
    private data class BusinessDataFromParams(
        val businessId: Int?,
        val variantId: Int?,
        val stafferId: Int?,
        val date: Date?,
    ) {
        /**
         * Ids that are missing or not Ints become null, and letMoreThanZero is applied to each
         * parsed id. The date uses the standard format when parseDateWithTime is set (time-slot
         * links) and the date-only format otherwise (waitlist links).
         */
        constructor(params: List<String>?, parseDateWithTime: Boolean) : this(
            businessId = params?.firstOrNull()?.toIntOrNull()?.letMoreThanZero { it },
            variantId = params?.getOrNull(1)?.toIntOrNull()?.letMoreThanZero { it },
            stafferId = params?.getOrNull(2)?.toIntOrNull()?.letMoreThanZero { it },
            date = DateFormatUtils.formatAsDate(
                params?.getOrNull(3),
                if (parseDateWithTime) DateFormatUtils.FORMAT_STANDARD else DateFormatUtils.FORMAT_ONLY_DATE,
            ),
        )
    }
}
