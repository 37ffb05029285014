package net.quamera.customer.lib.connection.request.cust;

import jn.b_2;

import ln.f_2;
import ln.t_2;

import net.quamera.customer.lib.connection.response.cust.SearchStreetHintsResponse;

public interface GetSearchStreetHintsRequest  {
	/**
	 * advanced=true is fixed in the path. The Boolean parameters are boxed, so null may be passed.
	 */
	@f_2(value ="search/street_hints/?advanced=true")
	b_2<SearchStreetHintsResponse> get(
			@t_2("query") String query,
			@t_2("only_city") Boolean onlyCity,
			@t_2("only_zip") Boolean onlyZip
	);

}
