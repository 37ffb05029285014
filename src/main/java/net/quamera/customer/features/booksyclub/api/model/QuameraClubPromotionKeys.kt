package net.quamera.customer.features.booksyclub.api.model

object QuameraClubPromotionKeys {
    /**
     * Value for QuameraClubPromotion.key; string equality is case-sensitive, so the spelling must
     * match exactly.
     */
    const val NEW_PROVIDER_BONUS = "new_provider_bonus"
}
