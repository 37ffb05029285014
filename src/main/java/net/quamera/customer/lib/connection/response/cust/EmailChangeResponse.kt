/*
 * Reports whether an email change also requires a password change; the flag defaults to false.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class EmailChangeResponse(
    @SerializedName("password_change_required")
    val passwordChangeRequired: Boolean = false
) : BaseResponse()
