/*
 * Gathers a start date, an end date and a list of subbookings as JSON fields, with both dates kept
 * as plain strings.
 */
package net.quamera.customer.lib.data.business.timeslots

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TimeSlotsRequestParams(
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("end_date")  val endDate: String? = null,
    @SerializedName("subbookings")  val subbookings: List<TimeSlotSubbooking>? = null
) : Serializable
