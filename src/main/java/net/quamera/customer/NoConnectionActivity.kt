/*
 * Shows a full-screen notice whose image, title and description all come from resource ids on
 * NoConnectionViewModel, plus a retry button that calls back into that view model. The supplier
 * overload forwards to the base class unchanged and only carries the preview annotation.
 */
package net.quamera.customer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.addDebugPanelTrigger
import net.quamera.common.ui.utils.conditional
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.NoConnectionViewModel

class NoConnectionActivity : BaseComposeViewModelActivity<NoConnectionViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(provider = NoConnectionPreviewProvider::class)
        viewModelSupplier: @Composable () -> NoConnectionViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: NoConnectionViewModel) {

        // The padding is added on top of whatever getDefaultRootModifier returns, giving 16dp side
        // margins to every child.
        Column(
            modifier = getDefaultRootModifier()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The two weighted spacers share the leftover height 3:2. For example, 500dp spare
            // puts 300dp above the image and 200dp between the title and the description, so the
            // image and title sit above the middle.
            Spacer(modifier = Modifier.weight(3f))

            // A null contentDescription leaves the image out of accessibility announcements,
            // because the title text carries the message.
            Image(
                painter = painterResource(id = viewModel.imageResId),
                contentDescription = null,
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 48.dp),
                text = stringResource(id = viewModel.titleResId),
                style = QuameraTheme.typography.headingL,
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.weight(2f))

            // The debug-panel trigger modifier is passed only when isForNoInternetConnection is
            // true. In the other case the plain Modifier is passed, so the description has no
            // extra behaviour.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .conditional(
                        viewModel.isForNoInternetConnection,
                        Modifier.addDebugPanelTrigger(),
                        Modifier,
                    ),
                text = stringResource(
                    id = viewModel.descriptionResId,
                ),
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentSecondary,
                textAlign = TextAlign.Center
            )

            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                text = stringResource(id = R.string.try_again),
                onClick = remember(viewModel) { viewModel::onRetryClicked }
            )
        }
    }
}
