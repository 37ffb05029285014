/*
 * Gson-mapped, serializable pre-authorization payload; every field has a default, so missing JSON
 * keys leave false or null.
 */
package net.quamera.customer.payments.networking.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PreAuthData (
    @SerializedName("is_cancellation_fee_pre_auth_flow")
    val isCancellationFeePreAuthFlow: Boolean = false,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("type")
    val type: String? = null
) : Serializable
