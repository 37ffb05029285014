/*
 * Groups the tip choices, the current selection, and the subtotal and tax amounts as Double
 * values.
 */
package net.quamera.customer.data

import net.quamera.customer.lib.data.cust.pos.PosPaymentTip

data class CustomTipSelectionParams(
    val tips: List<PosPaymentTip>,
    val selectedTip: PosPaymentTip,
    val subtotalAmount: Double,
    val taxesAmount: Double
)
