/*
 * Gson fills a confirmation reply with header texts, a date and time, business info and the
 * service, total and mobile summaries, all optional.
 */
package net.quamera.customer.booking.networking.response.confirmation

import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.time.LocalTime
import net.quamera.common.base.networking.response.BaseResponse

/**
 * The JSON keys raw_date and raw_time map to LocalDate and LocalTime. Gson needs type adapters for
 * these registered on the instance that parses this class.
 */
data class ConfirmationInfoResponse(
    @SerializedName("header") val header: String? = null,
    @SerializedName("subheader") val subheader: String? = null,
    @SerializedName("raw_date") val date: LocalDate? = null,
    @SerializedName("raw_time") val time: LocalTime? = null,
    @SerializedName("business_info") val businessInfo: String? = null,
    @SerializedName("service_summary") val serviceSummary: List<ServiceSummary>? = null,
    @SerializedName("total_summary") val totalSummary: TotalSummary? = null,
    @SerializedName("mobile_summary") val mobileSummary: MobileSummary? = null
) : BaseResponse()
