/*
 * Carries the tip options, the selected tip, and the subtotal and tax amounts used for custom tip
 * selection.
 */
package net.quamera.customer.mvvm.base.data

import net.quamera.customer.lib.data.cust.pos.PosPaymentTip

data class CustomTipSelectionParams(
	val tips: List<PosPaymentTip>,
	val selectedTip: PosPaymentTip,
	val subtotalAmount: Double,
	val taxesAmount: Double,
)
