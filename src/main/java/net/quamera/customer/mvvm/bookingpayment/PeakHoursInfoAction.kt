/*
 * Action that opens a hint dialog explaining peak hours. The title and description are read from
 * string resources through the view model each time it runs, not when the action is created.
 */
package net.quamera.customer.mvvm.bookingpayment

import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject

private class PeakHoursInfoAction(
    private val viewModel: BookingSummaryAndTransactionViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateTo(
            HintDialogEntryDataObject(
                title = viewModel.getString(R.string.peak_hours_info_modal_title),
                hint = viewModel.getString(R.string.peak_hours_info_modal_description),
            )
        )
    }
}
