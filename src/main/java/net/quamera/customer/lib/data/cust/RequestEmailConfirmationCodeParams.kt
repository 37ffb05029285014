package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Asks the server to send a confirmation code to the new email address.
 */
data class RequestEmailConfirmationCodeParams(
    @SerializedName("email_address") val newEmail: String? = null
) : Serializable
