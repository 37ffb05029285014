package net.quamera.customer.lib.connection.request.cust;

import j.Call;
import j.w.GET;
import j.w.Path;

import net.quamera.customer.lib.connection.response.cust.GetSafetyRulesResponse;

public interface GetSafetyRulesRequest {
  
  /**
   * businessId fills the {id} path segment, so it must be a business id.
   */
  @GET("businesses/{id}/safety_rules/")
  Call<GetSafetyRulesResponse> get(@Path("id") int businessId);
}
