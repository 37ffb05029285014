/*
 * Models one review as Gson reads it from JSON, with nested business, photo, user, service, staff
 * and source objects built from the DTO types beside it. Scalar fields fall back to 0, false or
 * null when their key is absent.
 */
package net.quamera.customer.features.userreviews.impl.data.model

import com.google.gson.annotations.SerializedName

data class UserReviewDto(
    @SerializedName(value = "id")
    val id: Int = 0,
    @SerializedName(value = "rank")
    val rank: Int = 0,
    @SerializedName(value = "review")
    val review: String? = null,
    @SerializedName(value = "can_edit_review")
    val canEditReview: Boolean = false,
    @SerializedName(value = "business")
    val business: UserReviewBusinessDto? = null,
    @SerializedName(value = "photos")
    val photos: List<UserReviewPhotoDto>? = null,
    @SerializedName(value = "user")
    val user: UserReviewUserDto? = null,
    @SerializedName(value = "services")
    val services: List<UserReviewServiceDto>? = null,
    @SerializedName(value = "created")
    val created: String? = null,
    @SerializedName(value = "staff")
    val staff: List<UserReviewStaffDto>? = null,
    @SerializedName(value = "reply_content")
    val replyContent: String? = null,
    @SerializedName(value = "reply_updated")
    val replyUpdated: String? = null,
    @SerializedName(value = "verified")
    val verified: Boolean = false,
    @SerializedName(value = "source")
    val source: UserReviewSourceDto? = null,
    @SerializedName(value = "appointment_date")
    val appointmentDate: String? = null,
    @SerializedName(value = "appointment_id")
    val appointmentId: Int? = null,
)
