/*
 * Wraps the list of report reasons, each carrying text, read from the key reasons and null when
 * absent.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.ReportReasonWithText

data class ReportContentReasonsResponse(
    @SerializedName("reasons")
    val reasons: List<ReportReasonWithText>? = null
) : BaseResponse()
