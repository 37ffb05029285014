/*
 * Builds the account-and-settings screen from the view model: a fixed header with a back action
 * above a scrollable list of option rows. Every row only forwards its click to a matching view
 * model method, so the screen itself holds no navigation logic. The data-and-privacy row is the
 * one dynamic part and follows the view model's visibility flow.
 */
package net.quamera.customer.activities.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.settings.AccountAndSettingsViewModel

/**
 * The type argument fixes which view model both MainContent overloads receive.
 */
class AccountAndSettingsActivity : BaseComposeViewModelActivity<AccountAndSettingsViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(AccountAndSettingsPreviewProvider::class)
        viewModelSupplier: @Composable () -> AccountAndSettingsViewModel
    ) {
        // Passes the supplier to the base implementation unchanged, so this override differs from
        // the base only by the preview-parameter annotation.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: AccountAndSettingsViewModel) {
        // Collection pauses while the lifecycle is below its active state, and reading the value
        // later in this function makes the list recompose when the flag changes.
        val isDataAndPrivacyVisible = viewModel.isDataAndPrivacyVisible.collectAsStateWithLifecycle()
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Back calls the activity's backPressed, so the header arrow and the activity share
            // one back path.
            Header(
                HeaderParams.createSimple(
                    title = stringResource(id = R.string.profile_account_and_settings),
                    back = ClickableItem.Show(
                        onClick = { backPressed() }
                    ),
                )
            )
            // Only this inner column scrolls, so the header stays in place while the options move
            // under it.
            Column(
                modifier = Modifier
                    .verticalScroll(state = rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each row gets the same 16dp horizontal padding, and the header does not.
                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        text = stringResource(R.string.profile_account_details),
                        onClick = { viewModel.onAccountClicked() }
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        text = stringResource(R.string.business_details_address),
                        onClick = { viewModel.onAddressClicked() }
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        text = stringResource(R.string.options_general_settings),
                        onClick = { viewModel.onSettingsClicked() }
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
                // When the flag turns false the row is removed on the next recomposition, and the
                // rows above keep their order.
                if (isDataAndPrivacyVisible.value) {
                    ListingBasicOption(
                        params = ListingBasicOptionParams(
                            text = stringResource(R.string.data_and_privacy_settings),
                            onClick = { viewModel.onAgreementsClicked() }
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
            }
        }
    }
}
