/*
 * Navigation entry payload carrying the id of one gift card.
 */
package net.quamera.customer.features.giftcards.api.navigation

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

data class GiftCardsWalletDetailsDataObject(
    val giftCardId: Int,
) : CommonEntryDataObject()
