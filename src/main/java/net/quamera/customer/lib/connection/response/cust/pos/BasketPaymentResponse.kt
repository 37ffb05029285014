/*
 * Gson maps the JSON "result" field onto a Boolean that stays false when the field is missing.
 */
package net.quamera.customer.lib.connection.response.cust.pos

import com.google.gson.annotations.SerializedName

import net.quamera.customer.lib.connection.response.BaseResponse

class BasketPaymentResponse(@SerializedName("result") val result: Boolean = false) : BaseResponse()
