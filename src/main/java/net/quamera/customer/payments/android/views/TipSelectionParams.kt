/*
 * Builds the ordered list of tip buttons for a payment screen from three tip sources: `Tip`,
 * `PosPaymentTip` and `TipChoice`. For `Tip` and `PosPaymentTip`, `getAvailableTips` first filters
 * the list and may prepend an already-paid entry. `create` then keeps only the main tips and
 * appends one trailing custom-tip element. Each `TipElementParams` pairs display text with a click
 * callback that reports the choice back to the caller. The result holds the tip elements in input
 * order, followed by at most one custom element.
 */
package net.quamera.customer.payments.android.views

import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip
import net.quamera.customer.lib.data.cust.pos.PosTipType
import net.quamera.customer.lib.utils.DoubleUtils
import net.quamera.customer.payments.logic.networking.data.tip.TipChoice
import net.quamera.customer.payments.networking.data.Tip
import net.quamera.customer.payments.networking.data.TipInfoType
import net.quamera.customer.payments.networking.data.TipType

data class TipSelectionParams(val tipsElementsParams: List<TipElementParams>) {

    companion object {

        /**
         * Tip amounts are compared as display strings, not numbers. The trailing element depends
         * on where the selection lies. With main tips "5" and "10", selecting "10" marks that
         * button and adds an unselected custom entry. Selecting "7" instead marks no main button
         * and adds a custom entry showing "7" as selected.
         */
        internal fun create(
            tips: List<Tip>,
            selected: Tip?,
            alreadyPaidLabel: String,
            onTipSelected: (Tip) -> Unit,
            onCustomTipClicked: () -> Unit,
            customLabel: String,
        ): TipSelectionParams {
            val availableTips = tips.getAvailableTips(selected, alreadyPaidLabel)
            val mainTips = availableTips.filter { it.main }
            val tipsParams = mutableListOf<TipElementParams>()
            tipsParams.addAll(mainTips.map {
                TipElementParams.createForTip(it, it.amount == selected?.amount) {
                    onTipSelected(it)
                }
            })
            val tipInputParams = when {
                // A selection that matches a main tip is already highlighted by that tip's button,
                // so the custom slot stays neutral.
                selected != null && mainTips.any { it.amount == selected.amount } -> {
                    TipElementParams.createForCustomTipSelection(customLabel, onCustomTipClicked)
                }
                // A selection with no matching main tip must have been entered by hand, so the
                // custom slot carries its amount.
                selected != null -> {
                    TipElementParams.createForTipCustom(selected, customLabel, true, onCustomTipClicked)
                }
                else -> TipElementParams.createForCustomTipSelection(customLabel, onCustomTipClicked)
            }
            tipsParams.add(tipInputParams)
            return TipSelectionParams(tipsParams)
        }

        /**
         * Here each choice's own `selected` flag decides the highlight, rather than a separate
         * selected value.
         */
        internal fun create(
            tips: List<TipChoice>,
            customTipSelectionLabel: String,
            onTipSelected: (TipChoice) -> Unit,
            onCustomTipClicked: () -> Unit,
        ): TipSelectionParams {
            // The footer appears only when no choice has type `AMOUNT`. For example, choices
            // [PERCENT, PERCENT] get a footer, while [PERCENT, AMOUNT] do not. An empty list also
            // gets a footer, because `all` on an empty list is true.
            val customFooterTipShow = tips.all { it.type != TipInfoType.AMOUNT }
            val tipsParams = mutableListOf<TipElementParams>()
            tipsParams.addAll(tips.map {
                TipElementParams(
                    amount = it.amount.orEmpty(),
                    label = it.label.orEmpty(),
                    onClick = {
                        if (it.type == TipInfoType.AMOUNT) {
                            onCustomTipClicked()
                        } else {
                            onTipSelected(it)
                        }
                    },
                    isSelected = it.selected,
                )
            })
            if (customFooterTipShow) {
                tipsParams.add(TipElementParams.createForCustomTipSelection(customTipSelectionLabel, onCustomTipClicked))
            }
            return TipSelectionParams(tipsParams)
        }

        @JvmStatic
        fun create(
            tips: List<PosPaymentTip>,
            selected: PosPaymentTip?,
            alreadyPaidLabel: String,
            onTipSelected: (PosPaymentTip) -> Unit,
            onCustomTipClicked: () -> Unit,
            customLabel: String,
        ): TipSelectionParams {
            val availableTips = tips.getAvailableTips(selected, alreadyPaidLabel)
            val mainTips = availableTips.filter { it.main }
            val tipsParams = mutableListOf<TipElementParams>()
            tipsParams.addAll(mainTips.map {
                TipElementParams.createForTip(it, it.amount == selected?.amount) {
                    onTipSelected(it)
                }
            })
            val tipInputParams = when {
                selected != null && mainTips.any { it.amount == selected.amount } -> {
                    TipElementParams.createForCustomTipSelection(customLabel, onCustomTipClicked)
                }
                selected != null -> {
                    TipElementParams.createForTipCustom(selected, customLabel, true, onCustomTipClicked)
                }
                else -> TipElementParams.createForCustomTipSelection(customLabel, onCustomTipClicked)
            }
            tipsParams.add(tipInputParams)
            return TipSelectionParams(tipsParams)
        }

        /**
         * When the selected tip has a paid amount above zero, a BY_HAND entry for it goes first.
         * Tips with the same
         * amount as the paid one are dropped so that value is not listed twice. For example, with
         * 5.0 paid and tips of 5.0 and 10.0, the result is [paid entry, 10.0]. Disabled tips are
         * always dropped.
         */
        private fun List<PosPaymentTip>.getAvailableTips(selectedTip: PosPaymentTip?, paidLabel: String): List<PosPaymentTip> {
            val tips = mutableListOf<PosPaymentTip>()
            // The already-paid amount is read only from the selected tip, so with no selection
            // this value is null.
            val alreadyPaidValue = selectedTip?.alreadyPaidUnformatted
            val alreadyPaid = alreadyPaidValue.isMoreThanZero()
            if (alreadyPaid) {
                tips.add(
                    PosPaymentTip(
                        alreadyPaidUnformatted = alreadyPaidValue,
                        alreadyPaid = selectedTip?.alreadyPaid,
                        amountUnformatted = selectedTip?.amountUnformatted,
                        label = paidLabel,
                        type = PosTipType.BY_HAND,
                        selected = true,
                    )
                )
                tips.addAll(filter {
                    // Matching uses `DoubleUtils.areDoublesEqual` on the unformatted numbers, not
                    // string equality on display amounts.
                    !it.disabled && !DoubleUtils.areDoublesEqual(alreadyPaidValue, it.amountUnformatted)
                })
            } else {
                tips.addAll(filter { !it.disabled })
            }
            return tips
        }

        /**
         * This mirrors the `PosPaymentTip` version: disabled tips are dropped, and tips equal to
         * the paid amount are dropped when something was already paid. Unlike that version, the
         * prepended BY_HAND entry is built without a `selected` flag.
         */
        private fun List<Tip>.getAvailableTips(selectedTip: Tip?, paidLabel: String): List<Tip> {
            val tips = mutableListOf<Tip>()
            val alreadyPaidValue = selectedTip?.alreadyPaidUnformatted
            val alreadyPaid = alreadyPaidValue.isMoreThanZero()
            if (alreadyPaid) {
                // The synthetic entry copies the paid and amount values from the selected tip but
                // takes its label from `paidLabel`.
                tips.add(
                    Tip(
                        alreadyPaid = selectedTip?.alreadyPaid,
                        amountUnformatted = selectedTip?.amountUnformatted,
                        label = paidLabel,
                        type = TipType.BY_HAND,
                        alreadyPaidUnformatted = alreadyPaidValue,
                    )
                )
                tips.addAll(filter {
                    !it.disabled && !DoubleUtils.areDoublesEqual(alreadyPaidValue, it.amountUnformatted)
                })
            } else {
                tips.addAll(filter { !it.disabled })
            }
            return tips
        }
    }

