/*
 * Holds a new email address for Gson serialization, written to JSON under the key new_email.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewEmail implements Serializable {

    @SerializedName("new_email")
    private String mNewEmail;

    public NewEmail(String newEmail) {
        this.mNewEmail = newEmail;
    }
}
