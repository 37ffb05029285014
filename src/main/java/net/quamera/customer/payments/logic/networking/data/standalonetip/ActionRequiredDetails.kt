/*
 * Wraps one optional client_secret string from the JSON, null when it is absent.
 */
package net.quamera.customer.payments.logic.networking.data.standalonetip

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ActionRequiredDetails(
    @SerializedName("client_secret")
    val clientSecret: String? = null,
) : Serializable
