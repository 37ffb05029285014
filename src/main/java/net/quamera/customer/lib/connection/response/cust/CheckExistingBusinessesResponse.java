/*
 * Gson-mapped response for the existing-business check that adds to BaseResponse a string list
 * read from the preferred_phones key; the getter returns it as stored, null when the key is
 * absent.
 */
package net.quamera.customer.lib.connection.response.cust;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quamera.customer.lib.connection.response.BaseResponse;

public class CheckExistingBusinessesResponse extends BaseResponse {
    @SerializedName("preferred_phones")
    private List<String> mPreferredPhones;

    public List<String> getPreferredPhones() {
        return mPreferredPhones;
    }
}
