package net.quamera.customer.customer.impl.data

import net.quamera.customer.customer.api.model.Customer

/**
 * Legacy source of the current customer, if any.
 */
interface LegacyCustomerDataSource {
    /**
     * Returns null when there is no current customer.
     */
    fun get(): Customer?
}
