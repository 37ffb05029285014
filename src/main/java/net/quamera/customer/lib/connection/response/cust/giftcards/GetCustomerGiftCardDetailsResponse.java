/*
 * Gson model for the voucher-details reply that maps the "voucher" object to a Voucher alongside
 * the BaseResponse fields. It stays null if the key is absent.
 */
package net.quamera.customer.lib.connection.response.cust.giftcards;

import com.google.gson.annotations.SerializedName;

import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.data.business.giftcards.Voucher;

public class GetCustomerGiftCardDetailsResponse extends BaseResponse {

   @SerializedName("voucher")
   private Voucher voucher;

   public Voucher getVoucher() {
      return voucher;
   }
}
