/*
 * Starts the tip selection view model with three fixed numbers, 20.0, 3.0 and 10.0, as its entry
 * data.
 */
package net.quamera.customer.activities.payments

import net.quamera.customer.mvvm.payments.TipSelectionViewModel

fun startTipSelectionMock(viewModel: TipSelectionViewModel) {
    viewModel.start(
        TipSelectionViewModel.EntryDataObject(
            20.0,
            3.0,
            10.0,
        )
    )
}
