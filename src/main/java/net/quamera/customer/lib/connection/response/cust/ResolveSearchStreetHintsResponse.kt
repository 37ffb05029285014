/*
 * Carries the server's answer for one resolved street hint, with Gson filling each field from the
 * JSON key named beside it and every field defaulting to null.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.Match
import net.quamera.customer.lib.data.cust.Region

data class ResolveSearchStreetHintsResponse(
    @SerializedName("location") val region: Region? = null,
    @SerializedName("match") val match: Match? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("street") val street: String? = null,
    @SerializedName("zip") val zip: String? = null,
    @SerializedName("full_label") val fullLabel: String? = null
) : BaseResponse()
