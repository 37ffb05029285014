/*
 * Wraps the Datadog SDK (RUM, session replay, web view tracking) in one singleton. init stores the
 * cache and external-tools resolvers. Then, behind the same gate that every public method uses, it
 * initializes the SDK core, enables RUM, optionally enables session replay, and sets the user id
 * global attribute. Each later call checks that gate again from the stored resolvers, so the
 * server choice and feature flags are read at call time. The SDK work then runs inside
 * runSafeWithCrashRecording. Caller attribute maps are turned into string-keyed maps before they
 * reach the SDK.
 */
package net.quamera.customer.utils.datadog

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
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.tracking.MixedViewTrackingStrategy
import com.datadog.android.sessionreplay.ImagePrivacy
import com.datadog.android.sessionreplay.SessionReplay
import com.datadog.android.sessionreplay.SessionReplayConfiguration
import com.datadog.android.sessionreplay.TextAndInputPrivacy
import com.datadog.android.sessionreplay.TouchPrivacy
import com.datadog.android.sessionreplay.compose.ComposeExtensionSupport
import com.datadog.android.sessionreplay.material.MaterialExtensionSupport
import com.datadog.android.webview.WebViewTracking

import net.quamera.common.base.utils.ExceptionUtils.runSafeWithCrashRecording
import net.quamera.customer.R
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.basic.logic.utils.datadog.RumCustomAttribute as CustomAttribute
import net.quamera.customer.basic.logic.utils.datadog.RumCustomView
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface

object DatadogUtils {
    /**
     * This is the simple name of this object, used as the logcat tag for every debug line below.
     */
    private val TAG = DatadogUtils::class.simpleName
    /**
     * This is the only environment ever passed to the SDK, which is set up only when the selected
     * server is not dev.
     */
    private const val PROD_ENV = "prod"

    /**
     * Each constant holds an action name string, while the methods below read names through
     * RumCustomActionInterface.actionName.
     */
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

    /**
     * Set by init. Until then the gate below stays closed, so every call does nothing.
     */
    private var cacheResolver: BasicCacheResolver? = null
    /**
     * This is the source of FEATURE_DATADOG_RUM and FEATURE_DATADOG_RUM_RECORDING, and a null flag
     * result closes the gates just as false does.
     */
    private var externalToolsResolver: BasicExternalToolsAppResolver? = null

