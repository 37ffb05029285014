/*
 * Gson model of one business review as read from JSON: score, text, owner reply and dates, plus
 * nested business, photo, user, service, staff and source models. Every constructor parameter has
 * a default, so a key missing from the JSON keeps that default.
 */
package net.quamera.customer.features.reviews.impl.data.model

import com.google.gson.annotations.SerializedName

/**
 * Here rank falls back to 0 and verified to false, so a missing value looks the same as a sent 0
 * or false.
 */
data class BusinessReviewDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("review")
    val review: String? = null,
    @SerializedName("business")
    val business: BusinessReviewBusinessDto? = null,
    @SerializedName("photos")
    val photos: List<BusinessReviewPhotoDto>? = null,
    @SerializedName("user")
    val user: BusinessReviewUserDto? = null,
    @SerializedName("services")
    val services: List<BusinessReviewServiceDto>? = null,
    @SerializedName("created")
    val created: String? = null,
    @SerializedName("staff")
    val staff: List<BusinessReviewStaffDto>? = null,
    @SerializedName("reply_content")
    val replyContent: String? = null,
    @SerializedName("reply_updated")
    val replyUpdated: String? = null,
    @SerializedName("verified")
    val verified: Boolean = false,
    @SerializedName("source")
    val source: BusinessReviewSourceDto? = null,
    @SerializedName("appointment_date")
    val appointmentDate: String? = null,
)
