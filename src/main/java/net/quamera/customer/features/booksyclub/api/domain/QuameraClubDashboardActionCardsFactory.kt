package net.quamera.customer.features.booksyclub.api.domain

import net.quamera.customer.features.booksyclub.api.QuameraClubActionCardParams
import net.quamera.customer.features.booksyclub.api.model.QuameraClubNewProviderPromotion

/**
 * Factory for creating Quamera Club action card sections for the dashboard.
 *
 * This object constructs the list of [QuameraClubActionCardParams] based on
 * the current Quamera Club dashboard state.
 */
object QuameraClubDashboardActionCardsFactory {

    /**
     * Input parameters for creating action cards.
     */
    data class Input(
        /** Optional new provider promotion data */
        val newProviderPromotion: QuameraClubNewProviderPromotion?,
        /** All ready-to-use gift cards */
        val readyToUseGiftCards: List<ReadyToUseGiftCard>,
        val showPaidFeedbackBanner: Boolean,
        /** Optional redeemable reward */
        val redeemableReward: RedeemableReward?,
        /** Whether redemption is available */
        val isRedemptionAvailable: Boolean,
        /** Optional next reward goal */
        val nextReward: NextReward?
    )

    /**
     * A gift card that is ready to use.
     *
     * @property giftCardId The gift card ID
     * @property value The formatted gift card value (e.g., "$10")
     */
    data class ReadyToUseGiftCard(
        val giftCardId: String,
        val value: String
    )

    /**
     * A redeemable reward for the dashboard.
     *
     * @property value The formatted gift card value (e.g., "$10")
     * @property pointsCost The points required to redeem (e.g., 3000)
     */
    data class RedeemableReward(
        val value: String,
        val pointsCost: Int
    )

    /**
     * Next reward goal for the dashboard.
     *
     * @property value The formatted reward value (e.g., "$50")
     * @property pointsNeeded The points still needed to reach the reward (e.g., 56)
     */
    data class NextReward(
        val value: String,
        val pointsNeeded: Int
    )

    /**
     * Creates action card sections from the given input.
     *
     * The order of cards:
     * 1. New provider promotion (if active)
     * 2. Gift card ready to use (one card per available gift card)
     * 3. Paid feedback (if the banner should be shown)
     * 4. Gift card redemption option
     * 5. Book to earn card
     * 6. Next reward goal
     *
     * @param input The dashboard state data
     * @return List of action card section parameters to display
     */
    fun create(input: Input): List<QuameraClubActionCardParams> {
        /**
         * Append order is display order, so moving a block here reorders the dashboard cards.
         * Example: one gift card plus a next reward gives [GiftCardReadyToUse, BookToEarn,
         * NextRewardGoal].
         */
        return buildList {
            // New provider promotion - first card
            input.newProviderPromotion?.let { promotion ->
                add(
                    QuameraClubActionCardParams.NewProviderPromotion(
                        bonusPoints = promotion.bonusPoints
                    )
                )
            }

            // One card per entry, kept in list order; an empty list adds nothing, and repeated
            // entries give repeated cards.
            input.readyToUseGiftCards.forEach { giftCard ->
                add(
                    QuameraClubActionCardParams.GiftCardReadyToUse(
                        giftCardId = giftCard.giftCardId,
                        value = giftCard.value,
                    )
                )
            }

            // PaidFeedback is a single object, so at most one such card is added.
            if (input.showPaidFeedbackBanner) {
                add(QuameraClubActionCardParams.PaidFeedback)
            }

            // Gift card redemption option
            input.redeemableReward?.let { reward ->
                add(
                    QuameraClubActionCardParams.GiftCardRedeem(
                        value = reward.value,
                        pointsCost = reward.pointsCost,
                        isRedemptionAvailable = input.isRedemptionAvailable
                    )
                )
            }

            // Always added, so the list is never empty; with no promotion, no gift cards, no
            // banner and no rewards it holds only BookToEarn.
            add(QuameraClubActionCardParams.BookToEarn)

            // Next reward goal
            input.nextReward?.let { reward ->
                add(
                    QuameraClubActionCardParams.NextRewardGoal(
                        value = reward.value,
                        pointsNeeded = reward.pointsNeeded
                    )
                )
            }
        }
    }
}
