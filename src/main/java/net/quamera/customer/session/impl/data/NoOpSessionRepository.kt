/*
 * Serves as the delegate that FeatureFlaggedSessionRepository picks when the dual-write flag is
 * off. Because it is a stateless object, one shared instance backs every such call and nothing is
 * ever stored.
 */
package net.quamera.customer.session.impl.data

import net.quamera.customer.session.api.domain.SessionRepository
import net.quamera.customer.session.api.model.AccessToken

/**
 * No-op implementation used when the `SessionStoreDualWrite` flag is OFF.
 * Reads return null, writes and clears are no-ops.
 */
internal object NoOpSessionRepository : SessionRepository {
    /**
     * A null token here looks the same as an empty session, so callers must already handle null.
     */
    override fun get(): AccessToken? = null

    override suspend fun set(token: AccessToken) = Unit

    override suspend fun clear() = Unit

    @Deprecated(
        "Migration bridge for legacy non-suspend call sites. Prefer suspend set() in new " +
            "code; will be removed once all callers have migrated.",
    )
    override fun setAsync(token: AccessToken) = Unit

    @Deprecated(
        "Migration bridge for legacy non-suspend call sites. Prefer suspend clear() in new " +
            "code; will be removed once all callers have migrated.",
    )
    override fun clearAsync() = Unit
}
