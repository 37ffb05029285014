/*
 * Shows a confirm dialog offering to continue with or discard a custom form. Its title comes from
 * the view model's header, and its subtitle is a fixed save-time string. Continue calls
 * onContinueClick, while both the discard button and dismissing the dialog call onDiscardClick.
 */
package net.quamera.customer.activities.customforms

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.dialogs.ConfirmDialog
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.customforms.CustomFormPopUpDialogNewViewModel

class CustomFormPopUpDialogNewActivity : BaseComposeViewModelActivity<CustomFormPopUpDialogNewViewModel>() {

    /**
     * This override exists only so the supplier parameter can carry the preview provider
     * annotation for Compose tooling previews; it adds no behaviour of its own.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(CustomFormPopUpDialogNewPreviewProvider::class) viewModelSupplier: @Composable () -> CustomFormPopUpDialogNewViewModel
    ) {
        // Delegating keeps view model resolution in the base activity rather than repeating it
        // here.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: CustomFormPopUpDialogNewViewModel) {
        // Dismissal is wired to the same handler as the discard button, so any way of closing the
        // dialog other than continue is treated as a discard.
        ConfirmDialog(
            params = ConfirmDialogParams(
                image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                    CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(R.drawable.misc_message),
                        type = CircleModalIconParams.Type.Info,
                    )
                ),
                title = viewModel.header,
                subtitle = stringResource(R.string.custom_form_save_time),
                buttons = {
                    PrimaryButton(
                        text = stringResource(R.string.continue_label),
                        modifier = Modifier.padding(top = 24.dp),
                        onClick = viewModel::onContinueClick,
                    )
                },
                buttonsVertical = {
                    SecondaryButton(
                        text = stringResource(R.string.discard),
                        onClick = viewModel::onDiscardClick,
                    )
                },
                onDismiss = viewModel::onDiscardClick,
            )
        )
    }
}
