/*
 * Results consumed by BusinessShopReducer, where the link may be null.
 */
package net.quamera.customer.features.businessdetails.impl.shop.ui

sealed interface BusinessShopResult {
    data class BusinessDetailsUpdated(
        val businessId: Int,
        val eCommerceLink: String?
    ) : BusinessShopResult
}
