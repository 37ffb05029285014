/*
 * Retrofit endpoint that fetches time slots and resources for a service variant when making a new
 * booking. The start and end dates are passed as plain strings, so callers must format them as the
 * server expects, and the checkPromotions flag is sent as only_promotions.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import net.quamera.customer.lib.connection.response.cust.ServiceTimeSlotsAndResourcesForBookingResponse;

public interface ServiceTimeSlotsAndResourcesForBookingRequest {

	@GET("me/bookings/time_slots/")
    Call<ServiceTimeSlotsAndResourcesForBookingResponse> get(@Query("service_variant_id") int serviceId, @Query("start_date") String startDate, @Query("end_date") String endDate,
                                                             @Query("only_promotions") boolean checkPromotions);
}
