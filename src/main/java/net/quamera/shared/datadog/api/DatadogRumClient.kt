package net.quamera.shared.datadog.api

import android.webkit.WebView

/**
 * App code calls RUM through this interface instead of the Datadog SDK directly.
 */
interface DatadogRumClient {
    fun applyConsent(granted: Boolean)

    fun setUserId(userId: String?)
    fun clearRumGlobalAttributes()
    fun addRumGlobalAttribute(key: String, value: Any?)
    fun removeRumGlobalAttribute(key: String)

    /**
     * Marks the launch time-to-full-display as pending, to be reported later by [reportAppFullyDisplayedOnce].
     */
    fun markLaunchTtfdPending()

    /**
     * Reports that the app is fully displayed. Only reported once.
     */
    fun reportAppFullyDisplayedOnce()

    /**
     * stopRumCustomView must get the same viewKey that startRumCustomView was given.
     */
    fun startRumCustomView(viewKey: String, attributes: Map<String, Any> = emptyMap())
    fun stopRumCustomView(viewKey: String)

    /**
     * Start and stop are matched by actionName. reportRumCustomAction records an action in one
     * call, without a start/stop pair.
     */
    fun startRumCustomAction(actionName: String)
    fun stopRumCustomAction(actionName: String)
    fun reportRumCustomAction(actionName: String, attributes: Map<String, Any> = emptyMap())

    /**
     * message may be null, and attributes default to empty.
     */
    fun reportRumError(throwable: Throwable, source: DatadogRumErrorSource, message: String? = null, attributes: Map<String, Any> = emptyMap())

    /**
     * Call this when a feature flag is evaluated.
     *
     * @param featureFlagKey a unique key that identifies the feature flag
     * @param variation a variation identifier for that evaluation, for example "enabled" / "disabled" for boolean feature flags
     */
    fun reportFeatureFlagEvaluation(featureFlagKey: String, variation: String)

    /**
     * Registers a WebView for RUM tracking.
     *
     * @param webView The WebView instance to track.
     * @param allowedHosts Hosts allowed for tracking.
     */
    fun trackWebView(webView: WebView, allowedHosts: List<String>)
}
