/*
 * Marker interface that adds no members to Navigator, only a type.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.navigation

import net.quamera.shared.navigation.Navigator

internal interface GiftCardsNavigator : Navigator
