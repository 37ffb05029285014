/*
 * Wraps the street hints the server returns for a search, and the list is null when the key is
 * absent.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.StreetHint

class SearchStreetHintsResponse(
    @SerializedName("hints") val hints: List<StreetHint>? = null
) : BaseResponse()
