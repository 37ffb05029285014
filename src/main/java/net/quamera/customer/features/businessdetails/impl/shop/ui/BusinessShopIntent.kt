/*
 * Actions fed to the shop store; the ViewModel dispatches ScreenOpen itself.
 */
package net.quamera.customer.features.businessdetails.impl.shop.ui

sealed interface BusinessShopIntent {

    data object ScreenOpen : BusinessShopIntent

    data object ShopClick : BusinessShopIntent
}
