/*
 * Builds the entry data that lets ConfirmDialogViewModel act as an error dialog. The header
 * becomes firstHeader, the paragraph becomes message, and the first label becomes a Sea-coloured
 * primary button.
 */
package net.quamera.customer.services

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.basic.logic.services.ErrorDialogService
import net.quamera.customer.mvvm.dialogs.ConfirmDialogViewModel

class DefaultErrorDialogService : ErrorDialogService {
    override fun prepareErrorDialogEntryObject(
        icon: CircleModalIconParams,
        header: String,
        paragraph: String,
        firstButtonLabel: String,
        secondButtonLabel: String?
    ): ConfirmDialogViewModel.EntryDataObject = ConfirmDialogViewModel.EntryDataObject(
        icon = icon,
        firstHeader = header,
        message = paragraph,
        firstPrimaryButton = ConfirmDialogViewModel.ButtonData(
            label = firstButtonLabel,
            type = ActionButtonParams.Type.Primary(color = ActionButtonParams.PrimaryColor.Sea),
            onClick = { }
        ),
        firstSecondaryButton = secondButtonLabel?.let {
            // The White secondary button is created only when secondButtonLabel is non-null. With
            // null, firstSecondaryButton stays null and the dialog has one button. Both onClick
            // lambdas are empty.
            ConfirmDialogViewModel.ButtonData(
                label = it,
                type = ActionButtonParams.Type.Secondary(color = ActionButtonParams.SecondaryColor.White),
                onClick = { }
            )
        }
    )
}
