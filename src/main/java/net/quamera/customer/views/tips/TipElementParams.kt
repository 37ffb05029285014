/*
 * Holds what one tip button shows and does: the amount text, the label, whether it starts
 * selected, and the action to run on tap. The companion factories build these from a PosPaymentTip
 * or for the custom-tip entry.
 */
package net.quamera.customer.views.tips

import net.quamera.customer.lib.data.cust.pos.PosPaymentTip

data class TipElementParams(
    val amount: String,
    val label: String,
    val onClick: () -> Unit,
    val isSelected: Boolean
) {
    companion object {
        /**
         * The label comes from the caller rather than the tip, and a null amount becomes empty
         * text.
         */
        fun createForTipCustom(
            tip: PosPaymentTip,
            label: String,
            isSelected: Boolean,
            onClick: () -> Unit
        ) = TipElementParams(
            amount = tip.amount.orEmpty(),
            label = label,
            onClick = onClick,
            isSelected = isSelected
        )

        /**
         * The custom entry shows a fixed dot placeholder instead of an amount and never starts
         * selected.
         */
        fun createForCustomTipSelection(
            label: String,
            onClick: () -> Unit
        ) = TipElementParams(
            amount = "•••",
            label = label,
            onClick = onClick,
            isSelected = false
        )

        /**
         * Both texts come from the tip, and null values become empty strings.
         */
        fun createForTip(
            tip: PosPaymentTip,
            isSelected: Boolean,
            onClick: () -> Unit
        ) = TipElementParams(
            amount = tip.amount.orEmpty(),
            label = tip.label.orEmpty(),
            onClick = onClick,
            isSelected = isSelected
        )
    }
}
