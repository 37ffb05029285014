/*
 * Holds a referral link read from the key reflink and a terms text, both null when absent.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class ReferralResponse(
    @SerializedName("reflink")
    val referralLink: String? = null,

    @SerializedName("terms")
    val terms: String? = null

) : BaseResponse()
