/*
 * Holds one page of voucher templates. Gson fills the results list, the per-page size and the
 * count from their JSON keys, and getCount returns the count field under a different name from the
 * field itself.
 */
package net.quamera.customer.lib.connection.response.cust.giftcards;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.data.business.giftcards.VoucherTemplate;

public class GetGiftCardTemplatesResponse extends BaseResponse {

    @SerializedName("count")
    private int resultsCount;

    @SerializedName("per_page")
    private int perPage;

    @SerializedName("results")
    private ArrayList<VoucherTemplate> results;


    public int getCount() {
        return resultsCount;
    }

    public int getPerPage() {
        return perPage;
    }

    public ArrayList<VoucherTemplate> getResults() {
        return results;
    }

}
