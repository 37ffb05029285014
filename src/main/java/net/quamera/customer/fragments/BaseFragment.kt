/*
 * A base fragment for screens hosted by MainActivity. Nearly every service it offers is forwarded
 * to that host: navigation, progress dialogs, network endpoints, request resolution and the
 * resolver objects. The host is captured in onAttach, so any call that reaches the host before
 * attach, or through a fragment attached to another activity, fails. The fragment's own lifecycle
 * hooks apply the soft-input mode and light status bar on attach and block touches from reaching
 * views beneath it once the view exists. Delayed work runs through a handler that is created
 * lazily and reused.
 */
package net.quamera.customer.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import net.quamera.common.base.navigation.Navigator
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.QuameraHandler
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.MainActivity
import net.quamera.customer.R
import net.quamera.customer.basic.android.fragments.BasicFragment
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.android.utils.ui.ViewUtils
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.RequestsResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.utils.analytics.AnalyticsResolver
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import retrofit2.Call

/**
 * Implements Navigator by forwarding to the host, so subclasses can be driven through the shared
 * navigation contract.
 */
open class BaseFragment : BasicFragment(), Navigator {
    /**
     * Set only in onAttach, so reading it earlier throws UninitializedPropertyAccessException;
     * contextActivity and every resolver getter depend on it.
     */
    private lateinit var activity: MainActivity

