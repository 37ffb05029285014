/*
 * Provides a common base for activities: it exposes the injected resolvers through the Navigator
 * properties, and it attaches a session-expiry listener to the request resolver only while the
 * activity is resumed. Legacy activity results are passed on to registered processors. Navigation
 * and delayed actions go through shared utilities and one lazily created handler. Network calls go
 * through resolve, which hands the call to the core request resolver and adapts its callbacks to
 * the UI thread, the progress dialog and error toasts. Every resolver getter reads the lateinit
 * container, so none may be read before injection fills it.
 */
package net.quamera.customer.activities.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.util.Consumer
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.api.GoogleApiClient
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import net.quamera.common.base.core.logic.resolvers.CoreRequestsResolver
import net.quamera.common.base.navigation.Navigator
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.QuameraHandler
import net.quamera.customer.R
import net.quamera.customer.activities.booking.OldBookingConfirmActivity
import net.quamera.customer.activities.bookingpayment.OldBookingSummaryAndTransactionActivity
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.android.utils.ui.ViewUtils
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.RequestResultListener
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.RequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.payments.logic.utils.NethoneUtils
import net.quamera.customer.utils.ImageCaptureUtils
import net.quamera.customer.utils.LogoutUtils
import net.quamera.customer.utils.MaintenanceModeUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.customer.utils.analytics.AnalyticsResolver
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import retrofit2.Call

/**
 * Base activity for project
 *
 */
@AndroidEntryPoint
abstract class BaseActivity : Hilt_BaseActivity(), Navigator {

    /**
     * Holds the locale read from the cache in onCreate, and stays null until then.
     */
    private var locale: Locale? = null

    private val defaultHandler: QuameraHandler by lazy { QuameraHandler() }

    /**
     * Acts only when the response carries a RequestConnectionException with an error whose field
     * is "access_token". A null response, a response with no exception, and any other exception
     * type are all ignored.
     */
    private val genericErrorRequestResultListener = RequestResultListener { response ->
        if (response?.hasException() == true) {
            val exception = response.exception
            (exception as? RequestConnectionException)?.errors?.apply {
                if (firstOrNull { it.field == "access_token" } != null) {
                    // On the two old booking screens an expired token is neither reported nor
                    // logged out.
                    if (this@BaseActivity !is OldBookingSummaryAndTransactionActivity &&
                        this@BaseActivity !is OldBookingConfirmActivity
                    ) {
                        // Report expired session token
                        cacheResolver.apply {
                            analyticsResolver.apply {
                                // The expiry is reported with the cached access token only when
                                // the cache says a user is logged in; the logout below runs either
                                // way.
                                if (isLoggedIn) {
                                    reportExpiredSessionToken(accessToken)
                                }
                            }
                        }
                        LogoutUtils.logout(
                            this@BaseActivity,
                            LogoutUtils.Type.AccessTokenExpired
                        )
                    }
                }
            }
        }
    }

    // region resolvers

    @Inject
    lateinit var resolvers: Resolvers

    /**
     * Each getter reads the injected container on every access; reading one before injection
     * throws, because the container is lateinit.
     */
    override val requestsResolver: RequestsResolver
        get() = resolvers.requestsResolver

    override val resourcesResolver: ResourcesResolver
        get() = resolvers.resourcesResolver

    override val cacheResolver: CacheResolver
        get() = resolvers.cacheResolver

    override val analyticsResolver: AnalyticsResolver
        get() = resolvers.analyticsResolver

    override val legacyResultResolver: LegacyResultResolver
        get() = resolvers.legacyResultResolver

    override val localizationHelperResolver: LocalizationHelperResolver
        get() = resolvers.localizationHelperResolver

    override val utilsResolver: UtilsResolver
        get() = resolvers.utilsResolver

    override val externalToolsResolver: ExternalToolsResolver
        get() = resolvers.externalToolsResolver

    override val firestoreResolver: BasicFirestoreResolver
        get() = resolvers.firestoreResolver

    // endregion

    val imageSinglePickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        ImageCaptureUtils.createImageSingleLauncher(this)
    /**
     * Both launchers are created as field initializers, so they exist from construction, before
     * onCreate runs.
     */
    val imageMultiPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        ImageCaptureUtils.createImageMultiLauncher(this)

