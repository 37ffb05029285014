/*
 * Lists the login methods, each tied to the lowercase string that Gson uses and toString returns.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName

/**
 * Supported user login methods.
 */
enum class LoginMethod(private val value: String) {
    @SerializedName("email") EMAIL("email"),
    @SerializedName("facebook") FACEBOOK("facebook"),
    @SerializedName("google") GOOGLE("google"),
    @SerializedName("phone") PHONE("phone");

    override fun toString(): String = value

    companion object {
        /**
         * Compares against toString ignoring case, so "Google" gives GOOGLE; null or unknown input
         * returns null.
         */
        @JvmStatic fun toLoginMethod(enumString: String?): LoginMethod? {
            return entries.find { it.toString().equals(enumString, ignoreCase = true) }
        }
    }
}
