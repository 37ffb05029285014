/*
 * Review author parsed by Gson; id, first_name and avatar may each be absent, leaving null.
 */
package net.quamera.customer.features.reviews.impl.data.model

import com.google.gson.annotations.SerializedName

data class BusinessReviewUserDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
)
