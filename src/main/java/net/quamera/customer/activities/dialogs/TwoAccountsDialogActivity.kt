/*
 * Shows a dialog-style screen: the view model's two-accounts widget, a hint to switch accounts in
 * settings, and a confirm button. Tapping outside, the button and the close icon all call
 * backPressed, so they all leave the screen the same way. The widget parameters come from a view
 * model flow that is collected with lifecycle awareness.
 */
package net.quamera.customer.activities.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Dialog
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.dialogs.TwoAccountsDialogViewModel
import net.quamera.customer.views.compose.settings.TwoAccountsWidget
import net.quamera.customer.views.compose.settings.TwoAccountsWidgetParams

class TwoAccountsDialogActivity : BaseComposeViewModelActivity<TwoAccountsDialogViewModel>() {

    /**
     * Passes the supplier unchanged to the base class and only adds the PreviewParameter
     * annotation, so previews get their view model from TwoAccountsDialogPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = TwoAccountsDialogPreviewProvider::class)
        viewModelSupplier: @Composable () -> TwoAccountsDialogViewModel
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: TwoAccountsDialogViewModel) {
        with(viewModel) {
            // By default, collectAsStateWithLifecycle collects only while the lifecycle is at
            // least STARTED, and recomposes the screen whenever the flow emits a new value.
            val twoAccountsWidgetParams by twoAccountsWidgetParams.collectAsStateWithLifecycle()

            Dialog(
                outsideClicked = this@TwoAccountsDialogActivity::backPressed,
            ) {
                Column(
                    modifier = Modifier.padding(top = 48.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // While the params are null, the widget is skipped with no placeholder, and
                    // the column starts with the hint text.
                    twoAccountsWidgetParams?.let { TwoAccountsWidget(params = it) }
                    Text(
                        text = stringResource(id = R.string.two_accounts_switch_accounts_in_settings),
                        style = QuameraTheme.typography.paragraphL
                    )
                    // The column already puts 16dp between its children, so the gap from the text
                    // to the button is 16 + 32 + 16 = 64dp.
                    Spacer(Modifier.height(32.dp))
                    PrimaryButton(
                        text = stringResource(R.string.got_it),
                        onClick = this@TwoAccountsDialogActivity::backPressed
                    )
                }
                // The close icon calls backPressed through a clickable modifier. Its
                // contentDescription is null, so it has no accessibility label.
                Icon(
                    painter = painterResource(id = R.drawable.control_close_small),
                    contentDescription = null,
                    modifier = Modifier.clickable { this@TwoAccountsDialogActivity.backPressed() },
                    tint = QuameraTheme.colors.contentPrimary
                )
            }
        }
    }
}
