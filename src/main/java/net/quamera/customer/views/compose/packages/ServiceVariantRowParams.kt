/*
 * Holds a service row's text; a null amount label hides the amount.
 */
package net.quamera.customer.views.compose.packages

data class ServiceVariantRowParams(
    val name: String,
    val amountLabel: String?,
)
