/*
 * Gson-mapped response carrying a nullable list of service variant time slots under the "data"
 * key, plus the BaseResponse fields.
 */
package net.quamera.customer.lib.connection.response.cust.timeslots

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.business.timeslots.ServiceVariantTimeSlots

data class ServiceVariantTimeSlotsResponse(
    @SerializedName("data")
    val data: List<ServiceVariantTimeSlots>? = null
) : BaseResponse()
