/*
 * Retrofit endpoint that loads a business's safety rules and note text, with the integer business
 * id substituted into the URL path.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

import net.quamera.customer.lib.connection.response.cust.GetSafetyRulesResponse;

public interface GetSafetyRulesRequest {
  
  @GET("businesses/{id}/safety_rules/")
  Call<GetSafetyRulesResponse> get(@Path("id") int businessId);
}
