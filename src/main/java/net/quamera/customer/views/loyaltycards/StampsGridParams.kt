/*
 * Turns a LoyaltyCard into the ordered per-stamp parameters that StampsGrid draws, one entry per
 * stamp slot.
 */
package net.quamera.customer.views.loyaltycards

import net.quamera.customer.lib.data.cust.loyaltycards.LoyaltyCard
import net.quamera.customer.lib.data.cust.loyaltycards.LoyaltyCardStatus

data class StampsGridParams(
    val stamps: List<StampParams>,
) {

    companion object {
        fun create(card: LoyaltyCard): StampsGridParams {
            // A null stampNumber or balance counts as 0. With stampNumber 0, the range 1..0 is
            // empty and the list has no stamps.
            val stampNumber = card.stampNumber ?: 0
            val balance = card.balance ?: 0

            val stampParams = mutableListOf<StampParams>()
            // The index i starts at 1, and a stamp is marked stamped when i is at most balance.
            // For example, stampNumber 10 with balance 3 stamps slots 1–3 and leaves 4–10 empty.
            // All stamps share one isUsed flag, which is true only for an EXPIRED card.
            for (i in 1..stampNumber) {
                stampParams.add(
                    StampParams.create(
                        stamps = i,
                        total = stampNumber,
                        isStamped = i <= balance,
                        isUsed = card.status == LoyaltyCardStatus.EXPIRED,
                    ),
                )
            }

            return StampsGridParams(
                stamps = stampParams,
            )
        }
    }
}
