/*
 * Pairs a ModificationCode with a message, both read by Gson from the code and message keys.
 * Either may be null.
 */
package net.quamera.customer.booking.networking.response.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Modification(
    @SerializedName("code")
    val code: ModificationCode? = null,

    @SerializedName("message")
    val message: String? = null,
) : Serializable
