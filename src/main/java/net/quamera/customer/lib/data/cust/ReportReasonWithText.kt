package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A report reason with the text the server gives for it.
 */
data class ReportReasonWithText(
    @SerializedName("reason") val reason: ReportReason? = null,
    @SerializedName("text") val text: String? = null
) : Serializable
