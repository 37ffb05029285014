/*
 * Declares a Retrofit GET call to business_network/{name}/, putting the given name into the path
 * and parsing the body as a GetBusinessNetworkResponse.
 */
package net.quamera.customer.lib.connection.request.cust;

import net.quamera.customer.lib.connection.response.cust.GetBusinessNetworkResponse;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetBusinessNetworkRequest {
    @GET("business_network/{name}/")
    Call<GetBusinessNetworkResponse> get(@Path("name") String businessNetworkName);
}
