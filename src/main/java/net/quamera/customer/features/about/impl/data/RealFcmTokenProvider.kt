package net.quamera.customer.features.about.impl.data

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import net.quamera.customer.fcm.FcmRegistrationManager

/**
 * Adapts the callback-based [FcmRegistrationManager.getToken] into a suspend function.
 * Resumes once the token callback fires, only while the continuation is still active.
 */
internal class RealFcmTokenProvider @Inject constructor() : FcmTokenProvider {

    /**
     * Suspends until the callback fires; if it never does, only cancellation ends the wait.
     */
    override suspend fun provide(): String = suspendCancellableCoroutine { continuation ->
        FcmRegistrationManager.getToken { token ->
            if (continuation.isActive) {
                // Skips the resume after cancellation or a repeated callback, where a second
                // resume would throw.
                continuation.resume(token.orEmpty())
            }
        }
    }
}
