/*
 * Input for GiftCardBusinessInformation. Only the logo URL may be null, and the class is
 * java.io.Serializable.
 */
package net.quamera.customer.views.compose.giftcards

import java.io.Serializable

data class GiftCardBusinessInformationParams(
    val logoImageUrl: String?,
    val name: String,
    val address: String,
    val bottomLineVisible: Boolean
) : Serializable
