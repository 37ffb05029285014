package net.quamera.customer.utils

import android.content.Context
import android.util.Log
import android.webkit.WebView

import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumActionType
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.tracking.MixedViewTrackingStrategy
import com.datadog.android.sessionreplay.ImagePrivacy
import com.datadog.android.sessionreplay.SessionReplay
import com.datadog.android.sessionreplay.SessionReplayConfiguration
import com.datadog.android.sessionreplay.TextAndInputPrivacy
import com.datadog.android.sessionreplay.TouchPrivacy
import com.datadog.android.sessionreplay.compose.ComposeExtensionSupport
import com.datadog.android.sessionreplay.material.MaterialExtensionSupport
import com.datadog.android.webview.WebViewTracking

import net.quamera.common.utils.runWithFirebaseExceptionRecording
import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.utils.analytics.EventUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlags

object DatadogUtils {
    private val TAG = DatadogUtils::class.simpleName
    private const val PROD_ENV = "prod"

    enum class RumCustomAction(val actionName: String) {
        STARTUP_START("StartupStart"),
        STARTUP_SUCCESS("StartupSuccess"),
        APPOINTMENT_DETAILS_SUCCESS("AppointmentDetailsSuccess"),
        APPOINTMENT_DETAILS_FAILED("AppointmentDetailsFailed"),
        APPOINTMENT_CHANGE_START("AppointmentChangeStart"),
        APPOINTMENT_CHANGE_ERROR("AppointmentChangeError"),
        APPOINTMENT_CHANGE_SUCCESS_AFTER_ERROR("AppointmentChangeSuccessAfterError"),
        DEEPLINK_RECEIVED("DeeplinkReceived"),
        LOGIN_WORKING_PROPERLY("LoginWorkingProperly"),
        LOGIN_NOT_WORKING("LoginNotWorking"),
        REGISTRATION_STARTED("RegistrationStarted"),
        REGISTRATION_WORKING_PROPERLY("RegistrationWorkingProperly"),
        REGISTRATION_NOT_WORKING("RegistrationNotWorking")
    }

    enum class RumCustomAttribute(val value: String) {
        DEEPLINK_ENTRY_SOURCE("deeplink_entry_source"),
        DEEPLINK_ACTION("deeplink_action"),
        DEEPLINK_PARAMS("deeplink_params"),
        DEEPLINK_TRAFFIC_DATA_SOURCE("deeplink_traffic_data_source"),
        DEEPLINK_TRAFFIC_DATA_CHANNEL("deeplink_traffic_data_channel"),
        DEEPLINK_TRAFFIC_DATA_REFERRER("deeplink_traffic_data_referrer"),
        DEEPLINK_TRAFFIC_DATA_INITIAL_REFERRER("deeplink_traffic_data_initial_referrer"),
        DEEPLINK_TRAFFIC_DATA_IS_RESERVE_WITH_GOOGLE("deeplink_traffic_data_is_reserve_with_google"),
        INFO("info"),
        LOGIN_METHOD("login_method"),
        REGISTRATION_PATH("registration_path"),
        ERROR_MESSAGE("error_message"),
        ERROR_DETAILED_MESSAGE("error_detailed_message"),
        ERROR_CODES("error_codes"),
        ERROR_FIELDS("error_fields"),
        STATUS_CODE("status_code")
    }

    enum class RumGlobalAttribute(internal val attributeName: String) {
        USER_ID("user_id")
    }

