/*
 * Declares a Retrofit POST that fetches calendar data for a draft within the dates given in
 * DateRangeParams. Unlike most draft calls here, it returns a CalendarResponse.
 */
package net.quamera.customer.booking.networking.request.api.calendar

import net.quamera.customer.booking.networking.request.params.common.DateRangeParams
import net.quamera.customer.booking.networking.response.calendar.CalendarResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface FetchCalendarDataRequest {

	@POST("drafts/{draftId}/calendar/")
	fun postFetchCalendarData(
		@Path("draftId") draftId: String,
		@Body dateRangeParams: DateRangeParams
	): Call<CalendarResponse>
}
