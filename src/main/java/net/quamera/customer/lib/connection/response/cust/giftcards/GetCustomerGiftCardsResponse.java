/*
 * Gson model for the voucher-list reply that maps the "vouchers" array into VoucherSimple items.
 * The getter returns the stored list itself, which stays null if the key is missing.
 */
package net.quamera.customer.lib.connection.response.cust.giftcards;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.data.business.giftcards.VoucherSimple;

public class GetCustomerGiftCardsResponse extends BaseResponse {

   @SerializedName("vouchers")
   private ArrayList<VoucherSimple> vouchers;

   public ArrayList<VoucherSimple> getVouchers() {
      return vouchers;
   }
}
