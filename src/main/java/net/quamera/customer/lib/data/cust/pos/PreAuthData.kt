/*
 * Holds pre-authorization details read from JSON: whether the cancellation-fee pre-auth flow
 * applies, a message, and a release type.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PreAuthData(
        @SerializedName("is_cancellation_fee_preauth_flow")
        val cancellationFeePreAuthFlow: Boolean = false,
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("type")
        val type: Type? = null
) : Serializable {

    /**
     * Only immediate_release is known, so Gson leaves type null for any other value.
     */
    enum class Type {
        @SerializedName("immediate_release")
        IMMEDIATE_RELEASE
    }
}
