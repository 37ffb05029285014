/*
 * Describes a promotion on a service price as Gson reads it. Which kind of discount discountAmount
 * holds is given by discountType.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.businesses

import com.google.gson.annotations.SerializedName

data class SearchServicePromotionDto(
    @SerializedName("discount_type") val discountType: DiscountType? = null,
    @SerializedName("price") val price: SearchPriceDto? = null,
    @SerializedName("discount_amount") val discountAmount: Double = 0.0,
    @SerializedName("constant") val constant: Boolean = false
) {
    /**
     * Gson maps the JSON codes "R" and "A" to these constants, and any other code leaves
     * discountType null.
     */
    enum class DiscountType {
        @SerializedName("R") RATE,
        @SerializedName("A") AMOUNT,
    }
}
