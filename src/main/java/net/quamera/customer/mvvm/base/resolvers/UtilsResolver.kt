/*
 * An interface that view models use to reach app and platform services without holding an Android
 * context. It covers logout, downloads, network state, sharing, deep links, price and text
 * formatting, permissions, Play Store actions, alarms, contacts, image capture and a few shared
 * repositories. Interactive flows return their results through callbacks instead of return values.
 * Connection listeners follow a create, register, unregister sequence on the same object.
 */
package net.quamera.customer.mvvm.base.resolvers

import android.graphics.Bitmap
import android.net.Uri

import com.google.android.gms.wallet.PaymentsClient

import net.quamera.common.base.utils.NetworkStateTracker
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.customer.basic.logic.resolvers.BasicUtilsResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.DeepLinkTrafficData
import net.quamera.customer.booking.api.BookingApi
import net.quamera.customer.booking.api.analytics.BookingReportingHelper
import net.quamera.customer.data.ImageCropMode
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.TimeInterval
import net.quamera.customer.lib.data.VariantType
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.utils.ContactUtils
import net.quamera.customer.utils.DeepLinkUtils
import net.quamera.customer.utils.DownloadUtils
import net.quamera.customer.utils.ImageCaptureUtils
import net.quamera.customer.utils.LocalAlarm
import net.quamera.customer.utils.LogoutUtils
import net.quamera.customer.features.booksyclub.api.domain.QuameraClubEnrollmentRepository
import net.quamera.customer.features.userreviews.api.domain.PendingReviewsRepository
import net.quamera.customer.lib.data.cust.ThreeDsData
import net.quamera.customer.mvvm.photoviewer.PhotoViewerRepository
import net.quamera.customer.utils.ShareUtils
import net.quamera.customer.utils.googlecal.CalendarReminderInput
import net.quamera.shared.analytics.api.consent.model.ServiceConsent

/**
 * Extends BasicUtilsResolver, so any implementation must also supply that interface's members.
 */
interface UtilsResolver : BasicUtilsResolver {
    fun logout(type: LogoutUtils.Type)

    /**
     * The directory defaults to DOWNLOADS, and the id listener is optional, so callers that don't
     * track the download's Long id can omit it.
     */
    fun downloadFile(
        fileToDownload: DownloadUtils.FileToDownload,
        downloadDirectory: DownloadUtils.DownloadDirectory = DownloadUtils.DownloadDirectory.DOWNLOADS,
        downloadIdListener: ((downloadId: Long) -> Unit)? = null
    )

    fun referralUtilsScheduleReferralEncouragementIfNeeded()
    fun isNetworkConnected(): Boolean

    /**
     * Wraps a Boolean lambda in a NetworkStateTracker.ConnectionListener, which is the type that
     * register and unregister accept.
     */
    fun createConnectionListener(listener: (connected: Boolean) -> Unit): NetworkStateTracker.ConnectionListener
    fun registerConnectionListener(listener: NetworkStateTracker.ConnectionListener)
    /**
     * Takes the listener object itself, so the caller must keep the instance it registered in
     * order to remove that same one.
     */
    fun unregisterConnectionListener(listener: NetworkStateTracker.ConnectionListener)

    /**
     * The callback is optional; when given, it receives a ShareUtils.ShareResult.
     */
    fun shareUtilsShareText(text: String, callback: ((ShareUtils.ShareResult) -> Unit)? = null)
    fun shareUtilsShareImage(imageUrl: String, extraText: String? = null)

    /**
     * The callback defaults to an empty lambda and takes no arguments, so it reports no success or
     * failure.
     */
    fun requestPasswordReset(email: String, callback: () -> Unit = {})

    fun onboardingUtilsPreloadCategoryIcons()

    /**
     * Both the id and the result are nullable, so the caller must handle a null return.
     */
    fun categoryUtilsFindCategoryById(categoryId: Int?): Category?

    fun deepLinkUtilsHandleUriDeepLink(
        uri: Uri,
        entrySource: DeepLinkUtils.EntrySource
    ): Pair<String, List<String>>

    fun serverUtilsCheckIfShouldGoToProduction(): Boolean

    val localIpAddress: String

    /**
     * The action and params have the same types as the Pair returned by
     * deepLinkUtilsHandleUriDeepLink, and traffic data defaults to null.
     */
    fun deepLinkUtilsReportDeepLinkReceivedAction(
        deepLink: String,
        entrySource: DeepLinkUtils.EntrySource,
        action: String,
        params: List<String>,
        deepLinkTrafficData: DeepLinkTrafficData? = null
    )

    fun textUtilsTranslatePrice(variant: Variant, currency: Currency): String
    /**
     * Price and variant type may be null, but a Currency is always required.
     */
    fun textUtilsTranslatePriceType(
        price: Double?,
        variantType: VariantType?,
        currency: Currency
    ): String

    fun textUtilsTranslateTimeInterval(interval: TimeInterval): String

    val bookingApi: BookingApi

    fun textUtilsGetDistanceUnit(config: Config?): String

    val bookingReportingHelper: BookingReportingHelper

