/*
 * Carries the list parsed from the user_agreements key, alongside whatever BaseResponse itself
 * holds.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.Agreement

data class AgreementsResponse(
    @SerializedName("user_agreements")
    val agreements: List<Agreement>? = null
) : BaseResponse()
