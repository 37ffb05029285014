package net.quamera.customer.lib.connection.request.cust.giftcards;

import jn.b_2;

import ln.f_2;
import ln.s_2;

import net.quamera.customer.lib.connection.response.cust.giftcards.GetGiftCardAdditionalInfoResponse;

public interface GetGiftCardAdditionalInfoRequest {
	/**
	 * id fills the {id} segment after businesses, so it is a business id.
	 */
	@f_2(value = "me/businesses/{id}/voucher_additional_info/")
	b_2<GetGiftCardAdditionalInfoResponse> get(@s_2("id") int id);

}
