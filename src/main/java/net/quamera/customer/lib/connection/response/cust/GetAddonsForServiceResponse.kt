/*
 * Wraps the list of add-ons for a service, read from the JSON key data and null when that key is
 * absent.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.business.addons.AddOn

class GetAddonsForServiceResponse(
    @SerializedName("data")
    val addons: ArrayList<AddOn>? = null
) : BaseResponse()
