/*
 * Serializable Gson model of a gift card nested in a redemption reply, holding its external ID and
 * validity end as raw strings.
 */
package net.quamera.customer.lib.connection.response.cust.booksyclub

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ClubGiftCard(
    @SerializedName("external_id") val externalId: String? = null,
    @SerializedName("valid_till") val validTill: String? = null
) : Serializable
