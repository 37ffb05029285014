package net.quamera.customer.features.booksyclub.api

/**
 * Parameters for creating Quamera Club action card sections.
 *
 * This sealed class defines all possible action card types.
 */
sealed class QuameraClubActionCardParams {

    /**
     * New provider promotion card.
     *
     * @property bonusPoints The number of bonus points (e.g., 300)
     */
    data class NewProviderPromotion(
        val bonusPoints: Int
    ) : QuameraClubActionCardParams()

    /**
     * Gift card ready to use.
     *
     * @property giftCardId The gift card ID
     * @property value The formatted gift card value (e.g., "$10")
     */
    data class GiftCardReadyToUse(
        val giftCardId: String,
        val value: String
    ) : QuameraClubActionCardParams()

    /**
     * Paid feedback action card.
     */
    data object PaidFeedback : QuameraClubActionCardParams()

    /**
     * Book to earn action card.
     */
    data object BookToEarn : QuameraClubActionCardParams()

    /**
     * Gift card redemption option.
     *
     * @property value The formatted gift card value (e.g., "$10")
     * @property pointsCost The points required to redeem (e.g., 3000)
     * @property isRedemptionAvailable Whether redemption is currently available
     */
    data class GiftCardRedeem(
        val value: String,
        val pointsCost: Int,
        val isRedemptionAvailable: Boolean = true
    ) : QuameraClubActionCardParams()

    /**
     * Next reward goal with progress tracking.
     *
     * Shows the customer how many points they need to reach their next reward.
     *
     * @property value The formatted reward value (e.g., "$50")
     * @property pointsNeeded The points still needed to reach the reward (e.g., 56)
     */
    data class NextRewardGoal(
        val value: String,
        val pointsNeeded: Int
    ) : QuameraClubActionCardParams()
}
