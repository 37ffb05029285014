/*
 * Exit data that returns an optional QuameraGiftCard, where giftCard is null unless the
 * constructor receives one.
 */
package net.quamera.customer.basic.logic.navigation.booksygiftcards

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCard

class QuameraGiftCardsCodeExitDataObject(
    val giftCard: QuameraGiftCard? = null,
) : BaseExitDataObject()
