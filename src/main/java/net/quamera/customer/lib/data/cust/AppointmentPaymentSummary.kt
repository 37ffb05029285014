/*
 * Groups payment summary entries into two optional lists, rows and summary, which share one row
 * type.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppointmentPaymentSummary(
        @SerializedName("rows")
        val rows: List<AppointmentPaymentSummaryRow>? = null,
        @SerializedName("summary")
        val summary: List<AppointmentPaymentSummaryRow>? = null
) : Serializable
