/*
 * Enum whose toString returns its wire name. Retrofit writes that name into the URL path, and Gson
 * serializes the same name.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName

enum class ExperimentUserIdentification(private val type: String) {
    @SerializedName("variant_for_user")
    VARIANT_FOR_USER("variant_for_user"),

    @SerializedName("variant_for_user_or_fingerprint")
    VARIANT_FOR_USER_OR_FINGERPRINT("variant_for_user_or_fingerprint");

    override fun toString(): String = type
}
