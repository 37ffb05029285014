package net.quamera.shared.marketingcloud.impl

import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.pushfeature.PushFeature
import com.salesforce.marketingcloud.pushfeature.push.PushMessageManager
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import net.quamera.shared.coroutines.deferred.DeferredValue
import net.quamera.shared.marketingcloud.api.MarketingCloudPushClient
import net.quamera.shared.marketingcloud.impl.consent.MarketingCloudConsentGate
import net.quamera.shared.marketingcloud.impl.data.MarketingCloudSdkStartupCoordinator

internal class RealMarketingCloudPushClient @Inject constructor(
    private val push: DeferredValue<PushFeature>,
    private val consentGate: MarketingCloudConsentGate,
    private val startupCoordinator: MarketingCloudSdkStartupCoordinator,
) : MarketingCloudPushClient {

    override fun setPushToken(token: String) {
        push.whenAvailable { it.pushMessageManager.setPushToken(token) }
    }

    override fun canHandle(message: RemoteMessage): Boolean {
        if (!PushMessageManager.isMarketingCloudPush(message)) return false
        // Swallow exceptions so an SDK error here doesn't crash the caller; the result
        // only tells whether the message was a Marketing Cloud push. Note:
        // `handleMarketingCloudPush` may still block the calling thread while awaiting
        // SDK init (see bounded `runBlocking` below).
        try {
            handleMarketingCloudPush(message)
        } catch (e: Throwable) {
            // Intentional swallow — see the comment above.
        }
        // True for every Marketing Cloud push, even when handling threw, returned false or timed
        // out.
        return true
    }

    override fun setPushNotificationsEnabled(enabled: Boolean) {
        // Only the consent gate is updated here; the SDK is not called directly.
        consentGate.setPushPermissionGranted(enabled)
    }

    /**
     * Handles the message right away when the SDK is ready; otherwise starts the SDK and
     * waits for the push feature, bounded by [PUSH_READY_TIMEOUT]. Returns `false` if the
     * timeout fires.
     */
    private fun handleMarketingCloudPush(message: RemoteMessage): Boolean {
        // When the SDK is already ready, this skips startup and blocking entirely.
        if (PushFeature.isReady()) return PushFeature.instance.pushMessageManager.handleMessage(message)

        // Started before waiting, since otherwise the push feature may never resolve and the wait
        // would run to the full timeout.
        startupCoordinator.ensureStarted()

        // Blocks the calling thread for up to PUSH_READY_TIMEOUT; a timeout yields null, which
        // becomes false.
        return runBlocking {
            withTimeoutOrNull(PUSH_READY_TIMEOUT) {
                awaitPushFeature()?.pushMessageManager?.handleMessage(message) ?: false
            }
        } ?: false
    }

    /** Suspends until [push] resolves, or returns at once if the SDK is already ready. */
    private suspend fun awaitPushFeature(): PushFeature? {
        // Checked again because the SDK may have become ready after the first check.
        if (PushFeature.isReady()) return PushFeature.instance
        // The resume is guarded because the timeout may already have cancelled this coroutine when
        // the feature arrives.
        return suspendCancellableCoroutine { continuation ->
            push.whenAvailable { feature ->
                if (continuation.isActive) continuation.resume(feature)
            }
        }
    }

    private companion object {
        /**
         * Upper bound on how long canHandle can block its caller waiting for SDK init.
         */
        val PUSH_READY_TIMEOUT = 35.seconds
    }
}
