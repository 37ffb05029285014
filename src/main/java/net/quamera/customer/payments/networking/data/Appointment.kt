/*
 * Holds appointment totals mapped from JSON by Gson field names; each field is nullable and
 * defaults to null.
 */
package net.quamera.customer.payments.networking.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * total arrives as a String, unlike the three Double totals.
 */
data class Appointment(
    @SerializedName("total")
    val total: String? = null,
    @SerializedName("total_discount_amount")
    val totalDiscountAmount: Double? = null,
    @SerializedName("total_tax_excluded")
    val totalTaxExcluded: Double? = null,
    @SerializedName("total_value")
    val totalValue: Double? = null,
) : Serializable {

}
