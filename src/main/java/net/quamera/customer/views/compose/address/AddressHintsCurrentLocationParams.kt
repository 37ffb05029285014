/*
 * Value type with structural equality holding two address text lines.
 */
package net.quamera.customer.views.compose.address

data class AddressHintsCurrentLocationParams(val addressLine1: String, val addressLine2: String)
