/*
 * Retrofit endpoint like ServiceTimeSlotsAndResourcesForBookingRequest, but scoped to an existing
 * booking whose id goes into the URL path. The service variant, the date range (as strings) and
 * the promotions flag are sent as query parameters, and both endpoints share one response type.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import net.quamera.customer.lib.connection.response.cust.ServiceTimeSlotsAndResourcesForBookingResponse;

public interface ServiceTimeSlotsAndResourcesForExistingBookingRequest {

    @GET("me/bookings/{id}/time_slots/")
    Call<ServiceTimeSlotsAndResourcesForBookingResponse> get(@Path("id") int bookingId, @Query("service_variant_id") int serviceId, @Query("start_date") String startDate, @Query("end_date") String endDate,
                                                             @Query("only_promotions") boolean checkPromotions);

}