    @JvmStatic
    fun init(context: Context) {
        // Runs nothing on a dev server or when FEATURE_DATADOG_RUM is off, and the setup runs
        // inside runWithFirebaseExceptionRecording.
        runIfEnabledWithFirebaseExceptionRecording {
            val clientToken = context.getString(R.string.datadog_client_token)
            val configuration = Configuration
                .Builder(clientToken = clientToken, env = PROD_ENV)
                .useSite(DatadogSite.EU1)
                .build()
            // The SDK core must be initialized before Rum.enable and SessionReplay.enable, because
            // both features register with that core.
            Datadog.initialize(context, configuration, TrackingConsent.GRANTED)
            val appId = context.getString(R.string.datadog_app_id)
            Rum.enable(
                RumConfiguration.Builder(appId)
                    .trackUserInteractions()
                    .useViewTrackingStrategy(MixedViewTrackingStrategy(trackExtras = false))
                    .build()
            )
            // Recording is gated by its own flag, checked on top of the RUM gate that already let
            // init run.
            if (isRecordingEnabled()) {
                SessionReplay.enable(
                    SessionReplayConfiguration.Builder(1.0F)
                        .addExtensionSupport(MaterialExtensionSupport())
                        .addExtensionSupport(ComposeExtensionSupport())
                        .setTouchPrivacy(TouchPrivacy.SHOW)
                        .setImagePrivacy(ImagePrivacy.MASK_NONE)
                        .setTextAndInputPrivacy(TextAndInputPrivacy.MASK_SENSITIVE_INPUTS)
                        .build()
                )
            }
        }
    }

    private fun isRecordingEnabled() = !QuameraApplication.getAppCache().selectedServer.isDev &&
            FeatureFlags.FEATURE_DATADOG_RUM_RECORDING.isEnabled()

    /**
     * Every public entry point goes through this gate, so while it is closed each call does
     * nothing.
     */
    private fun runIfEnabledWithFirebaseExceptionRecording(block: () -> Unit) {
        if (!QuameraApplication.getAppCache().selectedServer.isDev &&
            FeatureFlags.FEATURE_DATADOG_RUM.isEnabled(true)
        ) {
            runWithFirebaseExceptionRecording(block)
        }
    }

    @JvmStatic
    fun trackWebView(webView: WebView) {
        runIfEnabledWithFirebaseExceptionRecording {
            // Only the selected server's host is listed for WebView tracking, so pages from other
            // hosts are not linked to the RUM session.
            WebViewTracking.enable(
                webView,
                listOf(QuameraApplication.getAppCache().selectedServer.address)
            )
        }
    }

    fun addRumGlobalAttributeValue(rumGlobalAttribute: RumGlobalAttribute, value: String?) {
        runIfEnabledWithFirebaseExceptionRecording {
            Log.d(TAG, "add ${rumGlobalAttribute.attributeName}: $value")
            // The value may be null, for example when setUserIdAttribute has no user id.
            GlobalRumMonitor.get().addAttribute(rumGlobalAttribute.attributeName, value)
        }
    }

    fun clearGlobalAttributes() {
        runIfEnabledWithFirebaseExceptionRecording {
            Log.d(TAG, "clear global attributes")
            GlobalRumMonitor.get().clearAttributes()
        }
    }

    fun removeRumGlobalAttributeValue(rumGlobalAttribute: RumGlobalAttribute) {
        runIfEnabledWithFirebaseExceptionRecording {
            Log.d(TAG, "remove ${rumGlobalAttribute.attributeName}")
            GlobalRumMonitor.get().removeAttribute(rumGlobalAttribute.attributeName)
        }
    }

    fun reportRumCustomAction(
        action: RumCustomAction,
        attributes: Map<RumCustomAttribute, Any?>? = null
    ) {
        runIfEnabledWithFirebaseExceptionRecording {
            // Enum keys become their string values, and a null map gives an empty attribute set.
            // For example, {INFO to "x"} becomes {"info" to "x"}.
            val datadogAttrs = (attributes ?: mapOf()).map { (key, value) ->
                key.value to value
            }.toMap()
            Log.d(TAG, "report ${action.actionName}")
            // Attributes are logged only when there are any, to keep the debug log short.
            if (datadogAttrs.isNotEmpty()) Log.d(TAG, "attributes $datadogAttrs")
            GlobalRumMonitor.get().addAction(
                type = RumActionType.CUSTOM,
                name = action.actionName,
                attributes = datadogAttrs
            )
        }
    }

    fun setUserIdAttribute() {
        // The id comes from EventUtils, so RUM and analytics report the same user.
        addRumGlobalAttributeValue(RumGlobalAttribute.USER_ID, EventUtils.getUserId())
    }
}
