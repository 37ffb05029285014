/*
 * Distinguishes the reward header's default look from its look after a reward is redeemed.
 */
package net.quamera.customer.views.compose.booksyclub

/**
 * Reward header visual state.
 */
sealed class QuameraClubRewardHeaderState {
    data object Default : QuameraClubRewardHeaderState()
    data object RewardRedeemed : QuameraClubRewardHeaderState()
}
