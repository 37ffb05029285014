/*
 * Holds the wait list id the server returns, and the field defaults to 0.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

data class WaitListResponse(
    @SerializedName("wait_list_id") val waitListId: Int = 0
) : BaseResponse()
