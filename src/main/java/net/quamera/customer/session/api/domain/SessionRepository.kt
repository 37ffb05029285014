package net.quamera.customer.session.api.domain

import net.quamera.customer.session.api.model.AccessToken

/**
 * Read/write contract for the user session access token.
 *
 * The suspend [set] and [clear] are the canonical operations. [get] is synchronous.
 */
interface SessionRepository {
    /**
     * Declared to throw InterruptedException, so implementations may block the calling thread. A
     * null result means there is no token to return.
     */
    @Throws(InterruptedException::class)
    fun get(): AccessToken?

    suspend fun set(token: AccessToken)

    /**
     * Removes the stored token. Unlike set, it takes no value.
     */
    suspend fun clear()

    /**
     * Migration bridge for legacy non-suspend call sites. Prefer the suspend [set].
     */
    @Deprecated(
        "Migration bridge for legacy non-suspend call sites. Prefer suspend set() in new " +
            "code; will be removed once all callers have migrated.",
    )
    fun setAsync(token: AccessToken)

    /**
     * Migration bridge for legacy non-suspend call sites. Prefer the suspend [clear].
     */
    @Deprecated(
        "Migration bridge for legacy non-suspend call sites. Prefer suspend clear() in new " +
            "code; will be removed once all callers have migrated.",
    )
    fun clearAsync()
}
