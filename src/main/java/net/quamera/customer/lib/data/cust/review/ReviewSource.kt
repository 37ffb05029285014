package net.quamera.customer.lib.data.cust.review

import com.google.gson.annotations.SerializedName

/**
 * Where an imported review comes from; a review written in the app has no source.
 */
enum class ReviewSource {
    @SerializedName("Google")
    GOOGLE,

    @SerializedName("Google My Business")
    GOOGLE_MY_BUSINESS
}
