/*
 * Reports whether the server flagged a password as common, and gives false when the key is
 * missing.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

class PasswordCheckResponse(
    @SerializedName("is_common_password")
    val isCommonPassword: Boolean = false
) : BaseResponse()
