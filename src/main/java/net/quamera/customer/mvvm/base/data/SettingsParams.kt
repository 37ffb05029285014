/*
 * Wraps a single Customer in a data class, giving it value equality and copy.
 */
package net.quamera.customer.mvvm.base.data

import net.quamera.customer.lib.data.cust.Customer

data class SettingsParams(val customer: Customer)
