package net.quamera.customer.customer.api.domain

import kotlinx.coroutines.flow.Flow
import net.quamera.customer.customer.api.model.Customer

/**
 * Reads return Customer?, null when there is no customer; set and setAsync take a customer, and
 * clear removes it.
 */
interface CustomerRepository {
    suspend fun initialize()

    suspend fun get(): Customer?

    /**
     * Migration bridge for legacy sync call sites. Prefer suspend
     * [get] or the [flow] in new code; this method will be removed
     * once all callers have been migrated.
     */
    @Deprecated(
        "Migration bridge for legacy sync call sites. " +
                "Prefer suspend get() or the flow in new code; this method will be removed " +
                "once all callers have been migrated."
    )
    /**
     * Not suspending, so it can be called outside a coroutine. It returns the same nullable type
     * as get.
     */
    fun snapshot(): Customer?

    suspend fun set(customer: Customer)

    /**
     * Migration bridge for legacy non-suspend call sites. Prefer suspend
     * [set] in new code; will be removed once all callers have migrated.
     */
    @Deprecated(
        "Migration bridge for legacy non-suspend call sites. " +
                "Prefer suspend set() in new code; will be removed once all callers have migrated."
    )
    fun setAsync(customer: Customer)

    suspend fun clear()

    /**
     * Migration bridge for legacy non-suspend call sites. Prefer suspend
     * [clear] in new code; will be removed once all callers have migrated.
     */
    @Deprecated(
        "Migration bridge for legacy non-suspend call sites. " +
                "Prefer suspend clear() in new code; will be removed once all callers have migrated."
    )
    /**
     * Non-suspend counterpart of clear. Like setAsync it returns Unit, so callers get no
     * completion signal.
     */
    fun clearAsync()

    /**
     * Live feed of the current customer state.
     */
    val flow: Flow<Customer?>
}
