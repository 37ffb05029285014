/*
 * Declares a Retrofit POST call that sends a venue change as the JSON request body and returns an
 * empty response.
 */
package net.quamera.customer.lib.connection.request.cust;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;
import net.quamera.customer.lib.data.cust.ChangeVenue;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChangeVenueDetailsRequest {
    /**
     * The relative path resolves against the Retrofit instance's base URL.
     */
    @POST("change_venue_details_request/")
    Call<EmptyResponse> post(@Body ChangeVenue change);
}
