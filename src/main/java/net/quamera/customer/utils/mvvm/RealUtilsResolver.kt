/*
 * Implements UtilsResolver by forwarding each call to a static utility object, passing the
 * injected BaseActivity as the context wherever the utility takes one. Most methods are one-line
 * forwards. A few do their own work: opening a URL, looking up the local IP, measuring the
 * distance between coordinates, matching text patterns, and encoding a bitmap off the caller's
 * thread. Repositories come from dagger.Lazy fields that are set by field injection after the
 * constructor runs, so they must not be read during construction. bookingApi is built once, on
 * first use, from the activity's cache resolver, and consent screens go through the injected
 * consentNavigator instead of the activity.
 */
package net.quamera.customer.utils.mvvm

import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.util.Patterns

import androidx.core.app.NotificationManagerCompat

import com.google.android.gms.wallet.PaymentsClient

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.quamera.common.base.core.android.resolvers.CoreRealUtilsResolver
import net.quamera.common.base.utils.LocationUtils
import net.quamera.common.base.utils.NetworkStateTracker
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.PermissionUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.basic.android.utils.bitmap.BitmapUtils
import net.quamera.customer.basic.android.utils.text.TextUtils as BasicTextUtils
import net.quamera.customer.basic.logic.services.ProviderDiscoveryPollService
import net.quamera.customer.basic.logic.utils.CategoryUtils
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.DeepLinkTrafficData
import net.quamera.customer.basic.logic.utils.asResolversProvider
import net.quamera.customer.basic.logic.utils.asServicesProvider
import net.quamera.customer.booking.api.BookingApi
import net.quamera.customer.booking.api.analytics.BookingReportingHelper
import net.quamera.customer.data.ImageCropMode
import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsCoordinator
import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsSessionHolder
import net.quamera.customer.features.intouchchat.api.domain.InTouchRepository
import net.quamera.customer.features.userreviews.api.domain.PendingReviewsRepository
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.TimeInterval
import net.quamera.customer.lib.data.VariantType
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.mvvm.photoviewer.PhotoViewerRepository
import net.quamera.customer.utils.AutofillUtils
import net.quamera.customer.utils.BusinessUtils
import net.quamera.customer.utils.ContactUtils
import net.quamera.customer.utils.DeepLinkUtils
import net.quamera.customer.utils.DownloadUtils
import net.quamera.customer.utils.EmailUtils
import net.quamera.customer.utils.GooglePayUtils
import net.quamera.customer.utils.GooglePlayUtils
import net.quamera.customer.utils.ImageCaptureUtils
import net.quamera.customer.utils.IterableUtils
import net.quamera.customer.utils.LocalAlarm
import net.quamera.customer.utils.LocalAlarmsUtils
import net.quamera.customer.utils.LoggedUserUtils
import net.quamera.customer.utils.LogoutUtils
import net.quamera.customer.utils.MaintenanceModeUtils
import net.quamera.customer.utils.OnboardingUtils
import net.quamera.customer.utils.PasswordResetUtils
import net.quamera.customer.utils.PushNotificationsUtils
import net.quamera.customer.utils.ReferralUtils
import net.quamera.customer.utils.RequestUtils
import net.quamera.customer.utils.ServerUtils
import net.quamera.customer.utils.ShareUtils
import net.quamera.customer.utils.TextUtils
import net.quamera.customer.utils.googlecal.CalendarReminderInput
import net.quamera.customer.utils.googlecal.GoogleCalUtils
import net.quamera.customer.utils.mvvm.booking.BookingApiImpl
import net.quamera.shared.analytics.api.consent.model.ServiceConsent
import net.quamera.shared.analytics.api.consent.navigation.ConsentNavigator
import net.quamera.customer.lib.data.cust.ThreeDsData
import net.quamera.customer.utils.Adyen3dsUtils
import dagger.hilt.android.EntryPointAccessors
import net.quamera.customer.features.booksyclub.api.domain.QuameraClubEnrollmentRepository

/**
 * The app's utils resolver, bound to one activity: each call runs the matching utility with that
 * activity (or its cache resolver) as context.
 */
