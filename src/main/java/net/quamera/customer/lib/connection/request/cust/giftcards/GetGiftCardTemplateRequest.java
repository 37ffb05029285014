package net.quamera.customer.lib.connection.request.cust.giftcards;

import jn.b_2;

import ln.f_2;
import ln.s_2;

import net.quamera.customer.lib.connection.response.cust.giftcards.GetGiftCardTemplateResponse;

public interface GetGiftCardTemplateRequest {
	/**
	 * businessId fills {id} and cardId fills {template_id}. Swapping them addresses a different
	 * template.
	 */
	@f_2(value = "me/businesses/{id}/voucher_templates/{template_id}/")
	b_2<GetGiftCardTemplateResponse> get(@s_2("id") int businessId, @s_2("template_id") int cardId);

}
