/*
 * Renders an agreements consent screen in Compose: a header whose back control can be hidden, a
 * scrolling list with a select-all checkbox above one checkbox per agreement, and a continue
 * button below the list. Every displayed value comes from an AgreementsViewModel flow, so the
 * screen recomposes whenever the view model emits. The only action wired here is the continue
 * click, which goes straight to the view model. How the checkboxes behave is set by the params
 * objects the view model supplies.
 */
package net.quamera.customer.activities.settings.agreements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.settings.agreements.AgreementsViewModel

class AgreementsActivity : BaseComposeViewModelActivity<AgreementsViewModel>() {

    @Composable
    override fun MainContent(@PreviewParameter(AgreementsActivityPreviewProvider::class) viewModelSupplier: @Composable () -> AgreementsViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: AgreementsViewModel) {
        // collectAsStateWithLifecycle collects each flow only while the lifecycle is at least
        // started, so the screen stops observing the view model in the background.
        val titleText by viewModel.title.collectAsStateWithLifecycle()
        val closeHidden by viewModel.closeHidden.collectAsStateWithLifecycle()
        val allSelected by viewModel.allSelectedCheckBoxParams.collectAsStateWithLifecycle()
        val agreements by viewModel.agreementListingParams.collectAsStateWithLifecycle()
        val buttonText by viewModel.continueButtonText.collectAsStateWithLifecycle()
        val buttonEnabled by viewModel.continueEnabled.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = titleText,
                    back = if (closeHidden) ClickableItem.Hide else ClickableItem.Show(::backPressed)
                )
            )

            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(
                    horizontal = 16.dp
                )
            ) {
                // The select-all row is always the first list item; its state object comes from
                // the view model, so toggling it is handled there.
                item {
                    ListingBasicCheckbox(
                        params = ListingBasicCheckboxParams.createBasic(
                            stringResource(R.string.select_all),
                            allSelected,
                        ),
                        modifier = Modifier.testTag(EspressoTestTags.SELECT_ALL)
                    )
                }

                // One row per entry in agreements, all sharing the CHECKBOX tag, so test lookups
                // tell them apart only by position.
                items(agreements) { agreement ->
                    ListingBasicCheckbox(
                        params = agreement,
                        modifier = Modifier.testTag(EspressoTestTags.CHECKBOX)
                    )
                }
            }

            PrimaryButton(
                text = buttonText,
                modifier = Modifier
                    .padding(
                        all = 16.dp,
                    )
                    .testTag(EspressoTestTags.CONTINUE_BUTTON),
                enabled = buttonEnabled,
                onClick = viewModel::onContinueClicked
            )
        }
    }

    /**
     * These strings are passed to testTag, so changing one changes what a lookup by that tag will
     * find.
     */
    object EspressoTestTags {
        const val SELECT_ALL = "agreements_select_all"
        const val CHECKBOX = "agreements_checkbox"
        const val CONTINUE_BUTTON = "agreements_continue_button"
    }
}
