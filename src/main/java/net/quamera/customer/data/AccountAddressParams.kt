/*
 * Wraps one Customer in a data class, giving value equality and copy().
 */
package net.quamera.customer.data

import net.quamera.customer.lib.data.cust.Customer

data class AccountAddressParams(val customer: Customer)
