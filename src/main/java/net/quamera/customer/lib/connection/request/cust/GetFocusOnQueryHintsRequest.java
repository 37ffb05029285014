package net.quamera.customer.lib.connection.request.cust;

import j.Call;
import j.w.GET;
import j.w.Query;

import net.quamera.customer.lib.connection.response.cust.GetFocusOnQueryHintsResponse;
import net.quamera.customer.lib.data.cust.Gender;

/**
 * Fetches treatment hints for one gender. GetFocusOnQueryHintsResponse turns the treatments into
 * SearchSuggestedItem entries.
 */
public interface GetFocusOnQueryHintsRequest {

	@GET("search/focus_on_query/")
	Call<GetFocusOnQueryHintsResponse> get(@Query("gender") Gender gender);
}