    @JvmStatic
    fun init(
        context: Context,
        cacheResolver: BasicCacheResolver,
        externalToolsResolver: BasicExternalToolsAppResolver,
    ) {
        // Both fields are assigned before the gated block because the gate reads them. If they
        // were set afterwards, init would find them null and skip all setup.
        this.cacheResolver = cacheResolver
        this.externalToolsResolver = externalToolsResolver
        // Runs nothing on a dev server or when FEATURE_DATADOG_RUM is off, and the setup runs
        // inside runSafeWithCrashRecording.
        runIfEnabledWithFirebaseExceptionRecording {
            val clientToken = context.getString(R.string.datadog_client_token)
            // Every event goes to the EU1 site under env "prod", whichever server the app points
            // at, because dev servers never reach this block.
            val configuration = Configuration
                .Builder(clientToken = clientToken, env = PROD_ENV)
                .useSite(DatadogSite.EU1)
                .build()
            // The SDK core must be initialized before Rum.enable and SessionReplay.enable, because
            // both features register with that core. Tracking waits for the user's consent
            // (applyConsent).
            Datadog.initialize(context, configuration, TrackingConsent.PENDING)
            val appId = context.getString(R.string.datadog_app_id)
            // User taps and scrolls become RUM actions, and activities and fragments become views
            // without intent extras attached as attributes.
            Rum.enable(
                RumConfiguration.Builder(appId)
                    .trackUserInteractions()
                    .useViewTrackingStrategy(MixedViewTrackingStrategy(trackExtras = false))
                    .build()
            )
            // This checks the recording flag on top of the outer gate. With that flag off, RUM
            // still runs but no session replay is recorded.
            if (isRecordingEnabled()) {
                // The Material and Compose extensions let replay capture those components. Touches
                // and images are shown unmasked, and only sensitive input fields are masked.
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
            // This runs after Rum.enable so that GlobalRumMonitor.get() inside returns the enabled
            // monitor, and it passes the same gate a second time.
            setUserIdAttribute(BasicEventUtils.getUserId(cacheResolver = cacheResolver))
        }
    }

    /**
     * Returns false when a resolver or the selected server is missing, on a dev server, or when
     * the recording flag is off or unknown.
     */
    private fun isRecordingEnabled() = cacheResolver?.selectedServer?.isDev == false &&
            externalToolsResolver?.featureFlagsGet(FeatureFlags.FEATURE_DATADOG_RUM_RECORDING) == true

    private fun runIfEnabledWithFirebaseExceptionRecording(block: () -> Unit) {
        // isDev == false is false for a null server as well as for a dev one, so both keep the
        // gate shut. The check == true does the same for a null flag value.
        if (cacheResolver?.selectedServer?.isDev == false &&
            externalToolsResolver?.featureFlagsGet(FeatureFlags.FEATURE_DATADOG_RUM, true) == true
        ) {
            runSafeWithCrashRecording(block)
        }
    }

    /**
     * A granted consent starts tracking; a refused one stops it and drops pending data.
     */
    fun applyConsent(granted: Boolean) {
        runIfEnabledWithFirebaseExceptionRecording {
            // The consent is not stored here, so a call made while the gate is closed has no later
            // effect.
            Datadog.setTrackingConsent(if (granted) TrackingConsent.GRANTED else TrackingConsent.NOT_GRANTED)
        }
    }

    @JvmStatic
    fun trackWebView(webView: WebView, cacheResolver: BasicCacheResolver) {
        runIfEnabledWithFirebaseExceptionRecording {
            // Only the address of the passed cacheResolver's selected server is tracked, while the
            // gate checks the resolver stored by init.
            WebViewTracking.enable(
                webView,
                listOf(cacheResolver.selectedServer.address)
            )
        }
    }

    fun addRumGlobalAttributeValue(rumGlobalAttribute: net.quamera.customer.utils.datadog.RumGlobalAttribute, value: String?) {
        runIfEnabledWithFirebaseExceptionRecording {
            Log.d(TAG, "add ${rumGlobalAttribute.attributeName}: $value")
            // An attribute added here is attached to all later RUM events until it is removed or
            // cleared.
            GlobalRumMonitor.get().addAttribute(rumGlobalAttribute.attributeName, value)
        }
    }

    fun clearGlobalAttributes() {
        runIfEnabledWithFirebaseExceptionRecording {
            Log.d(TAG, "clear global attributes")
            // This also drops user_id, which resetGlobalAttributes adds back afterwards.
            GlobalRumMonitor.get().clearAttributes()
        }
    }

    /**
     * Clears all global attributes and sets the user id again from the cache (none after logout).
     */
    fun resetGlobalAttributes(cacheResolver: BasicCacheResolver) {
        // The clear and the re-add each pass the gate on their own. The clear must come first, or
        // it would remove the freshly set user id.
        clearGlobalAttributes()
        setUserIdAttribute(BasicEventUtils.getUserId(cacheResolver = cacheResolver))
    }

    fun removeRumGlobalAttributeValue(rumGlobalAttribute: net.quamera.customer.utils.datadog.RumGlobalAttribute) {
        runIfEnabledWithFirebaseExceptionRecording {
            Log.d(TAG, "remove ${rumGlobalAttribute.attributeName}")
            GlobalRumMonitor.get().removeAttribute(rumGlobalAttribute.attributeName)
        }
    }

    fun reportRumCustomAction(
        action: RumCustomActionInterface,
        attributes: Map<CustomAttribute, Any?>? = null
    ) {
        runIfEnabledWithFirebaseExceptionRecording {
            // An empty result skips the attributes log line below.
            val datadogAttrs = toDatadogAttributes(attributes)
            Log.d(TAG, "report ${action.actionName}")
            if (datadogAttrs.isNotEmpty()) Log.d(TAG, "attributes $datadogAttrs")
            // A CUSTOM action added this way is instant, with no duration, unlike the start and
            // stop pair below.
            GlobalRumMonitor.get().addAction(
                type = RumActionType.CUSTOM,
                name = action.actionName,
                attributes = datadogAttrs
            )
        }
    }

    /**
     * Start and stop are paired by action name, so stopRumCustomAction needs the same action.
     */
    fun startRumCustomAction(action: RumCustomActionInterface) {
        runIfEnabledWithFirebaseExceptionRecording {
            Log.d(TAG, "start ${action.actionName}")
            // The empty maps here and in stopRumCustomAction mean no attributes are attached at
            // either end.
            GlobalRumMonitor.get().startAction(RumActionType.CUSTOM, action.actionName, emptyMap())
        }
    }

    fun stopRumCustomAction(action: RumCustomActionInterface) {
        runIfEnabledWithFirebaseExceptionRecording {
            Log.d(TAG, "stop ${action.actionName}")
            GlobalRumMonitor.get().stopAction(RumActionType.CUSTOM, action.actionName, emptyMap())
        }
    }

    /**
     * A missing message falls back to the throwable's message.
     */
    fun reportRumCustomError(
        throwable: Throwable,
        message: String?,
        attributes: Map<CustomAttribute, Any?>?,
    ) {
        runIfEnabledWithFirebaseExceptionRecording {
            // For example, a null message with throwable.message "timeout" gives "timeout", and
            // when both are null the result is "Unknown error".
            val errorMessage = message ?: throwable.message ?: "Unknown error"
            Log.d(TAG, "error $errorMessage")
            // The throwable is sent as well, so its stack trace comes with the error, and the
            // source is marked CUSTOM.
            GlobalRumMonitor.get().addError(
                message = errorMessage,
                source = RumErrorSource.CUSTOM,
                throwable = throwable,
                attributes = toDatadogAttributes(attributes),
            )
        }
    }

    /**
     * The view key is both key and name of the started view.
     */
    fun startRumCustomView(view: RumCustomView, attributes: Map<CustomAttribute, Any?>?) {
        runIfEnabledWithFirebaseExceptionRecording {
            Log.d(TAG, "start view ${view.key}")
            GlobalRumMonitor.get().startView(view.key, view.key, toDatadogAttributes(attributes))
        }
    }

    private fun toDatadogAttributes(attributes: Map<CustomAttribute, Any?>?): Map<String, Any?> =
        (attributes ?: mapOf()).map { (key, value) -> key.value to value }.toMap()

    /**
     * The id comes from the analytics id, so RUM and analytics report the same user.
     */
    fun setUserIdAttribute(userId: String?) {
        addRumGlobalAttributeValue(net.quamera.customer.utils.datadog.RumGlobalAttribute.USER_ID, userId)
    }
}
