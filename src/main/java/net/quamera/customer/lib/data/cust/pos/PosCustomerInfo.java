/*
 * Holds one point-of-sale customer record that Gson fills from JSON keys, and derives a display
 * label that falls back from name to phone to email.
 */
package net.quamera.customer.lib.data.cust.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.customer.lib.utils.StringUtils;

public class PosCustomerInfo implements Serializable {

    @SerializedName("email")
    private String mEmail;
    @SerializedName("full_name")
    private String mFullName;
    @SerializedName("id")
    private Integer mId;
    @SerializedName("phone")
    private String mPhone;
    @SerializedName("photo_url")
    private String mPhotoUrl;

    public String getEmail() {
        return mEmail;
    }

    public String getFullName() {
        return mFullName;
    }

    public Integer getId() {
        return mId;
    }

    /**
     * Checks full name, then phone, then email, and returns the first one that
     * StringUtils.isNullOrEmpty rejects; if all three fail the check it returns null, so callers
     * must handle a missing label.
     */
    public String getNamePhoneOrMail() {
        String name;
        if(!StringUtils.isNullOrEmpty(mFullName)) {
            name = mFullName;
        } else if(!StringUtils.isNullOrEmpty(mPhone)) {
            name = mPhone;
        } else if(!StringUtils.isNullOrEmpty(mEmail)) {
            name = mEmail;
        } else {
            name = null;
        }
        return name;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

}
