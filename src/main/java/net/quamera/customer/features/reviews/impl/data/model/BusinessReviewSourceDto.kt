/*
 * Gson enum for a review's source, matched only by the exact serialized strings below.
 */
package net.quamera.customer.features.reviews.impl.data.model

import com.google.gson.annotations.SerializedName

enum class BusinessReviewSourceDto {
    @SerializedName("Google")
    GOOGLE,

    @SerializedName("Google My Business")
    GOOGLE_MY_BUSINESS,
}
