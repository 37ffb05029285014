package net.quamera.customer.booking.networking.request.api.timeslots

import net.quamera.customer.booking.networking.request.params.timeslots.ChangeTimeslotParams
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Contains all the endpoint calls for changing time slot.
 */
interface ChangeTimeSlotRequest {

    /**
     * Changes a time slot booking.
     */
    @POST("drafts/{draftId}/change_timeslot/")
    fun postChangeTimeSlot(
        @Path("draftId") draftId: String,
        @Body body: ChangeTimeslotParams
    ): Call<AppointmentResponse>

}
