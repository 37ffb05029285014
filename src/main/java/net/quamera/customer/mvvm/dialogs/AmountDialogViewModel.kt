/*
 * Runs a dialog where the user enters a whole amount that must lie between a minimum and a
 * maximum, with the currency symbol and the allowed range shown. start fills the state flows from
 * the entry data and the cached currency. onAmountChanged mirrors the input into amount.
 * onContinueClicked then either finishes with an accepted value or sets amountError, which
 * onErrorCleared resets.
 */
package net.quamera.customer.mvvm.dialogs

import androidx.annotation.StringRes

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.between
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.dialogs.amount.AmountDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.amount.AmountDialogExitDataObject
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipEventAction
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.mvvm.base.BaseViewModel

class AmountDialogViewModel : BaseViewModel<AmountDialogEntryDataObject>() {

    /**
     * Assigned only in start, so calling onContinueClicked or backPressed before start throws,
     * because both read it through the analytics report.
     */
    private lateinit var analyticsData: AmountDialogEntryDataObject.AnalyticsData
    private var currency: Currency? = null

    val amountDescription = MutableStateFlow("")
    val symbol = MutableStateFlow("")
    val amount = MutableStateFlow("")
    val amountError = MutableStateFlow<String?>(null)

    private var minValue = 0
    private var maxValue = 0

    override fun start(data: AmountDialogEntryDataObject) {
        currency = cacheResolver.currency
        amount.value = data.currentValue?.toString() ?: ""
        minValue = data.minValue
        maxValue = data.maxValue
        analyticsData = data.analyticsData

        symbol.value = currency?.symbol ?: ""
        // The description and the error text format their resource with the same two range
        // arguments, so minValue, maxValue and currency must be stored above before this call.
        amountDescription.value = formatAmount(R.string.choose_amount_desc)

        reportStandaloneTipEventIfNeeded(StandaloneTipEventAction.VIEW_OPENED)
    }

    fun onAmountChanged(amount: String) {
        this.amount.value = amount
    }

    fun onErrorCleared() {
        amountError.value = null
    }

    fun onContinueClicked() {
        // The event is reported before validation, so it is sent even when the entry is then
        // rejected.
        reportStandaloneTipEventIfNeeded(StandaloneTipEventAction.PROCEED_CLICKED)

        // Only whole numbers pass: "12.5" or an empty field give null here and lead to the error
        // branch, while the analytics call above still reported 12.5 for "12.5".
        val amount = amount.value.toIntOrNull()

        if (amount.between(minValue, maxValue) && amount != null) {
            finishWithResult(AmountDialogExitDataObject(AmountDialogExitDataObject.Result.Accepted(amount)))
        } else {
            amountError.value = formatAmount(R.string.choose_amount_error)
        }
    }

    override fun backPressed() {
        reportStandaloneTipEventIfNeeded(StandaloneTipEventAction.CANCEL_CLICKED)

        finishWithResult(AmountDialogExitDataObject(AmountDialogExitDataObject.Result.Canceled))
    }

    /**
     * Sends nothing unless the entry data carried the standalone-tip analytics variant.
     */
    private fun reportStandaloneTipEventIfNeeded(eventAction: StandaloneTipEventAction) {
        (analyticsData as? AmountDialogEntryDataObject.AnalyticsData.StandaloneTip)?.also {
            // The amount is the raw field text parsed as Double, so it is null when the text is
            // not numeric.
            analyticsResolver.reportStandaloneTipAction(eventAction, it.appointmentId, amount.value.toDoubleOrNull())
        }
    }

    private fun formatAmount(@StringRes stringResId: Int): String =
        StringUtils.formatSafe(
            resourcesResolver.getString(stringResId),
            currency?.parseInt(minValue, true),
            currency?.parseInt(maxValue, true),
        )
}
