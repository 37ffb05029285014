package net.quamera.customer.customer.api.testfixtures

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.customer.customer.api.domain.CustomerRepository
import net.quamera.customer.customer.api.model.Customer

/**
 * Test fake for [CustomerRepository]. Holds a single `MutableStateFlow<Customer?>`
 * so tests can drive the current customer reactively.
 *
 * @param customer initial value exposed by [flow]. Defaults to `null`.
 */
class FakeCustomerRepository(customer: Customer? = null) : CustomerRepository {

    /**
     * StateFlow skips values equal to the current one, so setting an equal customer again emits
     * nothing to collectors.
     */
    override val flow = MutableStateFlow(customer)

    override suspend fun get(): Customer? = flow.value

    override suspend fun set(customer: Customer) {
        flow.value = customer
    }

    override suspend fun clear() {
        flow.value = null
    }

    /**
     * No-op: the fake has nothing to load.
     */
    override suspend fun initialize() = Unit

    @Deprecated("Migration bridge for legacy sync call sites.")
    override fun snapshot(): Customer? = flow.value

    @Deprecated("Migration bridge for legacy non-suspend call sites.")
    override fun setAsync(customer: Customer) {
        flow.value = customer
    }

    @Deprecated("Migration bridge for legacy non-suspend logout call sites.")
    override fun clearAsync() {
        flow.value = null
    }
}
