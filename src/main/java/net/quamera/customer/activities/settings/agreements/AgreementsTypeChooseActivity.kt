/*
 * Builds a screen with a fixed header and a scrollable list of at most two agreement entries, each
 * shown only when its flag in the view model's state is true. Clicks on an entry go straight to
 * the matching view model method. The overload that takes a view model supplier passes it
 * unchanged to the base class, while the overload that takes the view model itself lays out the
 * content.
 */
package net.quamera.customer.activities.settings.agreements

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

import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.settings.agreements.AgreementsTypeChooseViewModel

class AgreementsTypeChooseActivity : BaseComposeViewModelActivity<AgreementsTypeChooseViewModel>() {

    /**
     * Re-declared only to attach the preview parameter annotation, so preview tooling can supply a
     * view model from AgreementsTypeChooseActivityPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(AgreementsTypeChooseActivityPreviewProvider::class) viewModelSupplier: @Composable () -> AgreementsTypeChooseViewModel
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: AgreementsTypeChooseViewModel) {
        Column(
            modifier = getDefaultRootModifier(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {

            // The back control is bound to the activity's backPressed, and the title comes from a
            // string resource.
            HeaderParams
                .createSimple(
                    title = stringResource(R.string.data_and_privacy_settings),
                    back = ClickableItem.Show(::backPressed)
                )
                .let { Header(params = it) }

            // Only this inner column scrolls, so the header above it stays in place while the
            // entries scroll.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // If both flags are false, the list is empty and only the header remains.
                if (viewModel.state.isPrivacySettingsVisible) {
                    ListingBasicOption(
                        params = ListingBasicOptionParams(
                            text = stringResource(R.string.privacy_settings_title),
                            onClick = viewModel::onPrivacyAgreementsClicked
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
                // The medical entry always follows the privacy entry, and both use the same 16 dp
                // horizontal padding.
                if (viewModel.state.isMedicalDataVisible) {
                    ListingBasicOption(
                        params = ListingBasicOptionParams(
                            text = stringResource(R.string.medical_data_settings_title),
                            onClick = viewModel::onMedicalAgreementsClicked
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
            }
        }
    }

}
