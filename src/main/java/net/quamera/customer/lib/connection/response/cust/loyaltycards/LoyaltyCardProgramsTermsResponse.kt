/*
 * Carries the loyalty card programs' terms as a single nullable string.
 */
package net.quamera.customer.lib.connection.response.cust.loyaltycards

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class LoyaltyCardProgramsTermsResponse(
    @SerializedName("terms")
    val terms: String? = null
) : BaseResponse()
