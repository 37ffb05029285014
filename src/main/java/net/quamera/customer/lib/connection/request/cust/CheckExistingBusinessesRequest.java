package net.quamera.customer.lib.connection.request.cust;

import au.b_2;

import cu.a_2;
import cu.o_2;

import net.quamera.customer.lib.connection.response.cust.CheckExistingBusinessesResponse;
import net.quamera.customer.lib.data.cust.BusinessPhones;

/**
 * Sends the given phones to the existing-listings route; the reply lists which of them are
 * preferred.
 */
public interface CheckExistingBusinessesRequest {

	@o_2("ext-listing/existing/")
	b_2<CheckExistingBusinessesResponse>
	post(@a_2 BusinessPhones phones);
}
