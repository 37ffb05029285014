/*
 * Gson wrapper that adds one basket's details, read from the JSON key result, to the BaseResponse
 * fields; result stays null when that key is absent.
 */
package net.quamera.customer.lib.connection.response.cust.pos.basket

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.pos.basket.BasketDetails

class BasketDetailsResponse(
    @SerializedName("result")
    val result: BasketDetails? = null
) : BaseResponse()
