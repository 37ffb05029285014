/*
 * Shows the wait-list screen. The first MainContent draws a header, a date line, a row of option
 * chips and a button that asks the view model to join the wait list. The chips come from the view
 * model's optionsParams flow, so a new emission redraws the row. The second MainContent takes a
 * composable supplier marked as a preview parameter and passes it to the base class.
 */
package net.quamera.customer.activities.booking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.Chips
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.booking.WaitListViewModel

class WaitListActivity : BaseComposeViewModelActivity<WaitListViewModel>() {

    @Composable
    override fun MainContent(viewModel: WaitListViewModel) {
        // Collection follows the activity lifecycle, and each new list emitted recomposes the chip
        // row below.
        val optionsState = viewModel.optionsParams.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier()
        ) {
            // The back item calls backPressed, which the base activity supplies.
            Header(
                HeaderParams.createSimple(
                    title = stringResource(R.string.wait_list_header),
                    back = ClickableItem.Show { backPressed() },
                    description = stringResource(id = R.string.wait_list_header_dsc)
                ),
                Modifier.padding(bottom = 24.dp)
            )
            Column(
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                Text(
                    text = stringResource(R.string.wait_list_which_date),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL
                )
                // The date value comes straight from the view model and is shown under the
                // question label.
                Text(
                    text = viewModel.dateText, modifier = Modifier.padding(vertical = 12.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.subheadingM
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // One chip is drawn per option, in list order; an empty list leaves the row
                    // empty but still laid out.
                    optionsState.value.forEach {
                        Chips(it)
                    }
                }
                // The weighted spacer takes whatever height the inner column has left, putting
                // that gap before the button.
                Spacer(modifier = Modifier.weight(1f))
                // A tap only forwards to onJoinWaitListClicked; any result comes back through the
                // view model.
                PrimaryButton(
                    text = stringResource(R.string.wait_list_notify),
                    modifier = Modifier.padding(vertical = 12.dp),
                    onClick = {
                        viewModel.onJoinWaitListClicked()
                    }
                )
            }
        }
    }

    @Composable
    override fun MainContent(
        @PreviewParameter(WaitListPreviewProvider::class) viewModelSupplier: @Composable () -> WaitListViewModel,
    ) {
        // The supplier goes to the base MainContent, so previews can feed a view model from
        // WaitListPreviewProvider.
        super.MainContent(viewModelSupplier)
    }
}
