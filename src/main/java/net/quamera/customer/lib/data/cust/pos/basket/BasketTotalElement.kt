/*
 * One labeled total row carrying an amount in formatted and numeric form plus a type;
 * BasketDetails keeps a list of these.
 */
package net.quamera.customer.lib.data.cust.pos.basket

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BasketTotalElement(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("amount")
    val amount: PaymentAmountDetails? = null,
    @SerializedName("type")
    val type: BasketElementType? = null
) : Serializable
