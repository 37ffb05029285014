/*
 * Holds a card expiry month and year as plain integers, with no range checks.
 */
package net.quamera.customer.mvvm.base.data

data class ExpirationDateParams(
    val month: Int,
    val year: Int
)
