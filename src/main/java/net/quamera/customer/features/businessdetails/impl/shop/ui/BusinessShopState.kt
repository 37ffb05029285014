/*
 * Until the first update arrives, businessId is 0 and no link is set.
 */
package net.quamera.customer.features.businessdetails.impl.shop.ui

data class BusinessShopState(
    val businessId: Int = 0,
    val eCommerceLink: String? = null,
)
