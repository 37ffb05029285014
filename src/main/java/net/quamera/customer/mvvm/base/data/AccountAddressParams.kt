/*
 * Holds one Customer in a data class, giving value-based equality and copy.
 */
package net.quamera.customer.mvvm.base.data

import net.quamera.customer.lib.data.cust.Customer

data class AccountAddressParams(val customer: Customer, )
