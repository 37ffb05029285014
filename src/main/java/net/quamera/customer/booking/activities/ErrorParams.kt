/*
 * Bundles a title, description and two click callbacks into one value.
 */
package net.quamera.customer.booking.activities

data class ErrorParams(
    val title: String,
    val description: String,
    val onStartAgainClick: () -> Unit,
    val onGoBackClick: () -> Unit
)
