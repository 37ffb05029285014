/*
 * Holds one service and its add-ons, which Gson reads from the service and addons JSON keys.
 */
package net.quamera.customer.lib.connection.response.cust.businessdetails

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.business.addons.AddOn

/**
 * Both fields default to null, so callers check them before use.
 */
data class ServiceResponse(

    @SerializedName("service")
    val service: Service? = null,

    @SerializedName("addons")
    val addons: List<AddOn>? = null

) : BaseResponse()
