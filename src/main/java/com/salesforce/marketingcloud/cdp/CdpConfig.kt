/*
 * Holds the CDP module's settings and checks them. The Builder collects the tracking flags,
 * session timeout and flush rate. build then validates the app id, forces the endpoint to HTTPS
 * and creates the config. On creation the config reads the package name, app label and version
 * from the Context. getState exports the settings as JSON, and init hands the config to CdpSdk,
 * then forwards the SDK it later gets to the module's ready listener.
 */
package com.salesforce.marketingcloud.cdp

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import com.salesforce.marketingcloud.cdp.http.CdpRequestHelper
import com.salesforce.marketingcloud.cdp.logging.CdpLogger
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleReadyListener
import com.salesforce.marketingcloud.sfmcsdk.modules.cdp.CdpModuleConfig
import org.json.JSONObject

data class CdpConfig internal constructor(
    val context: Context,
    val appId: String,
    val endpoint: String,
    val trackScreens: Boolean,
    val trackLifecycle: Boolean,
    val sessionTimeoutInSeconds: Long,
    val eventFlushRate: EventFlushRate,
) : CdpModuleConfig(appId) {
    /**
     * Until a setter is called, the defaults are no screen or lifecycle tracking, a 600-second
     * session timeout and a flush after DEFAULT_EVENT_THRESHOLD_COUNT events.
     */
    data class Builder internal constructor(val context: Context, val appId: String, val endpoint: String) {

        private var trackScreens = false
        private var trackLifecycle = false
        private var sessionTimeoutInSeconds = 600L // 10 minutes
        private var eventFlushRate: EventFlushRate = EventFlushRate.Quantity(DEFAULT_EVENT_THRESHOLD_COUNT)

        fun trackScreens(enable: Boolean): Builder {
            trackScreens = enable
            return this
        }

        fun trackLifecycle(enable: Boolean): Builder {
            trackLifecycle = enable
            return this
        }

        /**
         * Negative values are logged and clamped, so sessionTimeout(-5) stores 0; zero itself is
         * accepted without a warning.
         */
        fun sessionTimeout(seconds: Long): Builder {
            if (seconds < 0) {
                CdpLogger.w(TAG) { "Session timeout value cannot be lower than 0 seconds. Set to 0 seconds." }
            }
            sessionTimeoutInSeconds = seconds.coerceAtLeast(0L)
            return this
        }

        fun eventFlushRate(flushRate: EventFlushRate): Builder {
            eventFlushRate = flushRate
            return this
        }

        /**
         * Throws IllegalArgumentException when appId fails isValidUUID, when the endpoint is
         * empty, or when the rewritten endpoint is still not an https URL.
         */
        fun build(): CdpConfig {
            var validEndpoint = endpoint

            if (!appId.isValidUUID()) {
                throw IllegalArgumentException("The applicationId is not a valid UUID.")
            }

            if (endpoint == "") {
                throw IllegalArgumentException("The endpoint cannot be empty.")
            }

            val endpointUri = Uri.parse(endpoint)
            if (endpointUri.host == null) {
                validEndpoint = "https://$endpointUri"
                CdpLogger.d(TAG) { "The provided endpoint does not specify a scheme. HTTPS is assumed." }
            } else if (!endpointUri.scheme.equals("https", ignoreCase = true)) {
                validEndpoint =
                    "https://${endpointUri.host}${endpointUri.path}"
                CdpLogger.d(TAG) { "The HTTP scheme has been updated to HTTPS in $endpointUri" }
            } else {
                validEndpoint = endpointUri.toString()
            }

            if (!URLUtil.isHttpsUrl(validEndpoint)) {
                throw IllegalArgumentException("The provided endpoint is not a valid https address.")
            }

            return CdpConfig(
                context,
                appId,
                validEndpoint,
                trackScreens,
                trackLifecycle,
                sessionTimeoutInSeconds,
                eventFlushRate,
            )
        }
    }

    internal val appPackageName: String
    internal val appName: String
    internal val appVersionName: String

    /**
     * Each lookup is guarded, so a PackageManager failure or a missing versionName stores the text
     * "null" instead of failing construction.
     */
    init {
        appPackageName = context.packageName
        appName = try {
            context.applicationInfo.loadLabel(context.packageManager).toString()
        } catch (_: Exception) {
            "null"
        }

        appVersionName = try {
            context.packageManager.getPackageInfo(appPackageName, 0).versionName ?: "null"
        } catch (_: Exception) {
            "null"
        }
    }

    /**
     * eventFlushRate is not part of this snapshot, and User-Agent is derived from this config by
     * CdpRequestHelper.
     */
    internal fun getState(): JSONObject {
        return JSONObject().apply {
            put("appId", appId)
            put("endpoint", endpoint)
            put("sessionTimeout", sessionTimeoutInSeconds)
            put("trackLifecycle", trackLifecycle)
            put("trackScreens", trackScreens)
            put("User-Agent", CdpRequestHelper.getUserAgent(this@CdpConfig))
        }
    }

    /**
     * The listener hears ready only after configure runs its callback and requestSdk then supplies
     * the SDK instance.
     */
    override fun init(
        context: Context,
        components: SFMCSdkComponents,
        listener: ModuleReadyListener,
    ) {
        CdpSdk.configure(this, components) { status ->
            CdpSdk.requestSdk { listener.ready(it) }
        }
    }

    override fun notifyReady() {
        CdpSdk.notifyListeners(true)
    }

    /**
     * Quantity is open so that QuantityAndInterval can extend it. Its init runs first, so a
     * non-positive quantity throws before the interval is checked; each check logs before
     * throwing.
     */
    sealed class EventFlushRate {
        open class Quantity internal constructor(val quantity: Long) : EventFlushRate() {
            init {
                if (quantity <= 0) {
                    CdpLogger.e(TAG) { ERROR_MESSAGE }
                    throw IllegalArgumentException(ERROR_MESSAGE)
                }
            }

            companion object {
                internal const val ERROR_MESSAGE = "Quantity must be greater than 0"
            }
        }

        internal class QuantityAndInterval(quantity: Long, val intervalInMs: Long) : Quantity(quantity) {
            init {
                if (intervalInMs <= 0) {
                    CdpLogger.e(TAG) { ERROR_MESSAGE }
                    throw IllegalArgumentException(ERROR_MESSAGE)
                }
            }

            companion object {
                internal const val ERROR_MESSAGE = "Interval must be greater than 0"
            }
        }
    }

    companion object {

        private const val TAG = "CdpConfig"
        /**
         * The Builder's default flush rate uses this count.
         */
        const val DEFAULT_EVENT_THRESHOLD_COUNT = 20L
    }
}
