package net.quamera.customer.booking.networking.request.api.timeslots

import net.quamera.customer.booking.networking.request.params.timeslots.SetFirstAvailableTimeslotParams
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Endpoint request for setting first available timeslot
 */
interface SetFirstAvailableTimeSlotRequest {

    /**
     * Sets first avaiable timeslot as appointment's timeslot
     */
    @POST("drafts/{draftId}/set_first_available_time_slot/")
    fun postSetFirstAvailableTimeSlot(
        @Path("draftId") draftId: String,
        @Body body: SetFirstAvailableTimeslotParams
    ): Call<AppointmentResponse>
}
