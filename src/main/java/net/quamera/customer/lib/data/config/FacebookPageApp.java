/*
 * Serializable, Gson-mapped configuration pair of an id and a secret key, read from the id and
 * secret_key keys and exposed only through getters.
 */
package net.quamera.customer.lib.data.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FacebookPageApp implements Serializable {
    
    private static final long serialVersionUID = -5302562846436566686L;
    
    @SerializedName("id")
    private String mId;
    
    @SerializedName("secret_key")
    private String mSecretKey;
    
    public String getId() {
        return mId;
    }
    
    public String getSecretKey() {
        return mSecretKey;
    }
}
