/*
 * Wraps staffer ratings under the JSON key data, each rating being an id plus an optional number.
 */
package net.quamera.customer.booking.networking.response.staffer

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class StafferRatingsResponse(
    @SerializedName("data")
    val data: List<Rating>? = null,
) : BaseResponse() {
    /**
     * The id defaults to 0, so a missing id reads as 0.
     */
    data class Rating(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("rating")
        val rating: Double? = null,
    ) : BaseResponse()
}
