/*
 * Serializable request body that carries only an email, which Gson writes to JSON under the
 * "email" key.
 */
package net.quamera.customer.lib.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PasswordReset implements Serializable {

    @SerializedName("email")
    private String mEmail;

    public PasswordReset(String email) {
        mEmail = email;
    }
}
