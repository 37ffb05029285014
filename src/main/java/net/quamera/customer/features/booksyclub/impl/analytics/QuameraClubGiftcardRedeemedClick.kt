/*
 * Taps on the giftcard-redeemed overlay; only Close records which element triggered it.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

sealed interface QuameraClubGiftcardRedeemedClick {
    data class Close(val elementAction: QuameraClubElementAction) : QuameraClubGiftcardRedeemedClick
    data object ReadyToUse : QuameraClubGiftcardRedeemedClick
    data object BookNow : QuameraClubGiftcardRedeemedClick
}
