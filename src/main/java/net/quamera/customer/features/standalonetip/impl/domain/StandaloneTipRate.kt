/*
 * One preset tip option; any of its fields may be null.
 */
package net.quamera.customer.features.standalonetip.impl.domain

data class StandaloneTipRate(
    val tipId: Int?,
    val amount: Int?,
    val fullTipAmount: Int?,
    val platformFee: Int?,
    val percentage: Int?,
)
