/*
 * Works only by delegation: every Navigator and WebsiteNavigator call is forwarded to the injected
 * instance, with no behaviour added.
 */
package net.quamera.customer.features.businessdetails.impl.shop.navigation

import javax.inject.Inject

import net.quamera.shared.navigation.Navigator
import net.quamera.shared.navigation.WebsiteNavigator

class RealBusinessShopNavigator @Inject constructor(
    navigator: Navigator,
    websiteNavigator: WebsiteNavigator,
) : BusinessShopNavigator,
    Navigator by navigator,
    WebsiteNavigator by websiteNavigator
