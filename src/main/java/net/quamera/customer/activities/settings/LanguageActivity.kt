/*
 * Shows a language picker as radio rows under a header with a back action, and a save button at
 * the bottom. The rows come from the view model's languagesListing flow, and the screen recomposes
 * whenever that flow emits a new list. Back and save both go straight to activity or view-model
 * methods.
 */
package net.quamera.customer.activities.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicRadio
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.settings.LanguageViewModel

class LanguageActivity : BaseComposeViewModelActivity<LanguageViewModel>() {

    /**
     * This override only adds a preview provider, so previews can build the view model through
     * LanguagePreviewProvider; at runtime it hands the same supplier to the superclass unchanged.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(
            provider = LanguagePreviewProvider::class
        ) viewModelSupplier: @Composable () -> LanguageViewModel,
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: LanguageViewModel) {
        // Collection pauses while the lifecycle is below STARTED, so no updates arrive in the
        // background.
        val list by viewModel.languagesListing.collectAsStateWithLifecycle()
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = getDefaultRootModifier(),
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                HeaderParams.createSimple(
                    stringResource(R.string.profile_language),
                    ClickableItem.Show(::backPressed),
                ),
                modifier = Modifier,
            )
            // weight(1f) gives the list the height left between header and button, so a long list
            // scrolls instead of pushing Save off-screen.
            LazyColumn(
                modifier = Modifier
                    .padding(
                        top = 12.dp,
                    )
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                // Each element renders as one radio row; an empty list leaves only the header and
                // button.
                items(list) { params ->
                    ListingBasicRadio(
                        params,
                        Modifier
                            .padding(
                                horizontal = 16.dp,
                            ),
                    )
                }
            }
            // Nothing from this screen is passed to onSaveClicked, so the view model must already
            // hold the chosen language.
            PrimaryButton(
                stringResource(R.string.save),
                onClick = viewModel::onSaveClicked,
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                        vertical = 12.dp,
                    ),
            )
        }
    }
}
