/*
 * MockUtilsResolver gives UtilsResolver fixed answers with no device or network side effects, on
 * top of BasicMockUtilsResolver. Methods that take callbacks call the success path at once and on
 * the caller's thread: permission grants, logged-user checks, password reset, the review dialog
 * and the consent screens. Queries return constants such as empty strings, false, true for network
 * and permission state, a zero distance and a width of 1000. The club enrollment repository holds
 * a per-user map that lives as long as the resolver instance. The class is open, so a subclass can
 * override single answers and keep the rest.
 */
package net.quamera.customer.mvvm.base.mocks.resolvers

import android.graphics.Bitmap
import android.net.Uri

import com.google.android.gms.wallet.PaymentsClient

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.utils.NetworkStateTracker
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockUtilsResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.DeepLinkTrafficData
import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.booking.api.BookingApi
import net.quamera.customer.booking.api.BookingNavigator
import net.quamera.customer.booking.api.analytics.BookingReportingHelper
import net.quamera.customer.booking.api.analytics.ErrorComponentType
import net.quamera.customer.data.ImageCropMode
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.TimeInterval
import net.quamera.customer.lib.data.VariantType
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.utils.ContactUtils
import net.quamera.customer.utils.DeepLinkUtils
import net.quamera.customer.utils.DownloadUtils
import net.quamera.customer.utils.ImageCaptureUtils
import net.quamera.customer.utils.LocalAlarm
import net.quamera.customer.utils.LogoutUtils
import net.quamera.customer.utils.ShareUtils
import net.quamera.customer.utils.googlecal.CalendarReminderInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.features.booksyclub.api.model.QuameraClubEnrollment
import net.quamera.customer.features.booksyclub.api.domain.QuameraClubEnrollmentRepository
import net.quamera.customer.features.userreviews.api.domain.PendingReviewsRepository
import net.quamera.customer.lib.data.cust.ThreeDsData
import net.quamera.customer.mvvm.base.mocks.businessdetails.BusinessPhotosMocked
import net.quamera.customer.mvvm.photoviewer.PhotoViewerRepository
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.shared.analytics.api.consent.model.ServiceConsent

/**
 * The optional locationRequestSuccess goes unchanged to BasicMockUtilsResolver; null is the
 * default when no outcome is chosen.
 */
