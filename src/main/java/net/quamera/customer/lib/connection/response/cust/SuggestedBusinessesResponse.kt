/*
 * Gson-mapped body of the recommended-businesses call; businesses may be null when the key is
 * absent, not just empty.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

import net.quamera.customer.lib.data.SuggestedBusiness

data class SuggestedBusinessesResponse(
    @SerializedName("businesses") val businesses: List<SuggestedBusiness>? = null
) : BaseResponse()
