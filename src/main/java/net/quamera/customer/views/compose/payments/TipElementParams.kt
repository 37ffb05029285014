/*
 * Builds the display state for one tip option from a PosPaymentTip or a custom entry, passing the
 * selection flag and click callback through. The factories differ only in where the amount and
 * label come from.
 */
package net.quamera.customer.views.compose.payments

import net.quamera.customer.lib.data.cust.pos.PosPaymentTip

data class TipElementParams(
    val amount: String,
    val label: String,
    val onClick: () -> Unit,
    val isSelected: Boolean
) {
    companion object {
        /**
         * A null tip amount or label becomes an empty string.
         */
        fun createForTip(tip: PosPaymentTip, isTipSelected: Boolean, onClick: () -> Unit): TipElementParams {
            return TipElementParams(
                amount = tip.amount.orEmpty(),
                label = tip.label.orEmpty(),
                isSelected = isTipSelected,
                onClick = onClick
            )
        }
        fun createForTipCustom(tip: PosPaymentTip, customLabel: String, isTipSelected: Boolean, onClick: () -> Unit): TipElementParams {
            return TipElementParams(
                amount = tip.amount.orEmpty(),
                label = customLabel,
                isSelected = isTipSelected,
                onClick = onClick
            )
        }
        fun createForCustomTipSelection(label: String, onClick: () -> Unit): TipElementParams {
            return TipElementParams(
                amount = "\u2022".repeat(3),
                label = label,
                isSelected = false,
                onClick = onClick
            )
        }
    }
}
