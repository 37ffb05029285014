/*
 * Runs SDK initialization under a 15-second timeout and publishes the outcome to
 * MarketingCloudSdkProvider. A timeout, a thrown exception or a non-success status each move the
 * provider to FAILED. A configured SDK is passed to onConfigured, followed by a CDP bind when Data
 * 360 is set. claimInit and disable delegate straight to the provider.
 */
package net.quamera.shared.marketingcloud.impl.data

import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.marketingcloud.api.MarketingCloudConfig
import timber.log.Timber

internal class MarketingCloudSdkLauncher @Inject constructor(
    private val sdkProvider: MarketingCloudSdkProvider,
    private val sdkInitializer: MarketingCloudSdkInitializer,
    private val exceptionLogger: ExceptionLogger,
) {
    fun claimInit(): Boolean = sdkProvider.claim()

    fun disable() {
        sdkProvider.onUnavailable(MarketingCloudInitializationState.DISABLED)
    }

    suspend fun initialize(config: MarketingCloudConfig) {
        val sdk = runCatching {
            // When the timeout expires, withTimeout throws TimeoutCancellationException, which
            // runCatching turns into an ordinary failure here.
            withTimeout(CONFIGURE_TIMEOUT) {
                sdkInitializer.initialize(config)
            }
        }.getOrElse { failure ->
            // Rethrow if the calling coroutine is cancelled so cancellation
            // isn't reported as a configuration failure.
            coroutineContext.ensureActive()
            // If the caller is still active, the failure is reported and becomes null, so it is
            // handled like a non-success status.
            exceptionLogger.reportException(failure)
            null
        }

        if (sdk == null) {
            sdkProvider.onUnavailable(MarketingCloudInitializationState.FAILED)
        } else {
            // bindCdpModule runs only after onConfigured has stored the SDK.
            sdkProvider.onConfigured(sdk)

            if (config.data360Module != null) {
                sdkProvider.bindCdpModule()
            }
        }

        // This logs the state and readiness that the provider reports after this call, on both
        // success and failure.
        Timber.d(
            "initializationState=%s pushReady=%s mamReady=%s",
            sdkProvider.state.value,
            sdkProvider.isPushReady(),
            sdkProvider.isMessagingReady(),
        )
    }

    private companion object {
        val CONFIGURE_TIMEOUT = 15.toDuration(DurationUnit.SECONDS)
    }
}
