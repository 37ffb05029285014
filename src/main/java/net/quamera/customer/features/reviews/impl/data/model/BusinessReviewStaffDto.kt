/*
 * Gson-parsed staff entry of a review; a missing id stays 0 and a missing name stays null.
 */
package net.quamera.customer.features.reviews.impl.data.model

import com.google.gson.annotations.SerializedName

data class BusinessReviewStaffDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
)
