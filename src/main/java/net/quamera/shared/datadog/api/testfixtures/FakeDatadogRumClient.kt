/*
 * Records each DatadogRumClient call in public lists, counters and flags instead of sending
 * anything, so tests can check what the code under test called and in what order. Each override
 * appends one entry or overwrites one value, and nothing is ever removed, so records pile up until
 * the test makes a new instance. Calls are not checked against each other: a stop without a start,
 * or a repeated start, is recorded as given.
 */
package net.quamera.shared.datadog.api.testfixtures

import android.webkit.WebView
import net.quamera.shared.datadog.api.DatadogRumClient
import net.quamera.shared.datadog.api.DatadogRumErrorSource

/**
 * In-memory [DatadogRumClient] for unit tests.
 */
class FakeDatadogRumClient : DatadogRumClient {

    /**
     * Each wrapper holds the arguments of one call, and data class equality lets tests compare
     * expected entries by value.
     */
    data class TrackWebViewCall(val webView: WebView, val allowedHosts: List<String>)
    data class GlobalAttribute(val key: String, val value: Any?)
    data class ReportedCustomAction(val actionName: String, val attributes: Map<String, Any?>)
    data class StartedCustomView(val viewKey: String, val attributes: Map<String, Any?>)
    data class FeatureFlagEvaluation(val featureFlagKey: String, val variation: String)
    data class ReportedRumError(
        val throwable: Throwable,
        val message: String?,
        val source: DatadogRumErrorSource,
        val attributes: Map<String, Any?>,
    )

    /**
     * Stays null until applyConsent is first called, and keeps only the latest value, so an
     * earlier grant is not visible afterwards.
     */
    var lastConsentGranted: Boolean? = null
    var reportAppFullyDisplayedInvocations: Int = 0
    var clearGlobalAttributesInvocations: Int = 0
    /**
     * Once set, it stays true because nothing resets it.
     */
    var launchTtfdPending: Boolean = false

    val trackWebViewCalls: MutableList<TrackWebViewCall> = mutableListOf()
    /**
     * A null argument is stored as its own entry, so clearing the user shows up as null in order.
     */
    val setUserIdCalls: MutableList<String?> = mutableListOf()
    val addedGlobalAttributes: MutableList<GlobalAttribute> = mutableListOf()
    val removedGlobalAttributeKeys: MutableList<String> = mutableListOf()
    val startedCustomActions: MutableList<String> = mutableListOf()
    val stoppedCustomActions: MutableList<String> = mutableListOf()
    val reportedCustomActions: MutableList<ReportedCustomAction> = mutableListOf()
    val startedCustomViews: MutableList<StartedCustomView> = mutableListOf()
    val stoppedCustomViews: MutableList<String> = mutableListOf()
    val featureFlagEvaluations: MutableList<FeatureFlagEvaluation> = mutableListOf()
    val reportedErrors: MutableList<ReportedRumError> = mutableListOf()

    override fun trackWebView(webView: WebView, allowedHosts: List<String>) {
        trackWebViewCalls.add(TrackWebViewCall(webView, allowedHosts))
    }

    override fun applyConsent(granted: Boolean) {
        lastConsentGranted = granted
    }

    override fun setUserId(userId: String?) {
        setUserIdCalls.add(userId)
    }

    override fun addRumGlobalAttribute(key: String, value: Any?) {
        addedGlobalAttributes.add(GlobalAttribute(key, value))
    }

    override fun removeRumGlobalAttribute(key: String) {
        removedGlobalAttributeKeys.add(key)
    }

    /**
     * Only counts the call and leaves addedGlobalAttributes untouched, so tests work out attribute
     * state from the add, remove and clear records together.
     */
    override fun clearRumGlobalAttributes() {
        clearGlobalAttributesInvocations += 1
    }

    override fun startRumCustomAction(actionName: String) {
        startedCustomActions.add(actionName)
    }

    override fun stopRumCustomAction(actionName: String) {
        stoppedCustomActions.add(actionName)
    }

    /**
     * The Map<String, Any> argument fits the Map<String, Any?> field because read-only Kotlin maps
     * are covariant in their values.
     */
    override fun reportRumCustomAction(actionName: String, attributes: Map<String, Any>) {
        reportedCustomActions.add(ReportedCustomAction(actionName, attributes))
    }

    override fun startRumCustomView(viewKey: String, attributes: Map<String, Any>) {
        startedCustomViews.add(StartedCustomView(viewKey, attributes))
    }

    override fun stopRumCustomView(viewKey: String) {
        stoppedCustomViews.add(viewKey)
    }

    override fun markLaunchTtfdPending() {
        launchTtfdPending = true
    }

    /**
     * Counts every call, so a second call makes the count 2 rather than being ignored.
     */
    override fun reportAppFullyDisplayedOnce() {
        reportAppFullyDisplayedInvocations += 1
    }

    override fun reportFeatureFlagEvaluation(featureFlagKey: String, variation: String) {
        featureFlagEvaluations.add(FeatureFlagEvaluation(featureFlagKey, variation))
    }

    override fun reportRumError(
        throwable: Throwable,
        source: DatadogRumErrorSource,
        message: String?,
        attributes: Map<String, Any>,
    ) {
        // The arguments are passed in a different order because ReportedRumError declares message
        // before source.
        reportedErrors.add(ReportedRumError(throwable, message, source, attributes))
    }
}
