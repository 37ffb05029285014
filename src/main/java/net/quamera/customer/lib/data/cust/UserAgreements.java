/*
 * Serializable wrapper whose list is read from and written to the JSON key user_agreements; the
 * constructor stores the given list itself.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserAgreements implements Serializable {
    @SerializedName("user_agreements")
    private List<Agreement> mAgreements;


    public UserAgreements(List<Agreement> mAgreements) {
        this.mAgreements = mAgreements;

    }


}
