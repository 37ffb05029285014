/*
 * Amount carried twice, as a display string and as a nullable Int that are set independently, so
 * either one may be missing.
 */
package net.quamera.customer.lib.data.cust.pos.basket

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentAmountDetails(
    @SerializedName("amount_formatted")
    val amountFormatted: String? = null,
    @SerializedName("amount")
    val amount: Int? = null
) : Serializable
