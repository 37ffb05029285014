/*
 * Holds the Compose state for a configurable confirmation dialog with an image, texts, an alert,
 * up to four buttons and a footer with tappable tags. start copies the entry data into these
 * properties and binds each button to its own handler. The dialog therefore finishes with
 * FIRST_BUTTON, SECOND_BUTTON, THIRD_BUTTON or DESTRUCTIVE_BUTTON, depending on the button
 * pressed. Back presses and outside taps both produce DISMISS, but only when the entry data
 * allowed dismissal.
 */
package net.quamera.customer.mvvm.dialogs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogExitDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogResult
import net.quamera.customer.mvvm.base.BaseViewModel

class ConfirmDialogViewModel : BaseViewModel<ConfirmDialogEntryDataObject>(){

    var image by mutableStateOf<ConfirmDialogParams.ImageParams?>(null)

    var header by mutableStateOf<String?>("")

    var subheader by mutableStateOf<String?>(null)

    var paragraph by mutableStateOf<String?>("")

    var alertParams by mutableStateOf<AlertParams?>(null)

    /**
     * Placeholder with empty text until start rebuilds it from data.firstButton, which is read
     * without a null check. The other three buttons stay null unless the entry data supplies them.
     */
    var firstButton by mutableStateOf(
        ActionButtonParams(
            content = ActionButtonParams.Content.Text(""),
            type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
            size = ActionButtonParams.Size.Large,
            onClick = ::onFirstButtonClicked
        )
    )

    var secondButton by mutableStateOf<ActionButtonParams?>(null)

    var thirdButton by mutableStateOf<ActionButtonParams?>(null)

    var destructiveButton by mutableStateOf<ActionButtonParams?>(null)

    var footer by mutableStateOf<SpannedTextParams?>(null)

    /**
     * When false, backPressed and onOutsideClicked do nothing, so the dialog can only end through
     * one of its buttons.
     */
    private var canBeDismissed = true

    /**
     * An outside tap is handled exactly like back, including the canBeDismissed check.
     */
    fun onOutsideClicked() {
        backPressed()
    }

    private fun onFirstButtonClicked() {
        finishWithResult(ConfirmDialogExitDataObject(ConfirmDialogResult.FIRST_BUTTON))
    }

    private fun onSecondButtonClicked() {
        finishWithResult(ConfirmDialogExitDataObject(ConfirmDialogResult.SECOND_BUTTON))
    }

    private fun onThirdButtonClicked() {
        finishWithResult(ConfirmDialogExitDataObject(ConfirmDialogResult.THIRD_BUTTON))
    }

    private fun onDestructiveButtonClicked() {
        finishWithResult(ConfirmDialogExitDataObject(ConfirmDialogResult.DESTRUCTIVE_BUTTON))
    }

    override fun start(data: ConfirmDialogEntryDataObject) {
        canBeDismissed = data.canBeDismissed

        image = data.image
        header = data.header
        subheader = data.subheader
        paragraph = data.paragraph
        alertParams = data.alertParams

        // Every button uses the Large size; only the text and type come from the entry data, while
        // the click handler and its result are fixed per slot.
        firstButton = ActionButtonParams(
                content = ActionButtonParams.Content.Text(data.firstButton.text),
                type = data.firstButton.type,
                size = ActionButtonParams.Size.Large,
                onClick = ::onFirstButtonClicked
            )

        // Optional slots are assigned only when present, so a slot missing from the data keeps its
        // earlier value, which is null on a first start.
        data.secondButton?.let { dataButton ->
            secondButton = ActionButtonParams(
                content = ActionButtonParams.Content.Text(dataButton.text),
                type = dataButton.type,
                size = ActionButtonParams.Size.Large,
                onClick = ::onSecondButtonClicked
            )
        }

        data.thirdButton?.let { dataButton ->
            thirdButton = ActionButtonParams(
                content = ActionButtonParams.Content.Text(dataButton.text),
                type = dataButton.type,
                size = ActionButtonParams.Size.Large,
                onClick = ::onThirdButtonClicked
            )
        }

        data.destructiveButton?.let { dataButton ->
            destructiveButton = ActionButtonParams(
                content = ActionButtonParams.Content.Text(dataButton.text),
                type = dataButton.type,
                size = ActionButtonParams.Size.Large,
                onClick = ::onDestructiveButtonClicked
            )
        }

        // Without footer text the footer stays null; otherwise plain parts get secondary paragraph
        // styling and tagged parts get clickable label styling.
        data.footerText?.let { dataFooter ->
            footer = SpannedTextParams(
                text = dataFooter.textWithClickableTags,
                normalTextProperties = SpannedTextParams.TextProperties(
                    color = QuameraColor.ContentSecondary,
                    style = QuameraTextStyle.ParagraphM
                ),
                clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                    textProperties = SpannedTextParams.TextProperties(
                        color = QuameraColor.ContentSea,
                        style = QuameraTextStyle.LabelM,
                    ),
                    onClick = { tag ->
                        dataFooter.onTagClicked?.invoke(this, tag)
                    }
                )
            )
        }
    }

    override fun backPressed() {
        if (canBeDismissed) {
            finishWithResult(ConfirmDialogExitDataObject(ConfirmDialogResult.DISMISS))
        }
    }
}
