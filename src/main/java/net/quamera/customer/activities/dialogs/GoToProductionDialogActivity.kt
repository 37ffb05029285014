/*
 * Shows a full-screen restart prompt as a Compose dialog driven by GoToProductionDialogViewModel.
 * The supplier overload of MainContent hands off to the base activity, and the view-model overload
 * draws the UI. Taps go straight to the view model: the top spacer calls onDismiss and the button
 * calls onConfirm. Tapping outside the dialog does nothing.
 */
package net.quamera.customer.activities.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Dialog
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.dialogs.GoToProductionDialogViewModel

class GoToProductionDialogActivity : BaseComposeViewModelActivity<GoToProductionDialogViewModel>() {

    /**
     * Only delegates to the base class; the PreviewParameter annotation lets Compose previews
     * inject the mocked suppliers from GoToProductionDialogPreviewProvider.
     */
    @Composable
    override fun MainContent(@PreviewParameter(GoToProductionDialogPreviewProvider::class)
        viewModelSupplier: @Composable () -> GoToProductionDialogViewModel) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: GoToProductionDialogViewModel) {
        // outsideClicked is an empty lambda, so the spacer and the restart button are the only
        // ways to leave.
        Dialog(outsideClicked = {}) {
            // The spacer's interactionSource and indication are null, so its 48 dp hit area gives
            // no ripple or pressed feedback.
            Column {
                // Tappable area above the title that dismisses the dialog
                Spacer(
                    modifier = Modifier
                        .size(48.dp)
                        .clickable(interactionSource = null, indication = null, onClick = viewModel::onDismiss),
                )
                Text(
                    text = stringResource(R.string.go_to_production_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingM,
                    color = QuameraTheme.colors.contentPrimary,
                )
                // Chained padding gives 36 dp above, 12 dp below and 16 dp per side, matching the
                // title's side inset.
                PrimaryButton(
                    text = stringResource(R.string.go_to_production_restart),
                    modifier = Modifier
                        .padding(top = 36.dp, bottom = 12.dp)
                        .padding(horizontal = 16.dp),
                    onClick = { viewModel.onConfirm() }
                )
            }
        }
    }
}
