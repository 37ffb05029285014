/*
 * Holds a quantity, a numeric price and a price as text. No field has a default, so Kotlin callers
 * must pass all three.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class ServicesPriceResponse(
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("price") val price: Double?,
    @SerializedName("service_price") val servicePrice: String?
) : BaseResponse()
