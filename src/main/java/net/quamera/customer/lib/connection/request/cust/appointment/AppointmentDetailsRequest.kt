/*
 * Offers two Retrofit reads of a single appointment, both parsed into AppointmentResponse: get
 * addresses it by integer uid, while getLegacy addresses it by an AppointmentType and id pair.
 */
package net.quamera.customer.lib.connection.request.cust.appointment

import net.quamera.customer.lib.connection.response.cust.appointment.AppointmentResponse
import net.quamera.customer.lib.data.business.AppointmentType

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface AppointmentDetailsRequest {

    @GET("me/appointments/{uid}/?no_thumbs=1&with_combos=1")
    fun get(@Path("uid") appointmentUid: Int): Call<AppointmentResponse>

    /**
     * The enum reaches the path through Retrofit's string conversion, which by default uses its
     * toString.
     */
    @GET("me/appointments/{type}/{id}/?no_thumbs=1")
    fun getLegacy(@Path("type") appointmentType: AppointmentType,
                  @Path("id") appointmentId: Int): Call<AppointmentResponse>

}
