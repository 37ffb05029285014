/*
 * Entry data that carries nothing beyond what CommonEntryDataObject itself holds.
 */
package net.quamera.customer.basic.logic.navigation.booksygiftcards

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

class QuameraGiftCardsCodeEntryDataObject : CommonEntryDataObject()
