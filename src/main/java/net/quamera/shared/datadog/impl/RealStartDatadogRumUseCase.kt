/*
 * Starts Datadog monitoring from a DatadogRumConfig. The whole start-up runs inside the execution
 * policy's ifRumEnabled block, so nothing happens unless that policy runs it. Inside the block,
 * the SDK core is initialized first with the credentials and initial consent, and then RUM is
 * enabled. Tracing and Session Replay are each added only when their own toggle is on, and the
 * config's optional callback runs last. Toggles are read at call time, so each invoke reflects
 * their current values.
 */
package net.quamera.shared.datadog.impl

import android.content.Context

import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.compose.enableComposeActionTracking
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.tracking.MixedViewTrackingStrategy
import com.datadog.android.sessionreplay.ImagePrivacy
import com.datadog.android.sessionreplay.SessionReplay
import com.datadog.android.sessionreplay.SessionReplayConfiguration
import com.datadog.android.sessionreplay.TextAndInputPrivacy
import com.datadog.android.sessionreplay.TouchPrivacy
import com.datadog.android.sessionreplay.compose.ComposeExtensionSupport
import com.datadog.android.sessionreplay.material.MaterialExtensionSupport
import com.datadog.android.trace.DatadogTracing
import com.datadog.android.trace.GlobalDatadogTracer
import com.datadog.android.trace.Trace
import com.datadog.android.trace.TraceConfiguration

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import net.quamera.shared.datadog.api.DatadogExecutionPolicy
import net.quamera.shared.datadog.api.DatadogFeatureToggles
import net.quamera.shared.datadog.api.DatadogRumConfig
import net.quamera.shared.datadog.api.InitialTrackingConsent
import net.quamera.shared.datadog.api.StartDatadogRumUseCase

@Suppress("MagicNumber")
class RealStartDatadogRumUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val toggles: DatadogFeatureToggles,
    private val executionPolicy: DatadogExecutionPolicy,
) : StartDatadogRumUseCase {

    override fun invoke(config: DatadogRumConfig) {
        val credentials = config.credentials
        val initOptions = config.initOptions

        executionPolicy.ifRumEnabled {
            // Datadog.initialize must come before Rum, Trace and SessionReplay are enabled,
            // because those features attach to the initialized SDK core.
            val configuration = Configuration.Builder(
                clientToken = credentials.clientToken,
                env = credentials.environmentName,
            )
                .useSite(DatadogSite.EU1)
                .build()

            Datadog.initialize(context, configuration, initOptions.initialTrackingConsent.toSdkConsent())

            // MixedViewTrackingStrategy(false) records activities and fragments as views without
            // their intent extras, and Compose action tracking adds taps in Compose UI.
            val rumConfigBuilder = RumConfiguration.Builder(credentials.applicationId)
                .trackUserInteractions()
                .useViewTrackingStrategy(MixedViewTrackingStrategy(false))
                .enableComposeActionTracking()

            // Each option is only ever set to true here; when it is false, the builder keeps its
            // own default rather than being told false.
            if (initOptions.trackFrustrations) rumConfigBuilder.trackFrustrations(true)
            if (initOptions.trackBackgroundEvents) rumConfigBuilder.trackBackgroundEvents(true)

            Rum.enable(rumConfigBuilder.build())

            // Tracing and Session Replay rely on RUM being enabled above, and tracer spans are
            // bundled with RUM so they link to the active session.
            if (toggles.isTracingEnabled) {
                Trace.enable(TraceConfiguration.Builder().build())
                // registerIfAbsent keeps any tracer that is already registered, so a second start
                // does not replace it; the sample rate 5.0 is a percentage.
                GlobalDatadogTracer.registerIfAbsent(
                    DatadogTracing.newTracerBuilder()
                        .setBundleWithRumEnabled(true)
                        .withSampleRate(5.0)
                        .build(),
                )
            }

            if (toggles.isRecordingEnabled) {
                SessionReplay.enable(
                    SessionReplayConfiguration.Builder(1f)
                        .addExtensionSupport(MaterialExtensionSupport())
                        .addExtensionSupport(ComposeExtensionSupport())
                        .setTouchPrivacy(TouchPrivacy.SHOW)
                        .setImagePrivacy(ImagePrivacy.MASK_NONE)
                        .setTextAndInputPrivacy(TextAndInputPrivacy.MASK_SENSITIVE_INPUTS)
                        .build(),
                )
            }

            // Runs only if every step before it returned normally. With either policy in this
            // package, an earlier exception is reported and this callback is skipped.
            config.onAfterRumEnabled?.invoke()
        }
    }

    /**
     * The when is exhaustive with no else branch, so a new InitialTrackingConsent value fails to
     * compile until it is mapped here.
     */
    private fun InitialTrackingConsent.toSdkConsent(): TrackingConsent = when (this) {
        InitialTrackingConsent.PENDING -> TrackingConsent.PENDING
        InitialTrackingConsent.GRANTED -> TrackingConsent.GRANTED
    }
}