    /**
     * Returns a nullable client, so Google Pay callers must handle null.
     */
    fun googlePayUtilsGetPaymentsClient(): PaymentsClient?

    fun locationDistanceBetween(
        latitude: Double,
        longitude: Double,
        lastLatitude: Double,
        lastLongitude: Double
    ): Float

    fun permissionUtilsIsPermissionGranted(permissionGroup: PermissionGroup): Boolean

    /**
     * Only onGranted is required. Both display flags default to true, so a call with just the
     * group and onGranted keeps the request and the standard declined info on.
     */
    fun permissionUtilsCheckPermissionAndRun(
        permissionGroup: PermissionGroup,
        onGranted: () -> Unit,
        onDeclined: (() -> Unit)? = null,
        onPermissionRequestDecision: ((Boolean) -> Unit)? = null,
        showPermissionRequest: Boolean = true,
        showStandardDeclinedInfo: Boolean = true
    )

    fun businessUtilsGetCoverUrlOrPlaceholder(business: Business): String

    fun businessUtilsGetAddress(business: Business): String

    /**
     * The chosen consents arrive as a List<ServiceConsent> through the callback, and the
     * second-layer screen below uses the same shape.
     */
    fun openAnalyticsFirstLayerConsentScreen(callback: (consentList: List<ServiceConsent>) -> Unit)

    fun openAnalyticsSecondLayerConsentScreen(callback: (consentList: List<ServiceConsent>) -> Unit)

    fun requestUtilsClearDelayedRequests()

    fun googlePlayUtilsOpenAppPage(appPage: String)

    fun googlePlayUtilsOpenQuameraAppPage()

    /**
     * The completion callback is optional and defaults to null.
     */
    fun googlePlayUtilsTryToShowGoogleReviewDialog(callback: (() -> Unit)? = null)

    fun googlePlayUtilsGetDirection(latitude: Double, longitude: Double)

    fun scheduleLocalAlarm(alarm: LocalAlarm)
    fun maintenanceModeSetNoShowing()
    fun addCalendarReminder(input: CalendarReminderInput)
    /**
     * Takes a vararg, so one call can cancel one alarm or several.
     */
    fun cancelLocalAlarms(vararg alarms: LocalAlarm)
    fun areNotificationsEnabled(): Boolean
    fun openNotificationChannelSettings()

    fun autofillUtilsCommit()

    /**
     * Both callback values are nullable, including isValid, so the caller must handle null for
     * each.
     */
    fun contactUtilsGetContactFromContactsBook(callback: (isValid: Boolean?, contact: ContactUtils.Contact?) -> Unit)

    fun isEmailPattern(text: String): Boolean
    fun isWebUrlPattern(text: String): Boolean
    fun isPhonePattern(text: String): Boolean

    fun iterableUtilsHandleBranchDeepLink(deepLinkUrl: String)
    val screenWidth: Int
    /**
     * Takes an action and params in the same shape as the Pair from the URI handler.
     * onLoginCanceled is required.
     */
    fun deepLinkUtilsHandleDeepLink(
        deepLinkAction: String,
        deepLinkParams: List<String>,
        onLoginCanceled: () -> Unit
    ): Boolean

    /**
     * A suspend function, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun bitmapToByteArrayAndRecycle(bitmap: Bitmap): ByteArray

    /**
     * The required callback is the last parameter, so callers can pass it as a trailing lambda.
     * The confirm dialog flag defaults to true.
     */
    fun loggedUserUtilsCallForLoggedUserOrLogin(
        showConfirmDialogFirst: Boolean = true,
        registrationPath: AnalyticsConstants.RegistrationPath? = null,
        cancelledCallback: (() -> Unit)? = null,
        callback: () -> Unit
    )

    /**
     * Only the address is required; subject and body default to null.
     */
    fun emailUtilsSendEmail(email: String, subject: String? = null, body: String? = null)

    /**
     * Mode defaults to SELECT, and extraConfiguration defaults to a newly constructed
     * ImageCaptureUtils.ExtraConfiguration.
     */
    fun startImageCaptureActivity(
        type: ImageCaptureUtils.Type,
        imageCropMode: ImageCropMode,
        mode: ImageCaptureUtils.Mode = ImageCaptureUtils.Mode.SELECT,
        extraConfiguration: ImageCaptureUtils.ExtraConfiguration = ImageCaptureUtils.ExtraConfiguration()
    )

    /**
     * Opens the Adyen 3-D Secure web view; its result comes back to the view model as a legacy
     * activity result.
     */
    fun openAdyen3Ds(threeDsData: ThreeDsData)

    /**
     * Pages of business, portfolio and review photos for the photo viewer.
     */
    val photoViewerRepository: PhotoViewerRepository

    /**
     * The reviews waiting to be written; a saved review removes its appointment from it.
     */
    val pendingReviewsRepository: PendingReviewsRepository

    /**
     * The signed-in customer's Quamera Club enrollment, kept for the club screens.
     */
    val quameraClubEnrollmentRepository: QuameraClubEnrollmentRepository
}
