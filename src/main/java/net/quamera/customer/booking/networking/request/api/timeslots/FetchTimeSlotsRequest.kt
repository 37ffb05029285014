package net.quamera.customer.booking.networking.request.api.timeslots

import net.quamera.customer.booking.networking.request.params.common.DateRangeParams
import net.quamera.customer.booking.networking.response.timeslots.TimeSlotsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Contains time slots calls.
 */
interface FetchTimeSlotsRequest {

    /**
     * Method used to download available timeslots.
     */
    @POST("drafts/{draftId}/timeslots/")
    fun postFetchTimeSlots(
        @Path("draftId") draftId: String,
        @Body dateRangeParams: DateRangeParams?
    ): Call<TimeSlotsResponse>
}
