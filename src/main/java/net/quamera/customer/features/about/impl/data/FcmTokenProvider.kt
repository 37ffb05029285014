package net.quamera.customer.features.about.impl.data

/**
 * Source of the current FCM (push) registration token.
 */
interface FcmTokenProvider {

    /**
     * Returns the current FCM token.
     */
    suspend fun provide(): String
}
