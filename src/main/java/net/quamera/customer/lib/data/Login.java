package net.quamera.customer.lib.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson payload with fields "email" and "password"; it can be built only through LoginBuilder.
 */
public class Login implements Serializable {

    @SerializedName("email")
    private String mEmail;
    @SerializedName("password")
    private String mPassword;

    public String getEmail() {
        return mEmail;
    }

    public String getPassword() {
        return mPassword;
    }

    /**
     * Use {@link Login.LoginBuilder} class to create instance
     */
    private Login(LoginBuilder builder) {
        mEmail = builder.mEmail;
        mPassword = builder.mPassword;
    }

    public static class LoginBuilder implements Serializable {

        private String mEmail;
        private String mPassword;

        /**
         * Create the instance of {@link LoginBuilder} using the email and password
         *
         * @param email user's email
         * @param password user's password
         */
        public LoginBuilder(String email, String password) {
            mEmail = email;
            mPassword = password;
        }

        public Login build() {
            return new Login(this);
        }
    }
}
