/*
 * Renders a confirmation dialog in Compose from values held by a ConfirmDialogViewModel.
 * MainContent reads the image, texts, alert params and button params from the view model. It wraps
 * each optional button and the footer in a composable lambda only when its params are non-null,
 * then passes everything to ConfirmDialog. Each element gets a fixed test tag from
 * EspressoTestTags so UI tests can find it, and a click outside the dialog is forwarded to the
 * view model.
 */
package net.quamera.customer.activities.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.ConfirmDialog
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.dialogs.ConfirmDialogViewModel

class ConfirmDialogActivity : BaseComposeViewModelActivity<ConfirmDialogViewModel>() {

    /**
     * UI tests look elements up by these exact strings, so changing a value breaks any test that
     * matches on it.
     */
    object EspressoTestTags {
        const val CONFIRM_DIALOG = "confirm_dialog"
        const val FIRST_BUTTON = "confirm_dialog_first_button"
        const val SECOND_BUTTON = "confirm_dialog_second_button"
        const val THIRD_BUTTON = "confirm_dialog_third_button"
        const val DESTRUCTIVE_BUTTON = "confirm_dialog_destructive_button"
        const val FOOTER = "confirm_dialog_footer"
    }

    @Composable
    override fun MainContent(viewModel: ConfirmDialogViewModel) {
        val image = viewModel.image
        val header = viewModel.header
        val subheader = viewModel.subheader
        val paragraph = viewModel.paragraph
        val alertParams = viewModel.alertParams

        // A null params value becomes a null slot rather than an empty lambda, so ConfirmDialog
        // receives null for that button.
        val secondButton = getOptionalButton(viewModel.secondButton, EspressoTestTags.SECOND_BUTTON)
        val thirdButton = getOptionalButton(viewModel.thirdButton, EspressoTestTags.THIRD_BUTTON)
        val destructiveButton = getOptionalButton(viewModel.destructiveButton, EspressoTestTags.DESTRUCTIVE_BUTTON)
        val footer = viewModel.footer
        // Built inline rather than through getOptionalButton because the footer draws SpannedText
        // instead of ActionButton; a null footer likewise gives a null slot.
        val footerComposable: (@Composable () -> Unit)? =
            footer?.let {
                {
                    SpannedText(
                        params = footer,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                            .testTag(EspressoTestTags.FOOTER)
                    )
                }
            }
        // Unlike the other buttons, the first button is always supplied as a lambda.
        ConfirmDialog(
            modifier = Modifier
                .testTag(EspressoTestTags.CONFIRM_DIALOG),
            params = ConfirmDialogParams(
                image = image,
                header = header,
                subHeader = subheader,
                paragraph = paragraph,
                alertParams = alertParams,
                firstButton = {
                    ActionButton(
                        params = viewModel.firstButton,
                        modifier = Modifier.testTag(EspressoTestTags.FIRST_BUTTON)
                    )
                },
                secondButton = secondButton,
                thirdButton = thirdButton,
                destructiveButton = destructiveButton,
                footer = footerComposable,
                outsideClicked = {
                    viewModel.onOutsideClicked()
                }
            )
        )
    }

    /**
     * For example, a null thirdButton yields null, while a non-null one yields a lambda that draws
     * an ActionButton carrying THIRD_BUTTON.
     */
    private fun getOptionalButton(buttonParams: ActionButtonParams?, testTag: String): (@Composable () -> Unit)? =
        buttonParams?.let {
            {
                // `it` is the non-null params captured by let, so the lambda never sees null.
                ActionButton(
                    params = it,
                    modifier = Modifier.testTag(testTag)
                )
            }
        }
}
