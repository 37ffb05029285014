/*
 * Status pair of a BasketStatus code and a display label, both nullable so either key may be
 * absent.
 */
package net.quamera.customer.lib.data.cust.pos.basket

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentStatus(
    @SerializedName("code")
    val code: BasketStatus? = null,
    @SerializedName("label")
    val label: String? = null
) : Serializable
