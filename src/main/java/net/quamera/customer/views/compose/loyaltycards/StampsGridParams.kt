/*
 * Builds the per-stamp display list for StampsGrid from a LoyaltyCard, turning card-level counts
 * and status into one ordered entry per stamp.
 */
package net.quamera.customer.views.compose.loyaltycards

import java.io.Serializable

import net.quamera.customer.lib.data.cust.loyaltycards.LoyaltyCard
import net.quamera.customer.lib.data.cust.loyaltycards.LoyaltyCardStatus

data class StampsGridParams(
    val stamps: List<StampParams>,
) : Serializable {
    companion object {
        fun create(card: LoyaltyCard): StampsGridParams {
            // A missing stamp count becomes 0, so the range below is empty and the grid has no
            // stamps.
            val stampsAmount = card.stampNumber ?: 0
            val achievedStamps = card.balance ?: 0
            // Numbers stamps from 1 and marks the first balance stamps collected. For example, 11
            // stamps with a balance of 2 give stamps 1 and 2 collected and 3 to 11 not. Every
            // stamp shares the card's expired flag.
            val stamps = (1..stampsAmount).map { stamp ->
                StampParams.create(
                    stampIndex = stamp,
                    totalStamps = stampsAmount,
                    collected = stamp <= achievedStamps,
                    expired = card.status == LoyaltyCardStatus.EXPIRED,
                )
            }
            return StampsGridParams(
                stamps = stamps,
            )
        }
    }
}
