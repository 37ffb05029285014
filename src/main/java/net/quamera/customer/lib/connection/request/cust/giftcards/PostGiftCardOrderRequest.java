package net.quamera.customer.lib.connection.request.cust.giftcards;

import jn.b_2;

import ln.a_2;
import ln.o_2;
import ln.s_2;

import net.quamera.customer.lib.connection.response.cust.giftcards.PostGiftCardOrderResponse;
import net.quamera.customer.lib.data.business.giftcards.VoucherOrderParams;

public interface PostGiftCardOrderRequest {
	/**
	 * The path id is the business. The order details are carried in VoucherOrderParams.
	 */
	@o_2(value = "me/businesses/{id}/voucher_order/")
	b_2<PostGiftCardOrderResponse> post(@s_2("id") int id, @a_2 VoucherOrderParams param);

}
