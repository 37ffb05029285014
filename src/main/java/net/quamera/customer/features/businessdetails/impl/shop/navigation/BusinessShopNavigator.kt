/*
 * Joins general and website navigation into one type, injected as a single dependency.
 */
package net.quamera.customer.features.businessdetails.impl.shop.navigation

import net.quamera.shared.navigation.Navigator
import net.quamera.shared.navigation.WebsiteNavigator

interface BusinessShopNavigator : Navigator, WebsiteNavigator
