/*
 * Forwards the app's RUM calls to the Datadog Android SDK, wrapping every SDK call in
 * executionPolicy.ifRumEnabled. Most methods log the call through Timber, then act on
 * GlobalRumMonitor or the Datadog instance. Two volatile flags drive the one-time launch
 * time-to-full-display report: markLaunchTtfdPending must run first, or
 * reportAppFullyDisplayedOnce does nothing. Errors get a resolved message and an SDK error source
 * before they are sent.
 */
package net.quamera.shared.datadog.impl

import android.webkit.WebView
import com.datadog.android.Datadog
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.RumActionType
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.webview.WebViewTracking
import javax.inject.Inject
import net.quamera.shared.datadog.api.DatadogExecutionPolicy
import net.quamera.shared.datadog.api.DatadogRumClient
import net.quamera.shared.datadog.api.DatadogRumErrorSource
import timber.log.Timber

internal class RealDatadogRumClient @Inject constructor(
    private val executionPolicy: DatadogExecutionPolicy,
) : DatadogRumClient {

    /**
     * Set true only after the SDK report succeeds and never reset here, so one instance reports
     * full display at most once.
     */
    @Volatile
    private var appFullyDisplayedReported = false

    /**
     * Set by [markLaunchTtfdPending]; [reportAppFullyDisplayedOnce] only reports while this is set,
     * and clears it once the report was sent.
     */
    @Volatile
    private var launchTtfdPending = false

    override fun trackWebView(webView: WebView, allowedHosts: List<String>) {
        // Only pages whose hosts appear in allowedHosts are linked to RUM by the SDK.
        executionPolicy.ifRumEnabled { WebViewTracking.enable(webView, allowedHosts) }
    }

    override fun applyConsent(granted: Boolean) {
        executionPolicy.ifRumEnabled {
            // Consent is a boolean switch: true maps to GRANTED and false to NOT_GRANTED.
            Datadog.getInstance().setTrackingConsent(
                if (granted) TrackingConsent.GRANTED
                else TrackingConsent.NOT_GRANTED,
            )
        }
    }

    override fun setUserId(userId: String?) {
        executionPolicy.ifRumEnabled {
            // A null userId clears any user info set earlier instead of storing a null id.
            if (userId != null) Datadog.getInstance().setUserInfo(userId) else Datadog.getInstance().clearUserInfo()
        }
    }

    override fun addRumGlobalAttribute(key: String, value: Any?) {
        executionPolicy.ifRumEnabled {
            Timber.d("add $key: $value")
            GlobalRumMonitor.get().addAttribute(key, value)
        }
    }

    override fun removeRumGlobalAttribute(key: String) {
        executionPolicy.ifRumEnabled {
            Timber.d("remove $key")
            GlobalRumMonitor.get().removeAttribute(key)
        }
    }

    override fun clearRumGlobalAttributes() {
        executionPolicy.ifRumEnabled {
            Timber.d("clear global attributes")
            GlobalRumMonitor.get().clearAttributes()
        }
    }

    override fun startRumCustomAction(actionName: String) {
        executionPolicy.ifRumEnabled {
            Timber.d("start $actionName")
            // The matching stopRumCustomAction must pass the same name, because the SDK pairs
            // start and stop by action type and name.
            GlobalRumMonitor.get().startAction(RumActionType.CUSTOM, actionName, emptyMap())
        }
    }

    override fun stopRumCustomAction(actionName: String) {
        executionPolicy.ifRumEnabled {
            Timber.d("stop $actionName")
            GlobalRumMonitor.get().stopAction(RumActionType.CUSTOM, actionName, emptyMap())
        }
    }

    override fun reportRumCustomAction(actionName: String, attributes: Map<String, Any>) {
        executionPolicy.ifRumEnabled {
            Timber.d("report $actionName")
            if (attributes.isNotEmpty()) Timber.d("attributes $attributes")
            GlobalRumMonitor.get().addAction(RumActionType.CUSTOM, actionName, attributes)
        }
    }

    override fun startRumCustomView(viewKey: String, attributes: Map<String, Any>) {
        executionPolicy.ifRumEnabled {
            Timber.d("start view: $viewKey")
            if (attributes.isNotEmpty()) Timber.d("view attributes $attributes")
            // The view key is used as both key and name, so stopRumCustomView must receive the
            // same viewKey to end this view.
            GlobalRumMonitor.get().startView(viewKey, viewKey, attributes)
        }
    }

    override fun stopRumCustomView(viewKey: String) {
        executionPolicy.ifRumEnabled {
            Timber.d("stop view $viewKey")
            GlobalRumMonitor.get().stopView(viewKey)
        }
    }

    override fun markLaunchTtfdPending() {
        launchTtfdPending = true
    }

    override fun reportAppFullyDisplayedOnce() {
        // This check runs before the policy. With nothing pending, or a report already sent, the
        // call costs nothing.
        if (!launchTtfdPending || appFullyDisplayedReported) return
        executionPolicy.ifRumEnabled {
            // Returning here leaves both flags unchanged, so the pending report stays armed and a
            // later call can send it once the SDK is initialized.
            if (!Datadog.isInitialized()) {
                return@ifRumEnabled
            }
            Timber.d("report app fully displayed")
            GlobalRumMonitor.get().reportAppFullyDisplayed()
            // Both flags change only after the report is handed to the monitor, so every earlier
            // exit leaves the state untouched.
            appFullyDisplayedReported = true
            launchTtfdPending = false
        }
    }

    override fun reportFeatureFlagEvaluation(featureFlagKey: String, variation: String) {
        executionPolicy.ifRumEnabled {
            if (!Datadog.isInitialized()) {
                return@ifRumEnabled
            }
            Timber.d("feature flag evaluation $featureFlagKey: $variation")
            GlobalRumMonitor.get().addFeatureFlagEvaluation(featureFlagKey, variation)
        }
    }

    override fun reportRumError(
        throwable: Throwable,
        source: DatadogRumErrorSource,
        message: String?,
        attributes: Map<String, Any>,
    ) {
        executionPolicy.ifRumEnabled {
            val sdkSource = source.toSdk()
            // The message is resolved before logging, so the Timber line and the RUM error carry
            // the same text.
            val errorMessage = resolveErrorMessage(throwable, message, source)
            logRumError(throwable, errorMessage, attributes)
            GlobalRumMonitor.get().addError(
                message = errorMessage,
                source = sdkSource,
                throwable = throwable,
                attributes = attributes,
            )
        }
    }

    private fun logRumError(throwable: Throwable, errorMessage: String, attributes: Map<String, Any>) {
        Timber.d(throwable, "Error $errorMessage reported to Datadog")
        if (attributes.isNotEmpty()) Timber.d("error attributes $attributes")
    }

    private fun resolveErrorMessage(
        throwable: Throwable,
        message: String?,
        source: DatadogRumErrorSource,
    ): String = when (source) {
        // For SOURCE, an explicit message wins, then the throwable's message, then an empty
        // string. For example, a null message and a throwable with no message send "".
        DatadogRumErrorSource.SOURCE -> message ?: throwable.message.orEmpty()
        // For CUSTOM, the same chain ends in "Unknown error", so a null message and a throwable
        // with no message send that text.
        DatadogRumErrorSource.CUSTOM -> message ?: throwable.message ?: "Unknown error"
    }

    /**
     * Maps the app's two error sources one to one onto the SDK's values of the same name.
     */
    private fun DatadogRumErrorSource.toSdk(): RumErrorSource = when (this) {
        DatadogRumErrorSource.SOURCE -> RumErrorSource.SOURCE
        DatadogRumErrorSource.CUSTOM -> RumErrorSource.CUSTOM
    }

    private companion object {
        const val UNKNOWN_ERROR_MESSAGE = "Unknown error"
    }
}
