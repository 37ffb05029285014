/*
 * Holds a street hint's text and the action run on click.
 */
package net.quamera.customer.views.compose.address

data class AddressStreetHintRowParams(
    val hint: String,
    val onClick: () -> Unit,
)
