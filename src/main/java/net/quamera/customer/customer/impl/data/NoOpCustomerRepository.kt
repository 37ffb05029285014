package net.quamera.customer.customer.impl.data

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import net.quamera.customer.customer.api.domain.CustomerRepository
import net.quamera.customer.customer.api.model.Customer

/**
 * No-op Customer repository used when the feature flag
 * `CustomerStoreDualWrite` is disabled. Reads return `null`; the flow
 * emits `null` once and then suspends until cancelled; writes are
 * silently dropped.
 */
internal object NoOpCustomerRepository : CustomerRepository {
    /**
     * Cold flow: each collector gets one null and then suspends until its scope is cancelled. It
     * never completes, so first() returns null, but a plain collect never returns on its own.
     */
    override val flow: Flow<Customer?> = flow {
        emit(null)
        awaitCancellation()
    }

    override suspend fun get(): Customer? = null

    /**
     * Writes are dropped, so get() and snapshot() still return null afterwards.
     */
    override suspend fun set(customer: Customer) = Unit

    override suspend fun clear() = Unit

    override suspend fun initialize() = Unit

    // ------------------------------------------------------------------
    // Migration bridge — no-op mirrors of the suspend methods.
    // ------------------------------------------------------------------

    @Deprecated(
        message = "Migration bridge for legacy sync call sites. Prefer " +
            "suspend get() or the flow in new code; this method will be " +
            "removed once all callers have been migrated."
    )
    /**
     * Matches the suspend get(), so legacy and new callers see the same null.
     */
    override fun snapshot(): Customer? = null

    @Deprecated(
        message = "Migration bridge for legacy non-suspend call sites. " +
            "Prefer suspend set() in new code; will be removed once all " +
            "callers have migrated."
    )
    override fun setAsync(customer: Customer) = Unit

    @Deprecated(
        message = "Migration bridge for legacy non-suspend call sites. " +
            "Prefer suspend clear() in new code; will be removed once all " +
            "callers have migrated."
    )
    override fun clearAsync() = Unit
}
