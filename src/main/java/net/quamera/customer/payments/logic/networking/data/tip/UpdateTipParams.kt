/*
 * Body carrying one required tip amount, which Gson writes under the key amount.
 */
package net.quamera.customer.payments.logic.networking.data.tip

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdateTipParams(
    @SerializedName(value = "amount") val amount: Int,
) : Serializable