    private var rootView: View? = null
    /**
     * Holds the value from getCustomSoftInputMode, read once in onAttach; later changes to that
     * override are not picked up until the next attach.
     */
    private var customSoftInputMode: Int? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.d(TAG, StringUtils.formatSafe("onActivityResult(): requestCode[%d], resultCode[%d]", requestCode, resultCode))
        // Reapplies this fragment's soft-input mode to the host window after a result arrives.
        handleSoftInputMode()
    }

    private var mAttached = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mAttached = true
        Log.v(TAG, "onAttach(): $this")

        // Throws ClassCastException when the host is not a MainActivity.
        activity = context as MainActivity
        customSoftInputMode = getCustomSoftInputMode()
        handleSoftInputMode()

        UiUtils.setLightStatusBar(activity)
    }

    private fun handleSoftInputMode() {
        // The window belongs to the activity, so the mode set here applies to the whole screen,
        // not just this fragment; null falls back to ADJUST_PAN.
        contextActivity.window?.setSoftInputMode(customSoftInputMode
            ?: WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    /**
     * Subclasses return a WindowManager soft-input constant, for example SOFT_INPUT_ADJUST_RESIZE,
     * to replace the ADJUST_PAN default.
     */
    protected open fun getCustomSoftInputMode(): Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept so onApplyWindowInsetTop can pad the root view when insets arrive later.
        rootView = view

        // Called on every view creation, including re-creation after onDestroyView, so the host is
        // notified more than once for the same fragment.
        activity.onFragmentCreated()
    }

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onViewCreated, so view is already set when the root is made
        // clickable.
        disableInputEventsPassing()
    }

    private fun disableInputEventsPassing() {
        // Make the root view clickable and focusable, so that input events are not passed
        // to views beneath the fragment; hide the soft keyboard when it gains focus.
        view?.let { v ->
            v.isClickable = true
            v.isFocusable = true
            v.isFocusableInTouchMode = true

            // Focus moves to the root when the user taps empty space, which closes any open
            // keyboard.
            v.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    ViewUtils.hideSoftKeyboard(activity as Activity, false)
                }
            }
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // A nextAnim of 0 means the transaction supplied no animation resource, so the superclass
        // decides; otherwise the resource is loaded with the host as context.
        return if (nextAnim != 0) {
            AnimationUtils.loadAnimation(activity, nextAnim)
        } else {
            super.onCreateAnimation(transit, enter, nextAnim)
        }
    }

    open fun onBackRequested() {
        // Default back handling closes this fragment through the host; subclasses override to
        // intercept.
        activity.onClose(this)
    }

    val contextActivity: MainActivity
        get() {
            return activity
        }

    fun getContextString(resId: Int): String {
        return activity.getString(resId)
    }

    val contextResources: Resources
        get() {
            return activity.resources
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.v(TAG, "onCreate(): $this")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Workaround for Android bug 19917.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE")

        super.onSaveInstanceState(outState)
        Log.v(TAG, "onSaveInstanceState(): $this")
    }

    override fun onDetach() {
        super.onDetach()
        mAttached = false
        Log.v(TAG, "onDetach(): $this")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.v(TAG, "onDestroyView(): $this")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.v(TAG, "onDestroy(): $this")
    }

    fun showProgressDialog() {
        Log.v(TAG, "showProgressDialog(): $this")
        activity.showProgressDialog()
    }

    fun hideProgressDialog() {
        Log.v(TAG, "hideProgressDialog(): $this")
        activity.hideProgressDialog()
    }

    /**
     * Created on the first postDelayedAction call that has no explicit handler, then shared by all
     * later such calls from this fragment.
     */
    private val defaultHandler: QuameraHandler by lazy { QuameraHandler() }

    /**
     * Only the top padding is replaced, so the left, right and bottom padding set in the layout
     * survives; an inset of 24 gives a top padding of 24.
     */
    open fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        rootView?.let {
            it.setPadding(it.paddingLeft, insetTop, it.paddingRight, it.paddingBottom)
        }
        return true // this expression specifies whether fragment consumes insets or passes it lower to handle
    }

    override fun navigateTo(another: CommonEntryDataObject) {
        // The Navigator form has no shared views, so it passes null for the transition views.
        navigateTo(another, null)
    }

    fun navigateTo(another: CommonEntryDataObject, sharedViews: List<View>? = null) =
        contextActivity.navigateTo(another, sharedViews)

    override fun navigateWithDelayTo(another: CommonEntryDataObject, delay: Int?) {
        navigateWithDelayTo(another, null, delay)
    }

    fun navigateWithDelayTo(another: CommonEntryDataObject, sharedViews: List<View>? = null, delay: Int? = null) {
        // A null delay falls back to the animation_duration integer resource, so navigation waits
        // as long as the screen animation.
        val navigationDelay = delay ?: contextResources.getInteger(R.integer.animation_duration)

        postDelayedAction(navigationDelay) { navigateTo(another, sharedViews) }
    }

    override fun finishWithResult(result: CommonExitDataObject) {
        // The result object is not used; finishing only closes this fragment through the host.
        activity.onClose(fragment = this)
    }

    /**
     * Uses a delay of 500 and the default handler.
     */
    fun postDelayedAction(action: Runnable) = postDelayedAction(500, null, action)

    fun postDelayedAction(delay: Int, action: Runnable) = postDelayedAction(delay, null, action)

    /**
     * Either the supplied handler or the lazily created default runs the action; the delay is
     * passed through unchanged.
     */
    fun postDelayedAction(delay: Int = 500, handler: QuameraHandler? = null, action: Runnable) =
        (handler ?: defaultHandler).postDelayedAction(delay, action)

    /**
     * Delegates with RequestType.Quamera(), the same value the next overload uses as its default.
     */
    fun <T> getRequestEndpoint(requestEndpointClass: Class<T>): T {
        return getRequestEndpoint(requestEndpointClass, RequestType.Quamera())
    }

    fun <T> getRequestEndpoint(requestEndpointClass: Class<T>, requestType: RequestType = RequestType.Quamera()): T {
        return activity.getRequestEndpoint(requestEndpointClass, requestType)
    }

    /**
     * Each shorter overload fills the omitted flags with true and the omitted callbacks with null,
     * so every chain ends in the full overload below.
     */
    fun <T : BaseResponse> resolve(
        requestCall: Call<out T>, callback: (T) -> Unit) {
        resolve(requestCall, showLoader = true, showErrorFromException = true, callCallbackInUiThread = true,
            callback = callback)
    }

    fun <T : BaseResponse> resolve(
        requestCall: Call<out T>, showLoader: Boolean, callback: (T) -> Unit) {
        resolve(requestCall, showLoader, showErrorFromException = true, callCallbackInUiThread = true,
            callback = callback)
    }

    fun <T : BaseResponse> resolve(
        requestCall: Call<out T>, showLoader: Boolean, showErrorFromException: Boolean, callback: (T) -> Unit) {
        resolve(requestCall, showLoader, showErrorFromException, callCallbackInUiThread = true,
            callback = callback)
    }

    fun <T : BaseResponse> resolve(
        requestCall: Call<out T>, showLoader: Boolean, showErrorFromException: Boolean, callCallbackInUiThread: Boolean,
        callback: (T) -> Unit) {
        // Passing both callbacks as null means only the success callback receives anything from
        // this overload.
        resolve(requestCall, showLoader, showErrorFromException, callCallbackInUiThread,
            callback = callback, errorCallback = null, null)
    }

    fun <T : BaseResponse> resolve(
        requestCall: Call<out T>, showLoader: Boolean, showErrorFromException: Boolean, callCallbackInUiThread: Boolean,
        callback: (T) -> Unit, errorCallback: ((BaseResponse) -> Unit)?) {
        resolve(requestCall, showLoader, showErrorFromException, callCallbackInUiThread,
            callback = callback, errorCallback = errorCallback, null)
    }

    fun <T : BaseResponse> resolve(
        requestCall: Call<out T>, showLoader: Boolean = true, showErrorFromException: Boolean = true,
        callCallbackInUiThread: Boolean = true, callback: (T) -> Unit,
        errorCallback: ((BaseResponse) -> Unit)? = null, nullResponseCallback: (() -> Unit)? = null) {
        // The request lifecycle, loader, error display and thread switching all happen in the
        // host, with these arguments forwarded unchanged.
        activity.resolve(requestCall, showLoader, showErrorFromException, callCallbackInUiThread, callback,
            errorCallback, nullResponseCallback)
    }

    /**
     * Each resolver getter reads the host's instance on every access instead of caching it, so it
     * needs the fragment to have been attached.
     */
    val requestsResolver: RequestsResolver
        get() {
            return activity.requestsResolver
        }

    val resourcesResolver: ResourcesResolver
        get() {
            return activity.resourcesResolver
        }

    val cacheResolver: CacheResolver
        get() {
            return activity.cacheResolver
        }

    val analyticsResolver: AnalyticsResolver
        get() {
            return activity.analyticsResolver
        }

    val legacyResultResolver: LegacyResultResolver
        get() {
            return activity.legacyResultResolver
        }

    val localizationHelperResolver: LocalizationHelperResolver
        get() {
            return activity.localizationHelperResolver
        }

    val utilsResolver: UtilsResolver
        get() {
            return activity.utilsResolver
        }

    val externalToolsResolver: ExternalToolsResolver
        get() {
            return activity.externalToolsResolver
        }

    val firestoreResolver: BasicFirestoreResolver
        get() {
            return activity.firestoreResolver
        }

    companion object {
        /**
         * Private to this class, so log lines from these shared methods carry this tag no matter
         * which subclass calls them.
         */
        private const val TAG = "BaseFragment"
    }
}
