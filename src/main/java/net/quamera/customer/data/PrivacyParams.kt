/*
 * Groups three boolean flags with an optional Customer that may be null.
 */
package net.quamera.customer.data

import net.quamera.customer.lib.data.cust.Customer

data class PrivacyParams(
    val forProcess: Boolean,
    val forRegistration: Boolean,
    val facebookRegistration: Boolean,
    val customerToCreate: Customer?,
)
