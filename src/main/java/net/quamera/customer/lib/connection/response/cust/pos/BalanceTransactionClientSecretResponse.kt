/*
 * Gson maps the JSON "client_secret" field into a non-null String carried on a BaseResponse
 * subclass.
 */
package net.quamera.customer.lib.connection.response.cust.pos

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class BalanceTransactionClientSecretResponse(@SerializedName("client_secret") val clientSecret: String) : BaseResponse()
