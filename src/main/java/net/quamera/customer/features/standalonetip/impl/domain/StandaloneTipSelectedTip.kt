/*
 * The selected tip is either a preset rate or a custom amount, and both expose the same three
 * nullable money fields so callers need not branch.
 */
package net.quamera.customer.features.standalonetip.impl.domain

sealed class StandaloneTipSelectedTip {
    abstract val amount: Int?
    abstract val fullTipAmount: Int?
    abstract val platformFee: Int?

    data class Preset(val rate: StandaloneTipRate) : StandaloneTipSelectedTip() {
        override val amount = rate.amount
        override val fullTipAmount = rate.fullTipAmount
        override val platformFee = rate.platformFee
    }

    /**
     * The platform fee defaults to null when only the amounts are given.
     */
    data class CustomAmount(
        override val amount: Int?,
        override val fullTipAmount: Int?,
        override val platformFee: Int? = null,
    ) : StandaloneTipSelectedTip()
}