class RealUtilsResolver @Inject constructor(
    private val consentNavigator: ConsentNavigator,
    private val activity: BaseActivity,
    override val bookingReportingHelper: BookingReportingHelper,
) : CoreRealUtilsResolver(), UtilsResolver {

    /**
     * Set by field injection after the constructor has run. Reading any of these lateinit fields
     * from an initializer would throw UninitializedPropertyAccessException. The Lazy wrapper also
     * delays creating the holder until get() is first called.
     */
    @Inject
    internal lateinit var businessDetailsSessionHolderProvider: Lazy<BusinessDetailsSessionHolder>

    /**
     * Same injection rules as the session holder above: set after construction, and created only
     * when get() is first called.
     */
    @Inject
    internal lateinit var businessDetailsCoordinatorProvider: Lazy<BusinessDetailsCoordinator>

    /**
     * Same injection rules as the fields above.
     */
    @Inject
    internal lateinit var inTouchRepositoryProvider: Lazy<InTouchRepository>

    /**
     * Backs photoViewerRepository below; not ready until field injection has run.
     */
    @Inject
    internal lateinit var photoViewerRepositoryProvider: Lazy<PhotoViewerRepository>

    /**
     * Backs pendingReviewsRepository below; not ready until field injection has run.
     */
    @Inject
    internal lateinit var pendingReviewsRepositoryProvider: Lazy<PendingReviewsRepository>

    /**
     * Each read calls get() on the Lazy, which creates the repository on the first read and
     * returns that same instance afterwards.
     */
    override val pendingReviewsRepository: PendingReviewsRepository
        get() = pendingReviewsRepositoryProvider.get()

    /**
     * Resolved through the Lazy on every read, like pendingReviewsRepository, so the instance is
     * created at most once.
     */
    override val photoViewerRepository: PhotoViewerRepository
        get() = photoViewerRepositoryProvider.get()

    /**
     * Taken from the application component, so the resolver's generated injector stays as it is.
     */
    override val quameraClubEnrollmentRepository: QuameraClubEnrollmentRepository
        get() = EntryPointAccessors.fromApplication(activity, ResolversEntryPoint::class.java).quameraClubEnrollmentRepository()

    /**
     * Built on the first read and kept for the life of this resolver. The activity's cacheResolver
     * and external-tools resolver are read at that first access, not at construction.
     */
    override val bookingApi: BookingApi by lazy {
        BookingApiImpl(
            cacheResolver = activity.cacheResolver,
            externalToolsAppResolver = activity.asResolversProvider().provideBasicExternalToolsAppResolver(),
        )
    }

    // region BasicUtilsResolver

    override fun openUrlInExternalBrowser(url: String?) {
        // A null or empty URL, or no app to open it, does nothing.
        url.letNotEmpty {
            // Uri.parse does not validate the string, so a malformed URL still reaches
            // startActivity; any exception it throws there stays inside runCatching.
            runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
    }

    override fun locationUtilsRequestLocation(
        showEnablePrompt: Boolean,
        showStandardDeclinedInfo: Boolean,
        resolutionRequestCode: Int,
        listener: LocationUtils.OnLocationListener,
    ) {
        // All four arguments go through unchanged, with the activity added as the first argument.
        LocationUtils.requestLocation(activity, showEnablePrompt, showStandardDeclinedInfo, resolutionRequestCode, listener)
    }

    /**
     * Obtained from the activity's services provider rather than constructed here, so that
     * provider decides the instance's lifetime.
     */
    override fun provideProviderDiscoveryPollService(): ProviderDiscoveryPollService =
        activity.asServicesProvider().provideProviderDiscoveryPollService()

    override fun locationUtilsIsLocationEnabled(): Boolean = LocationUtils.isLocationEnabled(activity)

    /**
     * Translated with the activity's context, so the text follows that activity's resources and
     * locale.
     */
    override fun textUtilsTranslateEnum(arg: Any): String = BasicTextUtils.translateEnum(activity, arg)

    // endregion

    override fun logout(type: LogoutUtils.Type) {
        LogoutUtils.logout(activity, type)
    }

    override fun downloadFile(
        fileToDownload: DownloadUtils.FileToDownload,
        downloadDirectory: DownloadUtils.DownloadDirectory,
        downloadIdListener: ((downloadId: Long) -> Unit)?
    ) {
        // downloadIdListener may be null and is passed on as it is.
        DownloadUtils.downloadFile(activity, fileToDownload, downloadDirectory, downloadIdListener)
    }

    override fun referralUtilsScheduleReferralEncouragementIfNeeded() {
        ReferralUtils.scheduleReferralEncouragementIfNeeded(activity)
    }

    /**
     * Reads the tracker's current value synchronously instead of querying the system, so it is
     * only as fresh as the tracker's last update.
     */
    override fun isNetworkConnected(): Boolean = NetworkStateTracker.isConnectedState.value

    /**
     * Each call wraps the lambda in a new listener object. Keep the returned object, because
     * unregisterConnectionListener needs the same instance that was registered.
     */
    override fun createConnectionListener(listener: (connected: Boolean) -> Unit): NetworkStateTracker.ConnectionListener =
        NetworkStateTracker.ConnectionListener { listener(it) }

    override fun registerConnectionListener(listener: NetworkStateTracker.ConnectionListener) {
        // Registration is global in NetworkStateTracker, not tied to this activity, so every
        // register needs a matching unregister of the same object.
        NetworkStateTracker.registerConnectionListener(listener)
    }

    override fun unregisterConnectionListener(listener: NetworkStateTracker.ConnectionListener) {
        NetworkStateTracker.unregisterConnectionListener(listener)
    }

    override fun shareUtilsShareText(text: String, callback: ((ShareUtils.ShareResult) -> Unit)?) {
        ShareUtils.shareText(activity, text, callback)
    }

    override fun shareUtilsShareImage(imageUrl: String, extraText: String?) {
        ShareUtils.shareImage(activity, imageUrl, extraText)
    }

    override fun requestPasswordReset(email: String, callback: () -> Unit) {
        PasswordResetUtils.requestPasswordReset(activity, email, callback)
    }

    override fun onboardingUtilsPreloadCategoryIcons() {
        OnboardingUtils.preloadCategoryIcons(activity)
    }

    /**
     * A null id is passed on as it is; the categories are looked up in the activity's cache
     * resolver.
     */
    override fun categoryUtilsFindCategoryById(categoryId: Int?): Category? =
        CategoryUtils.findCategoryById(categoryId, activity.cacheResolver)

    /**
     * A null action or null params from DeepLinkUtils become "" and an empty list, so callers
     * always get non-null values. For example, (null, null) turns into ("", emptyList()).
     */
    override fun deepLinkUtilsHandleUriDeepLink(
        uri: Uri,
        entrySource: DeepLinkUtils.EntrySource
    ): Pair<String, List<String>> =
        DeepLinkUtils.handleUriDeepLink(activity, uri, entrySource).let { (action, params) ->
            Pair(action.orEmpty(), params.orEmpty())
        }

    override fun serverUtilsCheckIfShouldGoToProduction(): Boolean =
        ServerUtils.checkIfShouldGoToProduction(activity.cacheResolver)

    /**
     * The first non-loopback address of the device, or an empty string.
     */
    override val localIpAddress: String
        get() = runCatching {
            // getNetworkInterfaces may return null or throw a SocketException; runCatching and
            // getOrNull turn either case into "". Interfaces are scanned in enumeration order, so
            // the first non-loopback address can be an IPv6 address rather than an IPv4 one.
            java.net.NetworkInterface.getNetworkInterfaces().toList()
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { !it.isLoopbackAddress }
                ?.hostAddress
        }.getOrNull().orEmpty()

    override fun deepLinkUtilsReportDeepLinkReceivedAction(
        deepLink: String,
        entrySource: DeepLinkUtils.EntrySource,
        action: String,
        params: List<String>,
        deepLinkTrafficData: DeepLinkTrafficData?
    ) {
        // No activity is passed here. The action and params are forwarded as given, typically the
        // values produced by deepLinkUtilsHandleUriDeepLink.
        DeepLinkUtils.reportDeepLinkReceivedAction(deepLink, entrySource, action, params, deepLinkTrafficData)
    }

    /**
     * Formatted with the activity's context, so the price text follows its locale and resources.
     */
    override fun textUtilsTranslatePrice(variant: Variant, currency: Currency): String =
        TextUtils.translatePrice(activity, variant, currency)

    override fun textUtilsTranslatePriceType(price: Double?, variantType: VariantType?, currency: Currency): String =
        TextUtils.translatePriceType(activity, price, variantType, currency)

    override fun openAdyen3Ds(threeDsData: ThreeDsData) {
        // Opened on top of this activity, from the given ThreeDsData.
        Adyen3dsUtils.start3dsWebView(activity, threeDsData)
    }

    override fun textUtilsTranslateTimeInterval(interval: TimeInterval): String =
        TextUtils.translateTimeInterval(activity, interval)

    /**
     * config may be null; the choice of unit is left to TextUtils.
     */
    override fun textUtilsGetDistanceUnit(config: Config?): String = TextUtils.getDistanceUnit(activity, config)

    override fun googlePayUtilsGetPaymentsClient(): PaymentsClient = GooglePayUtils.getPaymentsClient(activity)

    override fun locationDistanceBetween(
        latitude: Double,
        longitude: Double,
        lastLatitude: Double,
        lastLongitude: Double
    ): Float {
        // Location.distanceBetween writes the distance in metres into the first slot, and bearings
        // only into later slots if the array is longer, so one element is enough.
        val result = FloatArray(1)
        Location.distanceBetween(latitude, longitude, lastLatitude, lastLongitude, result)
        // Example: two points 0.001 degrees of latitude apart give about 111 metres.
        return result[0]
    }

    override fun permissionUtilsIsPermissionGranted(permissionGroup: PermissionGroup): Boolean =
        PermissionUtils.isPermissionGranted(activity, permissionGroup)

    override fun permissionUtilsCheckPermissionAndRun(
        permissionGroup: PermissionGroup,
        onGranted: () -> Unit,
        onDeclined: (() -> Unit)?,
        onPermissionRequestDecision: ((Boolean) -> Unit)?,
        showPermissionRequest: Boolean,
        showStandardDeclinedInfo: Boolean
    ) {
        // All six arguments go through unchanged and in the same order, with the activity
        // prepended.
        PermissionUtils.checkPermissionAndRun(
            activity,
            permissionGroup,
            onGranted,
            onDeclined,
            onPermissionRequestDecision,
            showPermissionRequest,
            showStandardDeclinedInfo
        )
    }

    /**
     * A null URL from BusinessUtils comes back as an empty string.
     */
    override fun businessUtilsGetCoverUrlOrPlaceholder(business: Business): String =
        BusinessUtils.getCoverUrlOrPlaceholder(business, activity.cacheResolver).orEmpty()

    override fun businessUtilsGetAddress(business: Business): String = BusinessUtils.getAddress(activity, business)

    override fun openAnalyticsFirstLayerConsentScreen(callback: (consentList: List<ServiceConsent>) -> Unit) {
        // Goes through consentNavigator, not the activity. The callback receives the list of
        // ServiceConsent values.
        consentNavigator.showFirstLayerConsentScreen(callback)
    }

    override fun openAnalyticsSecondLayerConsentScreen(callback: (consentList: List<ServiceConsent>) -> Unit) {
        // Same path as the first-layer screen, through consentNavigator.
        consentNavigator.showSecondLayerConsentScreen(callback)
    }

    override fun requestUtilsClearDelayedRequests() {
        // Takes no activity, so what it clears is not tied to this one.
        RequestUtils.clearDelayedRequests()
    }

    override fun googlePlayUtilsOpenAppPage(appPage: String) {
        GooglePlayUtils.openAppPage(activity, appPage)
    }

    override fun googlePlayUtilsOpenQuameraAppPage() {
        // Uses the activity's package name as the page, so it opens this app's own store page.
        GooglePlayUtils.openAppPage(activity, activity.packageName)
    }

    override fun googlePlayUtilsTryToShowGoogleReviewDialog(callback: (() -> Unit)?) {
        GooglePlayUtils.tryToShowReviewDialog(activity, callback)
    }

    override fun googlePlayUtilsGetDirection(latitude: Double, longitude: Double) {
        GooglePlayUtils.getDirections(activity, latitude, longitude)
    }

    override fun scheduleLocalAlarm(alarm: LocalAlarm) {
        // Both scheduling and cancelling go through LocalAlarmsUtils with the activity context.
        LocalAlarmsUtils.scheduleAlarm(activity, alarm)
    }

    override fun maintenanceModeSetNoShowing() {
        MaintenanceModeUtils.setNotShowing()
    }

    override fun addCalendarReminder(input: CalendarReminderInput) {
        GoogleCalUtils.addReminder(activity, input)
    }

    override fun cancelLocalAlarms(vararg alarms: LocalAlarm) {
        // The vararg is spread through unchanged; calling with no alarms passes an empty array.
        LocalAlarmsUtils.cancelAlarms(activity, *alarms)
    }

    /**
     * Asks NotificationManagerCompat whether notifications are enabled for the whole app;
     * individual channels are not checked.
     */
    override fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(activity).areNotificationsEnabled()

    override fun openNotificationChannelSettings() {
        PushNotificationsUtils.openSystemSettings(activity)
    }

    override fun autofillUtilsCommit() {
        AutofillUtils.commit(activity)
    }

    override fun contactUtilsGetContactFromContactsBook(callback: (isValid: Boolean?, contact: ContactUtils.Contact?) -> Unit) {
        ContactUtils.getContactFromContactsBook(activity, callback)
    }

    override fun isEmailPattern(text: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(text).matches()

    /**
     * Patterns.WEB_URL also accepts a host without a scheme, and the whole text must match.
     */
    override fun isWebUrlPattern(text: String): Boolean = Patterns.WEB_URL.matcher(text).matches()

    /**
     * Patterns.PHONE accepts digits with spaces, dashes, dots, parentheses and a leading plus. It
     * checks only the form of the text, not whether the number exists.
     */
    override fun isPhonePattern(text: String): Boolean = Patterns.PHONE.matcher(text).matches()

    override fun iterableUtilsHandleBranchDeepLink(deepLinkUrl: String) {
        IterableUtils.handleBranchDeepLink(deepLinkUrl)
    }

    /**
     * Read from the activity's resources on every access, so it reflects the current
     * configuration.
     */
    override val screenWidth: Int
        get() = activity.resources.displayMetrics.widthPixels

    /**
     * The Boolean comes straight from DeepLinkUtils.handleDeepLink.
     */
    override fun deepLinkUtilsHandleDeepLink(
        deepLinkAction: String,
        deepLinkParams: List<String>,
        onLoginCanceled: () -> Unit
    ): Boolean = DeepLinkUtils.handleDeepLink(activity, deepLinkAction, deepLinkParams, onLoginCanceled)

    /**
     * Moves the work to Dispatchers.Default, so a call from the main thread does not block it; the
     * caller suspends until the bytes are ready.
     */
    override suspend fun bitmapToByteArrayAndRecycle(bitmap: Bitmap): ByteArray =
        withContext(Dispatchers.Default) { BitmapUtils.toByteArrayAndRecycle(bitmap) }

    override fun loggedUserUtilsCallForLoggedUserOrLogin(
        showConfirmDialogFirst: Boolean,
        registrationPath: AnalyticsConstants.RegistrationPath?,
        cancelledCallback: (() -> Unit)?,
        callback: () -> Unit
    ) {
        // Adapts the Kotlin lambdas for LoggedUserUtils: callback is wrapped in a new lambda, and
        // cancelledCallback becomes a Runnable or stays null when not given.
        LoggedUserUtils.callForLoggedUserOrLoginFirst(
            activity = activity,
            callback = { callback() },
            showConfirmDialogFirst = showConfirmDialogFirst,
            registrationPath = registrationPath,
            cancelledCallback = cancelledCallback?.let { cancelled -> Runnable { cancelled() } },
        )
    }

    override fun emailUtilsSendEmail(email: String, subject: String?, body: String?) {
        // subject and body may be null and are passed on unchanged.
        EmailUtils.sendEmail(activity, email, subject, body)
    }

    override fun startImageCaptureActivity(
        type: ImageCaptureUtils.Type,
        imageCropMode: ImageCropMode,
        mode: ImageCaptureUtils.Mode,
        extraConfiguration: ImageCaptureUtils.ExtraConfiguration
    ) {
        // All four capture settings are forwarded, with the activity as the first argument.
        ImageCaptureUtils.startImageCapture(activity, type, imageCropMode, mode, extraConfiguration)
    }
}
