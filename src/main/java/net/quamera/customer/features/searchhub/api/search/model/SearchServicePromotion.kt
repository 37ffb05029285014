/*
 * Describes a discount with its nullable type and formatted price, a non-null amount, and a
 * constancy flag.
 */
package net.quamera.customer.features.searchhub.api.search.model

data class SearchServicePromotion(
    val discountType: DiscountType?,
    val formattedPrice: String?,
    val discountAmount: Double,
    val isConstant: Boolean,
) {
    enum class DiscountType {
        RATE,
        AMOUNT
    }
}
