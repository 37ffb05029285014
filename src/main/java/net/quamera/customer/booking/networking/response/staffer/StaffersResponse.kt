/*
 * Reply listing staffers with their slots; a missing staffers key leaves the list null.
 */
package net.quamera.customer.booking.networking.response.staffer

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class StaffersResponse(
    @SerializedName("staffers")
    val staffers: List<StafferAvailability>? = null,
) : BaseResponse()
