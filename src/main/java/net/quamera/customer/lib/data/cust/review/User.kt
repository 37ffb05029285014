package net.quamera.customer.lib.data.cust.review

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The author of a review.
 */
data class User(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("avatar") val avatar: String? = null
) : Serializable
