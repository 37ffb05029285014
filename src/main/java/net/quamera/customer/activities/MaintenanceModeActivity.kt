/*
 * Shows a scrollable, centred maintenance screen with an illustration, a title, a description and
 * a refresh button. The view model comes through the base activity. The supplier overload only
 * forwards to it, so previews can be fed by MaintenanceModePreviewProvider. The title and
 * description resource ids come from the view model's state flows and are collected with the
 * lifecycle, so the texts recompose whenever the ids change. Tapping refresh hands control back to
 * the view model.
 */
package net.quamera.customer.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.datadog.android.compose.datadog
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.addDebugPanelTrigger
import net.quamera.common.ui.utils.parseBold
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.MaintenanceModeViewModel

class MaintenanceModeActivity : BaseComposeViewModelActivity<MaintenanceModeViewModel>() {

    /**
     * This override has no logic of its own; it exists to attach the preview parameter provider to
     * the supplier and passes that supplier unchanged to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(
            MaintenanceModePreviewProvider::class
        ) viewModelSupplier: @Composable () -> MaintenanceModeViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: MaintenanceModeViewModel) {
        // collectAsStateWithLifecycle stops collecting while the activity is below the started
        // state, and each new id emitted afterwards recomposes the matching text.
        val title by viewModel.titleResId.collectAsStateWithLifecycle()
        val description by viewModel.descriptionResId.collectAsStateWithLifecycle()

        // Vertical scrolling keeps the refresh button reachable when the image and a long
        // description are taller than the screen.
        Column(
            modifier = getDefaultRootModifier().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The illustration is decorative, so it has no content description; Crop scales it to
            // fill the padded full width, cutting off whatever overflows.
            Image(
                painter = painterResource(R.drawable.maintenance),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 64.dp)
                    .fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
            // The title is modified with addDebugPanelTrigger, and so is the description below it.
            Text(
                text = stringResource(title),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingM,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 32.dp)
                    .addDebugPanelTrigger()
            )
            // Unlike the title, the description string is passed through parseBold before display
            // rather than shown raw.
            Text(
                text = stringResource(description).parseBold(),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphL,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
                    .addDebugPanelTrigger()
            )
            // The button only forwards the tap to onRefreshClicked; what a refresh does is left to
            // the view model.
            SecondaryButton(
                text = stringResource(R.string.refresh),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 32.dp),
                size = ActionButtonParams.Size.Medium,
                onClick = viewModel::onRefreshClicked
            )
        }
    }
}
