/*
 * Shows the result of a wait-list confirmation from a view model's UI state: a loader while
 * loading, an optional status icon, a title, an optional description and an optional button. The
 * screen reads the state on every recomposition, so each new state emitted by the view model
 * redraws the whole column. The second MainContent overload only exists so previews can feed in a
 * mocked view model through the preview provider.
 */
package net.quamera.customer.activities.booking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.Loader
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.base.BaseViewModel

class WaitListConfirmActivity : BaseComposeViewModelActivity<WaitListConfirmViewModel>() {

    @Composable
    override fun MainContent(viewModel: WaitListConfirmViewModel) {
        // Collection follows the activity lifecycle, so state updates are not collected while the
        // screen is stopped.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer and the one below share the free height equally, which centres the
            // status block vertically and pushes the button to the bottom.
            Spacer(Modifier.weight(1f))

            // The loader and the icon are checked separately, so a Loading state that also carries
            // an icon would show both.
            if (uiState is WaitListConfirmViewModel.UiState.Loading) {
                Loader(Modifier.size(STATUS_ICON_SIZE))
            }

            uiState.icon?.let {
                CircleModalIcon(
                    it,
                    Modifier.size(STATUS_ICON_SIZE)
                )
            }

            Text(
                text = uiState.title,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingL,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth()
            )

            // A null description draws nothing.
            uiState.description?.composableLetNotEmpty {
                Text(
                    text = it,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .fillMaxWidth()
                )
            }

            Spacer(Modifier.weight(1f))

            // The button appears only when the state supplies one; a null click handler becomes an
            // empty lambda, so the button still renders but does nothing when pressed.
            uiState.confirmButton?.let {
                SecondaryButton(
                    text = it.content,
                    onClick = it.onClick ?: {},
                    modifier = Modifier.padding(vertical = 12.dp)
                )
            }
        }
    }

    /**
     * Preview entry point: the provider supplies a view model factory, and the base implementation
     * is given that supplier.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(WaitListConfirmPreviewProvider::class) viewModelSupplier: @Composable () -> WaitListConfirmViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

}