open class MockUtilsResolver(
    locationRequestSuccess: Boolean? = null
) : BasicMockUtilsResolver(
    locationRequestSuccess = locationRequestSuccess
), UtilsResolver {

    /**
     * The navigator is built once, with the resolver, and shared by every caller.
     */
    override val bookingApi: BookingApi = object : BookingApi {
        override val navigator: BookingNavigator = object : BookingNavigator {
            // Navigates straight to the given entry object and ignores the appointment and
            // business ids; the object must be a CommonEntryDataObject, or the cast throws
            // ClassCastException.
            override fun navigateToBookAgain(
                viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
                appointmentId: Int?,
                businessId: Int,
                timeSlotsEntryDataObject: BaseEntryDataObject,
            ) {
                viewModel.navigateTo(timeSlotsEntryDataObject as CommonEntryDataObject)
            }

            // Does nothing, so editing time slots leaves the screen where it is.
            override fun navigateToEditTimeSlots(
                viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
                businessId: Int,
                bookingSource: AnalyticsConstants.BookingSource,
                appointmentDetails: AppointmentDetails,
            ) {
            }
        }
    }

    /**
     * Acts as though the dialog closed at once; a null callback means nothing happens.
     */
    override fun googlePlayUtilsTryToShowGoogleReviewDialog(callback: (() -> Unit)?) {
        callback?.invoke()
    }

    /**
     * Treats the user as logged in: the callback runs with no confirm dialog, whatever
     * showConfirmDialogFirst is, and cancelledCallback is never called.
     */
    override fun loggedUserUtilsCallForLoggedUserOrLogin(
        showConfirmDialogFirst: Boolean,
        registrationPath: AnalyticsConstants.RegistrationPath?,
        cancelledCallback: (() -> Unit)?,
        callback: () -> Unit
    ) {
        callback()
    }

    /**
     * Returns an empty string rather than a cover or placeholder URL.
     */
    override fun businessUtilsGetCoverUrlOrPlaceholder(business: Business): String {
        return ""
    }

    override fun businessUtilsGetAddress(business: Business): String {
        // Returns an empty string when either the business location or its address is null.
        return business.location?.address ?: ""
    }

    /**
     * variantType is ignored; only the price and currency shape the text.
     */
    override fun textUtilsTranslatePriceType(
        price: Double?,
        variantType: VariantType?,
        currency: Currency
    ): String {
        // Formatting is left to Currency.parseDouble with the raw, possibly null price, and a null
        // result becomes an empty string.
        return currency?.parseDouble(price) ?: ""
    }

    override fun textUtilsTranslatePrice(variant: Variant, currency: Currency): String {
        return ""
    }

    override fun textUtilsTranslateTimeInterval(interval: TimeInterval): String {
        return ""
    }

    override fun textUtilsGetDistanceUnit(config: Config?): String {
        return ""
    }

    override fun categoryUtilsFindCategoryById(categoryId: Int?): Category? {
        // Builds a Category from the id alone, so 7 gives Category(7) and a null id gives null.
        return categoryId?.let { Category(it) }
    }

    /**
     * The email is not used; the callback runs as if the reset succeeded.
     */
    override fun requestPasswordReset(email: String, callback: () -> Unit) {
        callback()
    }

    /**
     * An empty string stands for the local IP address.
     */
    override val localIpAddress: String = ""

    override fun permissionUtilsCheckPermissionAndRun(
        permissionGroup: PermissionGroup,
        onGranted: () -> Unit,
        onDeclined: (() -> Unit)?,
        onPermissionRequestDecision: ((Boolean) -> Unit)?,
        showPermissionRequest: Boolean,
        showStandardDeclinedInfo: Boolean
    ) {
        // Every permission counts as granted, so onDeclined and onPermissionRequestDecision are
        // never called.
        onGranted()
    }

    override fun deepLinkUtilsHandleUriDeepLink(
        uri: Uri,
        entrySource: DeepLinkUtils.EntrySource
    ): Pair<String, List<String>> {
        // Every URI parses to an empty action with no params.
        return "" to emptyList()
    }

    /**
     * No screen opens; the callback gets an empty consent list at once.
     */
    override fun openAnalyticsFirstLayerConsentScreen(callback: (List<ServiceConsent>) -> Unit) {
        callback(emptyList())
    }

    /**
     * Same as the first layer: an empty list, passed at once.
     */
    override fun openAnalyticsSecondLayerConsentScreen(callback: (List<ServiceConsent>) -> Unit) {
        callback(emptyList())
    }

    /**
     * The given listener is not wrapped; the returned listener has an empty body, so connection
     * changes never reach the caller's lambda.
     */
    override fun createConnectionListener(listener: (isNetworkConnected: Boolean) -> Unit): NetworkStateTracker.ConnectionListener {
        return NetworkStateTracker.ConnectionListener { }
    }

    /**
     * The getter makes a new helper object on each access, so two reads do not return the same
     * instance.
     */
    override val bookingReportingHelper: BookingReportingHelper
        get() = object: BookingReportingHelper {
            // The returned function has an empty body, so calling it never runs the passed action;
            // a button wired to it does nothing.
            override fun withBookingErrorProceedActionReported(
                componentType: ErrorComponentType,
                draftId: String?,
                errorCode: String?,
                action: () -> Unit,
            ): () -> Unit {
                return { }
            }

            // Like the proceed wrapper, this drops the action and returns a function that does
            // nothing.
            override fun withBookingErrorCancelActionReported(
                componentType: ErrorComponentType,
                draftId: String?,
                errorCode: String?,
                action: () -> Unit,
            ): () -> Unit {
                return { }
            }

            // Booking events are accepted and thrown away; nothing is reported.
            override fun reportBookingActionEvent(
                eventAction: BookingEventAction,
                screenName: BookingScreenName,
                draftId: String?,
                notificationType: String?,
                componentType: String?,
                errorCode: String?,
            ) { }

            override fun reportBookingErrorViewOpened(
                componentType: ErrorComponentType,
                draftId: String?,
                errorCode: String?,
            ) { }
        }

    /**
     * The bitmap is neither read nor recycled here; callers get an empty array.
     */
    override suspend fun bitmapToByteArrayAndRecycle(bitmap: Bitmap): ByteArray {
        return byteArrayOf()
    }

    override fun cancelLocalAlarms(vararg alarms: LocalAlarm) {}

    override fun addCalendarReminder(input: CalendarReminderInput) {}

    /**
     * The network counts as connected, in line with the connection listener that never fires.
     */
    override fun isNetworkConnected(): Boolean {
        return true
    }

    override fun contactUtilsGetContactFromContactsBook(callback: (Boolean?, ContactUtils.Contact?) -> Unit) {}

    /**
     * Reports false for every action and parameter list, and onLoginCanceled is never called.
     */
    override fun deepLinkUtilsHandleDeepLink(
        deepLinkAction: String,
        deepLinkParams: List<String>,
        onLoginCanceled: () -> Unit
    ): Boolean {
        return false
    }

    override fun deepLinkUtilsReportDeepLinkReceivedAction(
        deepLink: String,
        entrySource: DeepLinkUtils.EntrySource,
        action: String,
        params: List<String>,
        deepLinkTrafficData: DeepLinkTrafficData?
    ) {}

    override fun downloadFile(
        fileToDownload: DownloadUtils.FileToDownload,
        downloadDirectory: DownloadUtils.DownloadDirectory,
        downloadIdListener: ((Long) -> Unit)?
    ) {}

    override fun emailUtilsSendEmail(email: String, subject: String?, body: String?) {}

    /**
     * A fixed width of 1000 is used wherever layout code reads the screen width.
     */
    override val screenWidth: Int = 1000

    /**
     * No Google Pay client exists, so callers get null.
     */
    override fun googlePayUtilsGetPaymentsClient(): PaymentsClient? {
        return null
    }

    override fun googlePlayUtilsGetDirection(latitude: Double, longitude: Double) {}

    override fun googlePlayUtilsOpenAppPage(appPage: String) {}

    override fun googlePlayUtilsOpenQuameraAppPage() {}

    /**
     * The three pattern checks all return false, so no text counts as an email, phone number or
     * web URL.
     */
    override fun isEmailPattern(text: String): Boolean {
        return false
    }

    override fun isPhonePattern(text: String): Boolean {
        return false
    }

    override fun isWebUrlPattern(text: String): Boolean {
        return false
    }

    override fun iterableUtilsHandleBranchDeepLink(deepLinkUrl: String) {}

    /**
     * Any pair of coordinates gives a distance of 0f.
     */
    override fun locationDistanceBetween(
        latitude: Double,
        longitude: Double,
        lastLatitude: Double,
        lastLongitude: Double
    ): Float {
        return 0f
    }

    override fun logout(type: LogoutUtils.Type) {}

    override fun maintenanceModeSetNoShowing() {}

    override fun onboardingUtilsPreloadCategoryIcons() {}

    /**
     * Matches permissionUtilsCheckPermissionAndRun: every group reads as granted.
     */
    override fun permissionUtilsIsPermissionGranted(permissionGroup: PermissionGroup): Boolean {
        return true
    }

    override fun referralUtilsScheduleReferralEncouragementIfNeeded() {}

    override fun registerConnectionListener(listener: NetworkStateTracker.ConnectionListener) {}

    override fun requestUtilsClearDelayedRequests() {}

    override fun scheduleLocalAlarm(alarm: LocalAlarm) {}

    /**
     * Returns false, so this check never calls for production.
     */
    override fun serverUtilsCheckIfShouldGoToProduction(): Boolean {
        return false
    }

    override fun shareUtilsShareImage(imageUrl: String, extraText: String?) {}

    override fun shareUtilsShareText(text: String, callback: ((ShareUtils.ShareResult) -> Unit)?) {}

    override fun startImageCaptureActivity(
        type: ImageCaptureUtils.Type,
        imageCropMode: ImageCropMode,
        mode: ImageCaptureUtils.Mode,
        extraConfiguration: ImageCaptureUtils.ExtraConfiguration
    ) {}

    override fun unregisterConnectionListener(listener: NetworkStateTracker.ConnectionListener) {}

    override fun autofillUtilsCommit() {}

    override fun openNotificationChannelSettings() {}

    /**
     * Notifications read as disabled, although no settings screen is opened.
     */
    override fun areNotificationsEnabled(): Boolean {
        return false
    }

    override fun openAdyen3Ds(threeDsData: ThreeDsData) {}

    /**
     * Photo data comes from BusinessPhotosMocked rather than a server.
     */
    override val photoViewerRepository: PhotoViewerRepository = BusinessPhotosMocked.MockPhotoViewerRepository()

    /**
     * No reviews are waiting in previews; every call does nothing.
     */
    override val pendingReviewsRepository: PendingReviewsRepository = object : PendingReviewsRepository {
        // The count starts at 0 and stays there, since nothing here emits a new value.
        override val unseenCount: Flow<Int> = MutableStateFlow(0)
        override suspend fun refresh() = Unit
        override suspend fun markAllAsSeen() = Unit
        override suspend fun removeAwaitingAppointment(appointmentId: Int) = Unit
        override fun clear() = Unit
    }

    /**
     * Keeps enrollments in memory for the preview's lifetime; nothing is loaded from a server.
     */
    override val quameraClubEnrollmentRepository: QuameraClubEnrollmentRepository = object : QuameraClubEnrollmentRepository {
        // Keyed by user id; an entry exists only after setEnrolled has been called for that user.
        private val enrolledUsers = mutableMapOf<Int, Boolean>()
        // Stays null; setEnrolled writes only to the map and never updates this flow.
        override val enrollment: StateFlow<QuameraClubEnrollment?> = MutableStateFlow(null)
        // Empties the map, so every user then reads as not enrolled.
        override fun clear() = enrolledUsers.clear()
        // A missing entry and an explicit false both give false.
        override fun isEnrolled(userId: Int): Boolean = enrolledUsers[userId] == true
        // Returns the stored value and loads nothing: after setEnrolled(5, true), loadIfAbsent(5)
        // is true and loadIfAbsent(6) is null.
        override suspend fun loadIfAbsent(userId: Int): Boolean? = enrolledUsers[userId]
        // A later call for the same user replaces the earlier value.
        override fun setEnrolled(userId: Int, isEnrolled: Boolean) {
            enrolledUsers[userId] = isEnrolled
        }
    }
}
