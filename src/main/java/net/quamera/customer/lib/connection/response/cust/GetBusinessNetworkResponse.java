/*
 * Holds a business-network reply. Gson fills mBusinessIds from the JSON array business_ids, and
 * getBusinessIds returns that list itself, or null when the key is absent.
 */
package net.quamera.customer.lib.connection.response.cust;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.customer.lib.connection.response.BaseResponse;

public class GetBusinessNetworkResponse extends BaseResponse {

    @SerializedName("business_ids")
    private ArrayList<Integer> mBusinessIds;

    public ArrayList<Integer> getBusinessIds() {
        return mBusinessIds;
    }
}
