/*
 * Configures the Salesforce Marketing Cloud SDK with messaging, push, in-app messaging and an
 * optional CDP module, then hands back the SDK instance. initialize turns on debug logging when
 * needed, builds the module config with buildModuleConfig, and suspends until SFMCSdk.configure
 * calls back. It then suspends a second time on SFMCSdk.requestSdk to get the instance. The in-app
 * listener is attached from inside the configure callback, so it is registered whatever status
 * comes back.
 */
package net.quamera.shared.marketingcloud.impl.data

import android.app.Application
import android.content.Context
import com.salesforce.marketingcloud.cdp.CdpConfig
import com.salesforce.marketingcloud.inappmessagingfeature.InAppMessagingFeature
import com.salesforce.marketingcloud.inappmessagingfeature.config.InAppMessagingFeatureConfig
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessagingConfig
import com.salesforce.marketingcloud.pushfeature.config.PushFeatureConfig
import com.salesforce.marketingcloud.pushfeature.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.sfmcsdk.InitializationStatus
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogLevel
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogListener
import com.salesforce.marketingcloud.sfmcsdk.components.logging.ModuleLogger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import net.quamera.shared.marketingcloud.api.MarketingCloudConfig
import net.quamera.shared.marketingcloud.impl.inapp.MarketingCloudInAppEventListener
import net.quamera.shared.marketingcloud.impl.inapp.MarketingCloudUrlHandler
import net.quamera.shared.resources.config.SharedBuildConfig
import timber.log.Timber

/**
 * Builds and runs the Marketing Cloud SDK configuration.
 */
internal class MarketingCloudSdkInitializer @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sharedBuildConfig: SharedBuildConfig,
    private val inAppEventListener: MarketingCloudInAppEventListener,
    private val urlHandler: MarketingCloudUrlHandler,
) {

    /**
     * Configures the SFMC SDK and waits for the next callback. Returns the
     * initialized SDK instance on success, or null if configure reported a
     * non-success status. Must be called from a coroutine.
     */
    suspend fun initialize(config: MarketingCloudConfig): SFMCSdk? {
        Timber.d("initialize() started")

        // Logging is set before configure runs, so any SDK output during configuration is already
        // captured.
        enableDebugLoggingIfNeeded()

        // SFMCSdk.configure needs an Application, so the injected context is cast through its
        // applicationContext.
        val application = context.applicationContext as Application
        val moduleConfig = buildModuleConfig(config)

        // Bridge the configure callback into this coroutine.
        val configured = suspendCancellableCoroutine { cont ->
            SFMCSdk.configure(application, moduleConfig) { status: InitializationStatus ->
                Timber.d("initialize() finished: status=${status.status}")
                // Registers the in-app listener once the in-app messaging module is ready.
                InAppMessagingFeature.requestSdk { inAppMessagingFeatureModule ->
                    inAppMessagingFeatureModule.inAppMessageManager.setInAppMessageListener(inAppEventListener)
                }
                // The callback can arrive after this coroutine was cancelled, for example by a
                // caller's timeout. Resuming a continuation that is no longer active would throw.
                if (cont.isActive) {
                    // Only a status value of exactly 1 counts as configured; any other value
                    // resumes with false.
                    cont.resume(status.status == 1)
                }
            }
        }

        // On a non-success status the SDK instance is never requested.
        if (!configured) return null

        // The second suspension waits for the ready SDK instance and uses the same guard against
        // late delivery after cancellation.
        return suspendCancellableCoroutine { cont ->
            SFMCSdk.requestSdk { sdk ->
                if (cont.isActive) cont.resume(sdk)
            }
        }
    }

    private fun buildModuleConfig(config: MarketingCloudConfig): SFMCSdkModuleConfig {
        // The normalized URL is used both in the messaging config and in the debug log below, so
        // the two always agree.
        val mamEndpointUrl = normalizeMarketingCloudEndpointUrl(config.messagingModule.endpointUrl)

        // Analytics is switched off for the mobile app messaging module.
        val mamDraft = MobileAppMessagingConfig.builder()
            .moduleApplicationId(config.messagingModule.moduleApplicationId)
            .accessToken(config.messagingModule.accessToken)
            .tenantId(config.messagingModule.tenantId)
            .endpointUrl(mamEndpointUrl)
            .analyticsEnabled(false)
            .build()

        // Only the small notification icon is set; the other two customization options are passed
        // as null.
        val pushDraft = PushFeatureConfig.builder()
            .setSenderId(config.pushModule.fcmSenderId)
            .setNotificationCustomizationOptions(
                NotificationCustomizationOptions.create(
                    config.pushModule.notificationIconResId,
                    null,
                    null,
                )
            )
            .setUrlHandler(urlHandler)
            .build()

        // Push and in-app messaging share one URL handler, so links from both surfaces go through
        // the same code.
        val iamDraft = InAppMessagingFeatureConfig.builder()
            .setUrlHandler(urlHandler)
            .build()

        // This is null when no Data 360 module is configured. Otherwise it is a copy with a
        // normalized endpoint, leaving the caller's config unchanged.
        val data360DraftConfig = config.data360Module?.let { module ->
            module.copy(endpointUrl = normalizeMarketingCloudEndpointUrl(module.endpointUrl))
        }

        // The messaging access token is left out of this log line.
        Timber.d(
            "Configure modules: mamAppId=%s, mamEndpoint=%s, fcmSenderId=%s, data360Attached=%s",
            config.messagingModule.moduleApplicationId,
            mamEndpointUrl,
            config.pushModule.fcmSenderId,
            data360DraftConfig != null,
        )

        return SFMCSdkModuleConfig.build {
            mamModuleConfig = mamDraft
            pushFeatureModuleConfig = pushDraft
            inAppMessagingFeatureModuleConfig = iamDraft

            // The CDP module is attached only when Data 360 config exists, with screen and
            // lifecycle tracking on.
            data360DraftConfig?.let { module ->
                cdpModuleConfig = CdpConfig.Builder(context, module.appId, module.endpointUrl)
                    // Track Screens as Events flag for CDP
                    .trackScreens(true)
                    // Track App Lifecycle Events flag for CDP
                    .trackLifecycle(true)
                    .build()
            }
        }
    }

    private fun enableDebugLoggingIfNeeded() {
        // Outside debug builds no SDK logging is configured here.
        if (!sharedBuildConfig.isDebug) return
        Timber.d("enabling SDK debug logging")
        SFMCSdk.setLogging(
            LogLevel.DEBUG,
            LogListener.AndroidLogger(),
            ModuleLogger.MAM,
            ModuleLogger.PUSH,
            ModuleLogger.IAM,
            ModuleLogger.DATA_CLOUD,
        )
    }
}
