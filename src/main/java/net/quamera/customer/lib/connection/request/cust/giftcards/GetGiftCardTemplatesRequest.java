package net.quamera.customer.lib.connection.request.cust.giftcards;

import jn.b_2;

import ln.f_2;
import ln.s_2;
import ln.t_2;

import net.quamera.customer.lib.connection.response.cust.giftcards.GetGiftCardTemplatesResponse;

public interface GetGiftCardTemplatesRequest {
	/**
	 * id is the business. page and per_page are primitive ints, so neither can be null.
	 */
	@f_2(value = "me/businesses/{id}/voucher_templates/")
	b_2<GetGiftCardTemplatesResponse> get(@s_2("id") int id, @t_2 ("page")int page, @t_2 ("per_page")int perPage);

}
