/*
 * Wraps the account_exists flag; an absent key leaves it false.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

data class AccountExistsResponse(
    @SerializedName("account_exists") val accountExists: Boolean = false
) : BaseResponse()