    /**
     * Each processor receives the triple (requestCode, resultCode, data) for every legacy result.
     */
    private val onActivityResultProcessors = mutableListOf<Consumer<Triple<Int, Int, Intent?>>>()

    fun addOnActivityResultProcessor(processor: Consumer<Triple<Int, Int, Intent?>>) {
        // Duplicates are kept, so a processor added twice is called twice per result.
        onActivityResultProcessors += processor
    }

    fun removeOnActivityResultProcessor(processor: Consumer<Triple<Int, Int, Intent?>>) {
        // Removes only the first matching occurrence; an absent processor is ignored.
        onActivityResultProcessors -= processor
    }

    fun startImagePickerAction(type: ImageCaptureUtils.Type) {
        // Both types request image-only media; the type only chooses which launcher opens the
        // picker.
        val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        when (type) {
            is ImageCaptureUtils.Type.Single -> imageSinglePickerLauncher.launch(request)
            is ImageCaptureUtils.Type.Multi -> imageMultiPickerLauncher.launch(request)
        }
    }

    @Deprecated("Overrides the deprecated Activity callback")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every processor sees every result, whatever its request code, so each processor must
        // filter by code itself.
        super.onActivityResult(requestCode, resultCode, data)
        // A copy, since a processor may remove itself while it handles the result.
        onActivityResultProcessors.toList().forEach { it.accept(Triple(requestCode, resultCode, data)) }
    }

    /**
     * Built on first access. Auto-manage ties the connection to this activity's lifecycle, and the
     * null listener means no connection-failure callback is registered.
     */
    val credentialsGoogleApiClient: GoogleApiClient by lazy {
        GoogleApiClient.Builder(this)
            .enableAutoManage(this, null)
            .addApi(Auth.CREDENTIALS_API)
            .build()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set locale
        locale = cacheResolver.getLocale()
    }

    /**
     * Every touch is first passed to NethoneUtils, then dispatched normally, and the result of
     * normal dispatch is returned; this makes the utility only an observer of touches.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        NethoneUtils.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    protected override fun onResume() {
        super.onResume()
        // Set on resume and cleared on pause, so only the foreground activity handles token
        // expiry. When A opens B, A's onPause clears the listener before B's onResume sets B's
        // own.
        requestsResolver.setGenericErrorRequestResultListener(genericErrorRequestResultListener)
    }

    protected override fun onPause() {
        super.onPause()
        requestsResolver.setGenericErrorRequestResultListener(null)
    }

    /**
     * The soft keyboard is hidden before either exit path.
     */
    protected override fun onBackPressedAction() {
        ViewUtils.hideSoftKeyboard(this)
        if (hasCustomTransition()) {
            finishAfterTransition()
        } else {
            NavigationUtilsOld.cancel(this)
        }
    }

    /**
     * Whether back goes through the default activity handling, which plays the window's own exit
     * transition, instead of NavigationUtilsOld.cancel.
     */
    open fun hasCustomTransition(): Boolean = false

    /*
     * Block starting activities while maintenance mode is showing
     */
    @Deprecated("This method has been deprecated in favor of using the Activity Result API")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // While maintenance mode is showing, the start is dropped silently, and no result ever
        // arrives for that request code.
        if (MaintenanceModeUtils.isShowing) {
            return
        }
        super.startActivityForResult(intent, requestCode, options)
    }

    override fun navigateTo(another: CommonEntryDataObject) {

        // Satisfies the Navigator contract without shared views.
        navigateTo(another, null)
    }

    fun navigateTo(another: CommonEntryDataObject, sharedViews: List<View>? = null) {

        // Confirm-dialog entries get extra handling before the generic start.
        if (another is ConfirmDialogEntryDataObject) {
            handleConfirmDialogEntryDataObjectIfNeeded(another)
        }

        NavigationUtils.start(this as Activity, another, sharedViews)
    }

    override fun navigateWithDelayTo(another: CommonEntryDataObject, delay: Int?) {
        navigateWithDelayTo(another, null, delay)
    }

    fun navigateWithDelayTo(
        another: CommonEntryDataObject,
        sharedViews: List<View>? = null,
        delay: Int? = null
    ) {
        // A null delay falls back to the animation_duration integer resource. For example, delay =
        // 0 posts at once, while omitting the delay waits that resource's value. The navigation
        // runs on the default handler.
        postDelayedAction(
            delay = delay ?: resources.getInteger(
                R.integer.animation_duration
            ),
            action = {
                navigateTo(another, sharedViews)
            }
        )
    }

    override fun finishWithResult(result: CommonExitDataObject) {

        // Hands the exit object to NavigationUtils, which owns how the result is delivered and the
        // activity finished.
        NavigationUtils.finishWithResult(this as Activity, result)
    }

    /**
     * Removes callbacks and messages on default handler
     * @token you can use activity, fragment, etc to remove callbacks only associated with this caller
     */
    @JvmOverloads
    fun removeCallbacksAndMessagesOnDefaultHandler(token: Any? = null) {
        // Touching this also creates the default handler if nothing has used it yet.
        defaultHandler.safeRemoveCallbacksAndMessages(token)
    }

    /**
     * Posts action with delay time
     * @delay in milliseconds, default is 500ms
     */
    @JvmOverloads
    fun postDelayedAction(
        delay: Int = 500,
        handler: QuameraHandler? = null,
        action: Runnable
    ) {
        (handler ?: defaultHandler).apply {
            // A caller-supplied handler takes precedence; without one, the shared default handler
            // is used.
            postDelayedAction(delay, action)
        }
    }

    @JvmOverloads
    fun <T> getRequestEndpoint(
        requestEndpointClass: Class<T>,
        requestType: RequestType = RequestType.Quamera()
    ): T {
        // Defaults to RequestType.Quamera(); other request types pick a different endpoint
        // configuration inside the resolver.
        return requestsResolver.getRequestEndpoint(requestEndpointClass, requestType)
    }

    @JvmOverloads
    fun <T : BaseResponse> resolve(
        requestCall: Call<out T>,
        showLoader: Boolean = true,
        showErrorFromException: Boolean = true,
        callCallbackInUiThread: Boolean = true,
        callback: (T) -> Unit,
        errorCallback: ((BaseResponse) -> Unit)? = null,
        nullResponseCallback: (() -> Unit)? = null
    ) {
        (requestsResolver as CoreRequestsResolver).resolve(
            requestCall = requestCall,
            callback = {
                if (callCallbackInUiThread) {
                    // Requires requestsResolver to be a CoreRequestsResolver, or the cast above
                    // throws. With callCallbackInUiThread set, the success callback is posted to
                    // the UI thread.
                    runOnUiThread {
                        try {
                            // The generic cast is unchecked, so a type mismatch surfaces as a
                            // ClassCastException inside callback. On this path the same response
                            // is then given to errorCallback, and when errorCallback is null the
                            // exception is swallowed.
                            callback.invoke(it as T)
                        } catch (e: ClassCastException) {
                            errorCallback?.invoke(it)
                        }
                    }
                } else {
                    // Off the UI-thread path, callback runs on whatever thread the resolver uses,
                    // and nothing here catches a ClassCastException.
                    callback.invoke(it as T)
                }
            },
            // error
            errorCallback = {
                errorCallback?.run {
                    // The error callback is always posted to the UI thread, whatever
                    // callCallbackInUiThread says, and is skipped when null.
                    runOnUiThread {
                        invoke(it)
                    }
                }
            },
            // on null response
            nullResponseCallback = {
                nullResponseCallback?.run {
                    // The null-response callback is likewise always posted to the UI thread.
                    runOnUiThread {
                        invoke()
                    }
                }
            },
            // on loading
            onShowProgressDialog = {
                if (showLoader) {
                    // The resolver signals true to show the loader and false to hide it; with
                    // showLoader false, both signals are ignored.
                    if (it) {
                        showProgressDialog()
                    } else {
                        hideProgressDialog()
                    }
                }
            },
            // on exception
            onShowErrorToastFromExceptionEvent = {
                if (showErrorFromException) {
                    // The toast is built from the exception only when showErrorFromException is
                    // true.
                    UiUtils.showToastFromException(this, it)
                }
            },
        )
    }
}
