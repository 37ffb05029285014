/*
 * Gson model of the promotions response, holding an optional user id and promotion list.
 */
package net.quamera.customer.features.booksyclub.impl.data.model

import com.google.gson.annotations.SerializedName

data class ClubPromotionsResponseDto(
    @SerializedName("user_id") val userId: Int? = null,
    @SerializedName("promotions") val promotions: List<ClubPromotionDto>? = null,
)
