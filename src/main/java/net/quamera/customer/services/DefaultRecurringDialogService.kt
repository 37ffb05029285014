/*
 * Builds the entry object for a confirm dialog from a caller-supplied question and two button
 * labels. The question becomes the header, and the picture is either a remote business image or a
 * fallback help icon.
 */
package net.quamera.customer.services

import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.services.RecurringDialogService
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

class DefaultRecurringDialogService : RecurringDialogService {
    override fun prepareRecurringDialogEntryObject(
        businessImage: String?,
        usedBeforeQuestion: String,
        firstButtonLabel: String,
        secondButtonLabel: String
    ): CommonEntryDataObject {
        // Both buttons get the same white secondary style and empty onClick lambdas. The paragraph
        // is null and canBeDismissed is false, so the dialog shows only the image, the header and
        // two identically styled buttons, and it is marked non-dismissable.
        return ConfirmDialogEntryDataObject(
            image = prepareDialogImageParams(businessImage),
            header = usedBeforeQuestion,
            paragraph = null,
            firstButton =
                ConfirmDialogEntryDataObject.ButtonData(
                    text = firstButtonLabel,
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {}
                ),
            secondButton =
                ConfirmDialogEntryDataObject.ButtonData(
                    text = secondButtonLabel,
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {}
                ),
            canBeDismissed = false
        )
    }

    private fun prepareDialogImageParams(image: String?): ConfirmDialogParams.ImageParams {
        // A null image goes straight to the fallback. Otherwise the URL passes through
        // letNotEmpty, and a null result from that call also selects the CircleModalIcon with the
        // large help drawable and the Info type.
        return image?.letNotEmpty { url ->
            ConfirmDialogParams.ImageParams.Image(
                imageSource = ImageSource.Url(url)
            )
        } ?: ConfirmDialogParams.ImageParams.CircleModalIcon(
            icon =
                CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconId = R.drawable.control_help_large),
                    type = CircleModalIconParams.Type.Info
                )
        )
    }
}
