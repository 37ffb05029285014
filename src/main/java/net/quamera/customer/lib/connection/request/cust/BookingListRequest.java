/*
 * Retrofit endpoint that pages through the account's bookings filtered by state. The path fixes
 * order=importance, and Retrofit appends state, page number and page size as further query
 * parameters.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import net.quamera.customer.lib.connection.response.cust.BookingsResponse;
import net.quamera.customer.lib.data.cust.BookingsState;

public interface BookingListRequest {

	@GET("me/bookings/?order=importance")
	Call<BookingsResponse> get(@Query("state") BookingsState state, @Query("bookings_page") int page, @Query("bookings_per_page") int itemsPerPage);

}
