/*
 * Declares a Retrofit endpoint that posts a claim body for the listing whose id fills the path and
 * expects an empty response.
 */
package net.quamera.customer.lib.connection.request.blisting;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;
import net.quamera.customer.lib.data.cust.BListingClaim;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BListingClaimRequest {

    @POST("b_listing/{id}/claim/")
    Call<EmptyResponse> post(@Path("id") int id, @Body BListingClaim claim);

}
