/*
 * Response holding the basket's client secret from the client_secret key, null when the key is
 * missing.
 */
package net.quamera.customer.payments.networking.response.makingpayment

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class BasketTransactionClientSecretResponse(
    @SerializedName("client_secret")
    val clientSecret: String? = null
) : BaseResponse()
