/*
 * Serializable Gson body that pairs an email address with a confirmation code under snake_case
 * keys.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EmailChangeParams(
    @SerializedName("email_address") val emailAddress: String? = null,
    @SerializedName("confirmation_code") val confirmationCode: String? = null
) : Serializable
