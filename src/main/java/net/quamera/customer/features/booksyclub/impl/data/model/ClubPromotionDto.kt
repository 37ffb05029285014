/*
 * Gson model of one promotion granting bonus points, with an optional key, booking and completion
 * deadline texts, and a terms link.
 */
package net.quamera.customer.features.booksyclub.impl.data.model

import com.google.gson.annotations.SerializedName

data class ClubPromotionDto(
    @SerializedName("key") val key: String? = null,
    @SerializedName("bonus_points") val bonusPoints: Int = 0,
    @SerializedName("book_by") val bookBy: String? = null,
    @SerializedName("complete_by") val completeBy: String? = null,
    @SerializedName("tos_url") val termsOfServiceUrl: String? = null,
)
