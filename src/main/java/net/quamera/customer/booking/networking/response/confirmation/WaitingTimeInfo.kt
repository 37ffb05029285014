/*
 * Pairs an info text with a WarningSeverity level; ServiceSummary holds this under
 * waiting_time_info, and either field may be null.
 */
package net.quamera.customer.booking.networking.response.confirmation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WaitingTimeInfo(

    @SerializedName("info")
    val info: String? = null,

    @SerializedName("warning_severity")
    val warningSeverity: WarningSeverity? = null

) : Serializable
