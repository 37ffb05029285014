/*
 * One-off events from the business shop screen; OpenShop carries the url to open.
 */
package net.quamera.customer.features.businessdetails.impl.shop.ui

sealed interface BusinessShopSideEffect {
    data class OpenShop(val url: String) : BusinessShopSideEffect
}
