package net.quamera.customer.features.logout.api.domain

/**
 * Decides whether the session-expiry logout flow can be started.
 */
interface SessionExpiryCoordinator {

    /** Returns true if the caller may start the session-expiry flow. */
    fun tryBegin(): Boolean

    /** Re-arms [tryBegin] so the next session-expiry flow can proceed. */
    fun reset()
}
