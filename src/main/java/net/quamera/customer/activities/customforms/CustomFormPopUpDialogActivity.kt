/*
 * Shows a confirm-style dialog that offers to continue or discard, built from a view model that
 * the base activity supplies. The header text comes from the view model, while the icon and
 * paragraph are fixed resources. The discard button and a tap outside the dialog both call the
 * same view model handler, so dismissing by tapping outside counts as discarding.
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
import net.quamera.customer.mvvm.customforms.CustomFormPopUpDialogViewModel

class CustomFormPopUpDialogActivity : BaseComposeViewModelActivity<CustomFormPopUpDialogViewModel>() {
    /**
     * This overload only adds the preview-provider annotation, so tooling previews receive mocked
     * view models; the body hands the supplier unchanged to the base implementation, which
     * resolves it.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(CustomFormPopUpDialogNewPreviewProvider::class)
        viewModelSupplier: @Composable () -> CustomFormPopUpDialogViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: CustomFormPopUpDialogViewModel) {
        // Continue, discard and outside-tap each call a view model method directly, so any change
        // to what these actions do belongs in the view model rather than here.
        ConfirmDialog(
            params = ConfirmDialogParams(
                image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(
                            iconId = R.drawable.misc_message,
                        ),
                        type = CircleModalIconParams.Type.Info,
                    ),
                ),
                header = viewModel.header,
                paragraph = stringResource(R.string.custom_form_save_time),
                outsideClicked = viewModel::onDiscardClick,
                firstButton = {
                    PrimaryButton(
                        text = stringResource(R.string.continue_label),
                        modifier = Modifier.padding(top = 24.dp),
                        onClick = viewModel::onContinueClick,
                    )
                },
                secondButton = {
                    SecondaryButton(
                        text = stringResource(R.string.discard),
                        onClick = viewModel::onDiscardClick,
                    )
                },
            ),
        )
    }
}
