/*
 * One basket line item: two name lines, an optional quantity and discount rate, and a total that
 * arrives already formatted as text, so nothing here computes it.
 */
package net.quamera.customer.lib.data.cust.pos.basket

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BasketItem(
    @SerializedName("name_line_1")
    val nameLine1: String? = null,
    @SerializedName("name_line_2")
    val nameLine2: String? = null,
    @SerializedName("quantity")
    val quantity: Int? = null,
    @SerializedName("discount_rate")
    val discountRate: Int? = null,
    @SerializedName("total_formatted")
    val totalFormatted: String? = null
) : Serializable
