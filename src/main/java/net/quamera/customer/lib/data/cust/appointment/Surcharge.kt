/*
 * Holds one surcharge as Gson reads it; every field is nullable, and rate and amount stay unparsed
 * strings.
 */
package net.quamera.customer.lib.data.cust.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Surcharge(
    @SerializedName("type") val type: SurchargeType? = null,
    @SerializedName("rate") val rate: String? = null,
    @SerializedName("amount") val amount: String? = null
) : Serializable
