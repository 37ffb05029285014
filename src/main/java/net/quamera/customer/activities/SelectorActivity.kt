/*
 * Builds a Compose screen whose header, optional selector and bottom button all read their state
 * from SelectorViewModel and send user actions back to it. The back arrow calls backPressed(),
 * while the hint icon and the button call onHintClicked() and onButtonClicked() on the view model.
 */
package net.quamera.customer.activities

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.pickers.Selector
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.SelectorViewModel

class SelectorActivity: BaseComposeViewModelActivity<SelectorViewModel>() {

    @Composable
    override fun MainContent(@PreviewParameter(SelectorPreviewProvider::class) viewModelSupplier: @Composable () -> SelectorViewModel) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Draws the layout top to bottom: the header, then the selector between two spacers, then the
     * button. The hint icon appears only while isHintVisible is true.
     */
    @Composable
    override fun MainContent(viewModel: SelectorViewModel) {
        Column(modifier = getDefaultRootModifier()) {
            Header(
                params = HeaderParams.createSimple(
                    title = viewModel.title,
                    back = ClickableItem.Show(onClick = { backPressed() }),
                    hint = if (viewModel.isHintVisible) ClickableItem.Show(onClick = { viewModel.onHintClicked() }) else ClickableItem.Hide,
                ),
                modifier = Modifier
            )
            // Equal weights keep the selector vertically centred between header and button
            Spacer(Modifier.weight(1f))
            // A null selectorParams skips the selector, so both spacers share the free space.
            viewModel.selectorParams?.let { selectorParams ->
                Selector(
                    params = selectorParams,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
            // With the first spacer, this one pushes the button to the bottom edge.
            Spacer(Modifier.weight(1f))
            // Horizontal padding comes first, then 16dp above and 12dp below the button.
            PrimaryButton(
                text = viewModel.buttonText,
                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp, bottom = 12.dp),
                onClick = { viewModel.onButtonClicked() },
            )
        }
    }
}
