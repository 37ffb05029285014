/*
 * Result of an account call: an access token, the customer, a staff record, a creation token and
 * connected_with. Any absent key stays null.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.business.Staff
import net.quamera.customer.lib.data.cust.Customer

/**
 * The JSON key account fills the staff property, so the property name and key differ on purpose in
 * the mapping.
 */
data class AccountResponse(
        @SerializedName("access_token") val accessToken: String? = null,
        @SerializedName("customer") val customer: Customer? = null,
        @SerializedName("account") val staff: Staff? = null,
        @SerializedName("creation_token") val creationToken: String? = null,
        @SerializedName("connected_with") val connectedWith: String? = null,
) : BaseResponse()
