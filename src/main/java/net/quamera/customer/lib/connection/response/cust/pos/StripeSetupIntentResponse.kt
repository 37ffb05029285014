/*
 * Holds a Stripe setup intent's client secret, id and status, each nullable and defaulting to
 * null.
 */
package net.quamera.customer.lib.connection.response.cust.pos

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class StripeSetupIntentResponse(
    @SerializedName("client_secret") val clientSecret: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("status") val status: StripeSetupIntentStatus? = null,
) : BaseResponse()
