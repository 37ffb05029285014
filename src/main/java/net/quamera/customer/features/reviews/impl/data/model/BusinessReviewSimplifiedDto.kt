/*
 * Gson model of a lighter review shape that reuses the user, service and staff models but has no
 * business, photos, reply or source.
 */
package net.quamera.customer.features.reviews.impl.data.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike the full model, rank is nullable, so a missing rank stays null instead of 0.
 */
data class BusinessReviewSimplifiedDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("rank")
    val rank: Int? = null,
    @SerializedName("review")
    val review: String? = null,
    @SerializedName("user")
    val user: BusinessReviewUserDto? = null,
    @SerializedName("services")
    val services: List<BusinessReviewServiceDto>? = null,
    @SerializedName("created")
    val created: String? = null,
    @SerializedName("staff")
    val staff: List<BusinessReviewStaffDto>? = null,
    @SerializedName("verified")
    val verified: Boolean = false,
)
