/*
 * Response body that carries an optional contact email on top of BaseResponse.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class BusinessContactInfoResponse(
        @SerializedName("email") val email: String? = null,
) : BaseResponse()
