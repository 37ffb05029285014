/*
 * Carries integer business ids from business_ids; the list defaults to null, not to an empty list.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class BusinessNetworkResponse(
    @SerializedName("business_ids")
    val businessIds: List<Int>? = null
) : BaseResponse()
