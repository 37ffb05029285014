/*
 * Backs a tip selection screen. It keeps the custom tip as two text flows, an amount and a
 * percentage of the subtotal, and each change handler rewrites the other one. A list of
 * transaction rows (subtotal, taxes and fees, tip, total) is derived from the amount flow. The
 * result goes back to the caller as an exit object, with the tip in cents on save or with no tip
 * on back. customTipAmount must be initialised before customTipPercentage, because the
 * percentage's initial value is computed from the amount.
 */
package net.quamera.customer.payments.logic.viewmodels

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.common.ui.forms.TextFieldDecimalParams
import net.quamera.customer.basic.R
import net.quamera.customer.payments.android.resolvers.Resolvers
import net.quamera.customer.payments.logic.navigation.transactionhandling.TipSelectionEntryDataObject
import net.quamera.customer.payments.logic.navigation.transactionhandling.TipSelectionExitDataObject
import net.quamera.customer.payments.networking.data.TipInfo
import net.quamera.customer.payments.networking.data.TipInfoType

class TipSelectionViewModel(
    val data: TipSelectionEntryDataObject,
    resolver: Resolvers
) : BaseViewModel<TipSelectionEntryDataObject>(resolver) {

    companion object {
        const val MAX_TIP_VALUE = 999999.99
    }

    private val currency = cacheResolver.getConfig()?.getDefaultCurrency()
    /**
     * Without a configured currency, the field falls back to a default DecimalFormat and no
     * symbol, and the field is capped at MAX_TIP_VALUE.
     */
    val tipAmountCurrencyMode = TextFieldDecimalParams.Mode.Decimal(
        decimalFormat = currency?.createDecimalFormat() ?: DecimalFormat(),
        symbol = currency?.symbol ?: "",
        maxValue = MAX_TIP_VALUE,
    )

    /**
     * toInt truncates the percentage: a subtotal of 100 gives 999999.99 / 100 * 100 = 999999.99,
     * which becomes 999999.
     */
    val maxTipPercentage = ((MAX_TIP_VALUE / data.subtotal) * 100).toInt()

    val customTipAmount = MutableStateFlow(data.selectedTipAmount.toString())
    /**
     * Must stay below customTipAmount: calculatePercentageValue reads customTipAmount.value, which
     * is not yet set if the order is swapped.
     */
    val customTipPercentage = MutableStateFlow(calculatePercentageValue())

    /**
     * Rebuilt on each amount change and holds an empty list until the first mapping runs. Amount
     * text that cannot be parsed counts as 0.
     */
    val transactionInfoList: StateFlow<List<TransactionDetailsParams>> =
        customTipAmount.map {
            buildList {
                add(
                    TransactionDetailsParams(
                        amount = data.subtotal,
                        descriptionResId = R.string.booking_deposit_subtotal,
                        sign = "+",
                    )
                )
                add(
                    TransactionDetailsParams(
                        amount = data.taxesAndFees,
                        descriptionResId = R.string.booking_deposit_tax_and_fees,
                        sign = "+",
                    )
                )
                add(
                    TransactionDetailsParams(
                        amount = it.toDoubleOrNull().zeroIfNull(),
                        descriptionResId = R.string.tip,
                        sign = "=",
                    )
                )
                // The total adds the tip to subtotal plus taxes, so a tip of 10 with a subtotal of
                // 2 and taxes of 1.5 gives 13.5.
                add(
                    TransactionDetailsParams(
                        amount = it.toDoubleOrNull().zeroIfNull() + (data.subtotal + data.taxesAndFees),
                        descriptionResId = R.string.total,
                        sign = null,
                        isForTotal = true,
                    )
                )
            }
        }.stateInViewModelScope(
        emptyList(),
    )

    override fun backPressed() {
        // Built without arguments, so the caller receives no tip information.
        finishWithResult(TipSelectionExitDataObject())
    }

    fun onSaveClicked() {
        val tipInfo = TipInfo(
            type = TipInfoType.AMOUNT,
            value = customTipAmount.value.toDoubleOrNull()?.times(100)?.roundToInt(),
        )
        finishWithResult(TipSelectionExitDataObject(tipInfo))
    }

    fun onCustomTipAmountChange(newValue: String) {
        // Skipping unchanged text keeps a repeated identical event from overwriting the percentage
        // the user typed.
        if (customTipAmount.value != newValue) {
            customTipAmount.value = newValue
            // Rounded to whole percent: an amount of "5" on a subtotal of 33.33 gives 15.0015,
            // shown as "15".
            customTipPercentage.value = calculatePercentageValue()
        }
    }

    fun onCustomTipPercentageChange(newValue: String) {
        if (customTipPercentage.value != newValue) {
            customTipPercentage.value = newValue
            // The percentage is applied to the subtotal only and truncated to cents, so 15% of
            // 33.33 (4.9995) becomes "4.99". A product just under the cent through binary rounding
            // is first rounded at 8 places, so 35% of 28.00 gives "9.80". Unparsable input counts
            // as 0 and gives "0.00".
            customTipAmount.value = BigDecimal.valueOf(
                ((customTipPercentage.value.toDoubleOrNull().zeroIfNull() / 100) * data.subtotal)
            ).setScale(8, RoundingMode.HALF_UP).setScale(2, RoundingMode.DOWN).toPlainString()
        }
    }

    private fun calculatePercentageValue(): String {
        // A zero amount over a zero subtotal gives NaN, which roundToInt would reject with an
        // exception. That case is mapped to 0.
        return ((customTipAmount.value.toDoubleOrNull().zeroIfNull() / data.subtotal) * 100)
            .let { if (it.isNaN()) 0 else it.roundToInt() }.toString()
    }

    inner class TransactionDetailsParams(
        amount: Double,
        val descriptionResId: Int,
        val sign: String?,
        val isForTotal: Boolean = false,
    ) {
        /**
         * The amount is formatted through the cached currency, and orEmpty supplies the value used
         * when no currency is cached.
         */
        val parsedAmount = cacheResolver.currency?.parseDouble(amount).orEmpty()
    }
}
