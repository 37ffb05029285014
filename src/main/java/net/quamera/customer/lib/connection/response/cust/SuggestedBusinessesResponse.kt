package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import fw.a_2

import net.quamera.customer.lib.data.SuggestedBusiness

/**
 * businesses is null when the response has no such field.
 */
data class SuggestedBusinessesResponse(
    @SerializedName("businesses") val businesses: List<SuggestedBusiness>? = null
) : a_2()
