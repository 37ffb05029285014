/*
 * Wraps a list of phone contacts so that Gson writes them as one JSON object under the
 * business_phones key.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BusinessPhones implements Serializable {

    @SerializedName("business_phones")
    private List<ContactFromPhone> mPhones;

    public BusinessPhones(List<ContactFromPhone> contacts) {
        mPhones = contacts;
    }

}
