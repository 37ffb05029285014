/*
 * Shows a consents screen with an app bar, a scrolling list and a continue button at the bottom.
 * The list starts with a select-all checkbox and then shows one checkbox per agreement. All
 * changing state comes from three flows on AgreementsViewModel, so the screen redraws whenever the
 * view model emits. The continue click is passed back to the view model.
 */
package net.quamera.customer.activities.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.ButtonStandard
import net.quamera.common.ui.listings.ListingCheckBox
import net.quamera.common.ui.listings.ListingCheckBoxParams.Companion.ListingCheckBoxCompact
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.settings.AgreementsViewModel

class AgreementsActivity : BaseComposeViewModelActivity<AgreementsViewModel>() {

    @Composable
    protected override fun MainContent(viewModel: AgreementsViewModel) {
        // Each flow is collected with lifecycle awareness, so collection pauses while the activity
        // is below the started state.
        val allSelected by viewModel.allSelectedCheckBoxParams.collectAsStateWithLifecycle()
        val agreements by viewModel.agreementListingParams.collectAsStateWithLifecycle()
        val continueEnabled by viewModel.continueEnabled.collectAsStateWithLifecycle()
        Column(
            modifier = getDefaultRootModifier()
        ) {
            AppBarStandard(
                AppBarStandardParams.create(
                    title = stringResource(R.string.consents),
                    upArrowParams = if (viewModel.closeHidden) {
                        UpArrowParams.None
                    } else {
                        UpArrowParams.Back { backPressed() }
                    }
                )
            )
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(horizontal = 16.dp),
            ) {
                item {
                    // The select-all row is its own first item, above the agreement rows; only its
                    // checked state comes from the view model.
                    ListingCheckBox(
                        listingCheckBoxParams = ListingCheckBoxCompact(
                            text = stringResource(R.string.select_all),
                            isChecked = allSelected,
                            noShadow = true,
                        )
                    )
                }
                // Each element is already a full checkbox params object from the view model, so
                // rows are drawn exactly as given.
                items(agreements) {
                    ListingCheckBox(listingCheckBoxParams = it)
                }
            }
            ButtonStandard(
                text = viewModel.continueButtonText,
                modifier = Modifier
                    .padding(16.dp),
                enabled = continueEnabled,
            ) { viewModel.onContinueClicked() }
        }
    }

}
