/*
 * Groups summary entries into two row lists; the gift-card lookup reads only rows.
 */
package net.quamera.customer.payments.networking.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentSummary(
    @SerializedName("rows")
    val rows: List<AppointmentPaymentSummaryRow>? = null,
    @SerializedName("summary")
    val summary: List<AppointmentPaymentSummaryRow>? = null,
) : Serializable
