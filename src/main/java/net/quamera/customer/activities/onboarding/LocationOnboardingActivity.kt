/*
 * Shows the location step of onboarding: a layout with a raw animation resource, a title and a
 * description, plus a single continue button wired to the view model. The supplier overload only
 * forwards to the base class. The view-model overload builds the screen. UI tests locate the
 * button by the tag held in EspressoTestTags.
 */
package net.quamera.customer.activities.onboarding

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.customer.R
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.onboarding.LocationOnboardingViewModel

class LocationOnboardingActivity : BaseOnboardingActivity<LocationOnboardingViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(LocationOnboardingPreviewProvider::class) viewModelSupplier: @Composable () -> LocationOnboardingViewModel
    ) {
        // Delegates unchanged to the base implementation; the override exists so the
        // PreviewParameter annotation can tie this parameter to LocationOnboardingPreviewProvider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(
        viewModel: LocationOnboardingViewModel,
    ) {
        OnboardingLayout(
            animation = R.raw.onboarding_location,
            title = R.string.onboarding_location_title,
            description = R.string.onboarding_location_description,
        ) {
            PrimaryButton(
                text = stringResource(id = R.string.continue_label),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp)
                    .testTag(EspressoTestTags.CONTINUE_BUTTON),
                onClick = viewModel::onContinueClicked,
            )
        }
    }

    object EspressoTestTags {
        /**
         * testTag applies this string to the button; renaming it breaks any UI test that looks the
         * button up by this constant's value.
         */
        const val CONTINUE_BUTTON = "location_onboarding_continue_button"
    }
}
