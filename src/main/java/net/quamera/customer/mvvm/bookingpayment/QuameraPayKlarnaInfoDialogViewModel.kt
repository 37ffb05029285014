/*
 * Runs a Klarna info modal and reports each user step to analytics under the Klarna modal screen
 * name. Start reports "view_opened". A back press reports "cancel_clicked" and finishes with an
 * empty exit result. The interest button reports "proceed_clicked", finishes the same way, and
 * then opens a thank-you confirm dialog.
 */
package net.quamera.customer.mvvm.bookingpayment

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.R
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionScreenName
import net.quamera.customer.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject as EntryBase
import net.quamera.common.base.navigation.BaseExitDataObject as ExitBase

class QuameraPayKlarnaInfoDialogViewModel :
        BaseViewModel<QuameraPayKlarnaInfoDialogViewModel.EntryDataObject>() {

    /**
     * Maps the raw action string to the CustomerTemporaryActionEventAction entry whose action
     * value matches it. first throws NoSuchElementException when nothing matches, so every string
     * passed here must exist in that enum.
     */
    private fun reportEvent(action: String) {
        analyticsResolver.reportCustomerTemporaryAction(
            CustomerTemporaryActionScreenName.KLARNA_MODAL,
            CustomerTemporaryActionEventAction.entries.first { it.action.value == action },
        )
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    fun onImInterestedClicked() {
        reportEvent("proceed_clicked")
        finishWithResult(ExitDataObject())
        // The confirm dialog is requested after this modal finishes. It has a single Done button
        // whose onClick does nothing here.
        navigateTo(ConfirmDialogEntryDataObject(
                icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(R.drawable.control_info_large),
                        type = CircleModalIconParams.Type.Info
                ),
                header = getString(R.string.quamera_x_klarna_thanks_for_interest),
                paragraph = getString(R.string.quamera_x_klarna_thank_for_interest_dsc),
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                        text = getString(R.string.done),
                        type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Sea),
                        onClick = {}
                )
        ))
    }

    override fun start(data: EntryDataObject) {
        reportEvent("view_opened")
    }

    /**
     * Binds this dialog to the QUAMERA_PAY_KLARNA_INFO_DIALOG start params.
     */
    class EntryDataObject :
            EntryBase(NavigationUtils.ActivityStartParams.QUAMERA_PAY_KLARNA_INFO_DIALOG)

    /**
     * Carries no data, so the back and proceed paths return identical results.
     */
    class ExitDataObject : ExitBase()
}
