/*
 * Holds a card expiry month and year as plain, unchecked integers.
 */
package net.quamera.customer.data

data class ExpirationDateParams(
    val month: Int,
    val year: Int
)
