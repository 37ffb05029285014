/*
 * Retrofit declaration of the bookings listing request: a GET to me/bookings/ whose order, state
 * and paging arguments travel as query parameters, with the response body converted to
 * AppointmentsResponseDto.
 */
package net.quamera.customer.appointment.impl.data

import net.quamera.customer.appointment.impl.data.model.AppointmentsOrderDto
import net.quamera.customer.appointment.impl.data.model.AppointmentsResponseDto
import net.quamera.customer.appointment.impl.data.model.AppointmentsStateDto
import retrofit2.http.GET
import retrofit2.http.Query

internal interface AppointmentsService {

    @GET("me/bookings/")
    suspend fun get(
        @Query("order") order: AppointmentsOrderDto,
        @Query("state") state: AppointmentsStateDto,
        @Query("bookings_page") page: Int,
        @Query("bookings_per_page") perPage: Int,
    ): AppointmentsResponseDto
}
