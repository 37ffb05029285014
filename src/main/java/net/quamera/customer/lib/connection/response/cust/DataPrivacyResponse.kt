/*
 * Carries a type string and a redirect URL for data privacy, both nullable and null by default.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class DataPrivacyResponse(
	@SerializedName("type")
	val type: String? = null,
	@SerializedName("redirect_url")
	val redirectUrl: String? = null
) : BaseResponse()
