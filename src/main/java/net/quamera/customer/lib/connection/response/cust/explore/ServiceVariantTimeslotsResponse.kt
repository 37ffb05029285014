/*
 * Describes a response whose timeslots field is a two-level string-keyed map of
 * ExploreVariantTimeSlot, left null when the JSON omits it.
 */
package net.quamera.customer.lib.connection.response.cust.explore

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.ExploreVariantTimeSlot

class ServiceVariantTimeslotsResponse(
    @SerializedName("timeslots")
    val timeslots: Map<String, Map<String, ExploreVariantTimeSlot>>? = null
) : BaseResponse()
