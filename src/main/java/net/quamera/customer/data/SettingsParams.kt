/*
 * Wraps one non-null Customer in an immutable value class.
 */
package net.quamera.customer.data

import net.quamera.customer.lib.data.cust.Customer

data class SettingsParams(
    val customer: Customer,
)
