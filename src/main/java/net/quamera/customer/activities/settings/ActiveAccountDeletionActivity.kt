/*
 * Shows a sheet with a fixed title from string resources and a description read from the view
 * model. The sheet's Done header action calls backPressed, the only exit wired in this screen.
 */
package net.quamera.customer.activities.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.settings.ActiveAccountDeletionViewModel

class ActiveAccountDeletionActivity : BaseComposeViewModelActivity<ActiveAccountDeletionViewModel>() {

    /**
     * Overridden only to attach the preview parameter annotation. The supplier is passed on to the
     * base implementation unchanged, so preview tooling can feed it the mocked suppliers from
     * ActiveAccountDeletionPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ActiveAccountDeletionPreviewProvider::class)
        viewModelSupplier: @Composable () -> ActiveAccountDeletionViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ActiveAccountDeletionViewModel) {
        // The Done header type gives the sheet its single action, and that action's click is
        // routed to backPressed.
        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Done(
                    onClick = this::backPressed,
                )
            ),
        ) {
            Text(
                text = stringResource(R.string.active_account_deletion_title),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = QuameraTheme.typography.headingM,
                color = QuameraTheme.colors.contentPrimary,
            )

            // Unlike the title, the description comes from the view model. The preview builds that
            // view model with a null request date, so this text has to render in that case too.
            Text(
                text = viewModel.description,
                modifier = Modifier.padding(16.dp),
                style = QuameraTheme.typography.paragraphM,
                color = QuameraTheme.colors.contentPrimary,
            )
        }
    }
}
