/*
 * Surcharge kinds; Gson maps the wire code "PH" to PEAK_HOURS.
 */
package net.quamera.customer.lib.data.cust.appointment

import com.google.gson.annotations.SerializedName

enum class SurchargeType(val value: String) {
    @SerializedName("PH")
    PEAK_HOURS("PH");
}
