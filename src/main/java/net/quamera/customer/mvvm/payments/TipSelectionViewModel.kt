/*
 * Holds the state for a tip-selection screen. The tip amount and the tip percentage are kept as
 * text flows, and an edit to either one recomputes the other against the subtotal. A derived flow
 * builds the breakdown rows for subtotal, taxes, tip and total from the amount text. start must
 * run first, because it sets the currency mode, the subtotal and the taxes, and seeds both texts.
 * Saving returns a hand-entered tip parsed from the amount text, while going back returns no tip.
 */
package net.quamera.customer.mvvm.payments

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.common.ui.forms.TextFieldDecimalParams
import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip
import net.quamera.customer.lib.data.cust.pos.PosTipType
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils

class TipSelectionViewModel : BaseViewModel<TipSelectionViewModel.EntryDataObject>() {

    companion object {
        /**
         * Serves both as the text field's upper limit and as the base for maxTipPercentage.
         */
        const val MAX_TIP_VALUE = 999999.99
    }

    lateinit var tipAmountCurrencyMode: TextFieldDecimalParams.Mode.Decimal
        private set
    private var transactionSubtotal = 0.0
    private var transactionTaxesAndFees = 0.0
    /**
     * Compose state, so the UI reads the percentage limit set in start.
     */
    var maxTipPercentage by mutableIntStateOf(0)

    val customTipAmount = MutableStateFlow("")
    val customTipPercentage = MutableStateFlow("")
    /**
     * drop(1) discards the first amount that gets collected, so the list keeps its empty starting
     * value until a later amount arrives. Every amount after that rebuilds four rows, and tip text
     * that cannot be parsed counts as 0. For example, subtotal 50, taxes 5 and tip "7.5" give a
     * total of 62.5.
     */
    val transactionInfoList =
        customTipAmount.drop(1).map { tipAmount ->
            mutableListOf<TransactionDetailsParams>().apply {
                add(
                    TransactionDetailsParams(
                        transactionSubtotal,
                        descriptionResId = R.string.booking_deposit_subtotal,
                        sign = "+"
                    )
                )
                add(
                    TransactionDetailsParams(
                        transactionTaxesAndFees,
                        descriptionResId = R.string.booking_deposit_tax_and_fees,
                        sign = "+"
                    )
                )
                add(
                    TransactionDetailsParams(
                        tipAmount.toDoubleOrNull().zeroIfNull(),
                        descriptionResId = R.string.tip,
                        sign = "="
                    )
                )
                add(
                    TransactionDetailsParams(
                        transactionSubtotal + transactionTaxesAndFees + tipAmount.toDoubleOrNull()
                            .zeroIfNull(),
                        descriptionResId = R.string.total,
                        sign = null,
                        isForTotal = true
                    )
                )
            }
        }.stateInViewModelScope(emptyList())

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Without a default currency, the field uses a plain DecimalFormat and an empty symbol.
        with(getConfig()?.getDefaultCurrency()) {
            tipAmountCurrencyMode = TextFieldDecimalParams.Mode.Decimal(
                this?.createDecimalFormat() ?: DecimalFormat(),
                this?.symbol.orEmpty(),
                maxValue = MAX_TIP_VALUE
            )
            // The percentage of the subtotal that would reach MAX_TIP_VALUE, truncated. For
            // example, a subtotal of 100 gives 999999.
            maxTipPercentage = (MAX_TIP_VALUE / data.subtotal * 100).toInt()
        }
        transactionSubtotal = data.subtotal
        transactionTaxesAndFees = data.taxesAndFees

        // The amount must be set before the percentage, because calculatePercentageValue reads it.
        customTipAmount.value = data.selectedTipAmount.toString()
        customTipPercentage.value = calculatePercentageValue()
    }

    fun onSaveClicked() {
        finishWithResult(
            ExitDataObject(
                selectedTip = PosPaymentTip(
                    amountUnformatted = customTipAmount.value.toDoubleOrNull(),
                    type = PosTipType.BY_HAND
                )
            )
        )
    }

    fun onCustomTipAmountChange(newValue: String) {
        // The equality guard skips the work when the text is unchanged, so writing the same value
        // again does not overwrite the other field.
        if (customTipAmount.value != newValue) {
            customTipAmount.value = newValue
            customTipPercentage.value = calculatePercentageValue()
        }
    }

    fun onCustomTipPercentageChange(newValue: String) {
        if (customTipPercentage.value != newValue) {
            customTipPercentage.value = newValue
            // Amount is truncated to two decimal places, once binary error is rounded off at 8 places
            customTipAmount.value = BigDecimal.valueOf(
                customTipPercentage.value.toDoubleOrNull().zeroIfNull() / 100 * transactionSubtotal
            ).setScale(8, RoundingMode.HALF_UP).setScale(2, RoundingMode.DOWN).toPlainString()
        }
    }

    /**
     * Rounds half up to a whole percent, so amount "5" on subtotal 40 gives 12.5, which becomes
     * "13". When both amount and subtotal are zero, the result is NaN and maps to 0.
     */
    private fun calculatePercentageValue() =
        (customTipAmount.value.toDoubleOrNull()
            .zeroIfNull() / transactionSubtotal * 100).let { if (it.isNaN()) 0 else it.roundToInt() }
            .toString()

    inner class TransactionDetailsParams(
        amount: Double,
        val descriptionResId: Int,
        val sign: String?,
        val isForTotal: Boolean = false
    ) {
        // The amount formatted through the cached currency, falling back to an empty string when
        // the result is null.
        val parsedAmount = cacheResolver.currency?.parseDouble(amount).orEmpty()
    }

    /**
     * The values the caller passes in, which start copies into the view model.
     */
    class EntryDataObject(
        val subtotal: Double,
        val taxesAndFees: Double,
        val selectedTipAmount: Double
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.TIP_SELECTION)


    /**
     * A null selectedTip means the screen closed without saving a tip.
     */
    class ExitDataObject(
        val selectedTip: PosPaymentTip? = null,
    ) : BaseExitDataObject()
}