    /**
     * One button's display data. `amount` and `label` are already-formatted strings, and `onClick`
     * runs when the element is tapped.
     */
    data class TipElementParams(
        val amount: String,
        val label: String,
        val onClick: () -> Unit,
        val isSelected: Boolean,
    ) {
        companion object {
            /**
             * Null amount or label become empty strings, so the element never holds null text.
             */
            fun createForTip(tip: PosPaymentTip, isSelected: Boolean, onClick: () -> Unit): TipElementParams =
                TipElementParams(tip.amount.orEmpty(), tip.label.orEmpty(), onClick, isSelected)

            internal fun createForTip(tip: Tip, isSelected: Boolean, onClick: () -> Unit): TipElementParams =
                TipElementParams(tip.amount.orEmpty(), tip.label.orEmpty(), onClick, isSelected)

            /**
             * Keeps the tip's amount but replaces its label with the caller-supplied custom label.
             */
            fun createForTipCustom(tip: PosPaymentTip, label: String, isSelected: Boolean, onClick: () -> Unit): TipElementParams =
                TipElementParams(tip.amount.orEmpty(), label, onClick, isSelected)

            internal fun createForTipCustom(tip: Tip, label: String, isSelected: Boolean, onClick: () -> Unit): TipElementParams =
                TipElementParams(tip.amount.orEmpty(), label, onClick, isSelected)

            /**
             * The amount is shown as three bullet characters instead of a number. This element is
             * never marked selected.
             */
            fun createForCustomTipSelection(label: String, onClick: () -> Unit): TipElementParams =
                TipElementParams("\u2022".repeat(3), label, onClick, false)
        }
    }
}
