/*
 * Shows the gender step of onboarding as an animation, a title, a description and three buttons,
 * and reports the picked Gender to the view model through onGenderClicked. The view model decides
 * what happens after a tap. The override that takes a supplier does nothing but forward to the
 * base class, so the preview annotation has a place to sit. The other override, which takes the
 * view model itself, builds the layout.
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
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.mvvm.onboarding.GenderOnboardingViewModel

class GenderOnboardingActivity : BaseOnboardingActivity<GenderOnboardingViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(
            provider = GenderOnboardingPreviewProvider::class
        )
        viewModelSupplier: @Composable () -> GenderOnboardingViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: GenderOnboardingViewModel) {
        OnboardingLayout(
            animation = R.raw.onboarding_gender,
            title = R.string.onboarding_gender_title,
            description = R.string.onboarding_gender_description
        ) {
            PrimaryButton(
                text = stringResource(id = R.string.woman),
                onClick = { viewModel.onGenderClicked(Gender.FEMALE) },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
                    .testTag(EspressoTestTags.WOMEN_BUTTON)
            )

            PrimaryButton(
                text = stringResource(id = R.string.man),
                onClick = { viewModel.onGenderClicked(Gender.MALE) },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp)
                    .testTag(EspressoTestTags.MEN_BUTTON)
            )

            // The "both" label sends Gender.REFUSED, not a separate value. Only this last button
            // adds bottom padding, which spaces it from whatever follows.
            PrimaryButton(
                text = stringResource(id = R.string.onboarding_gender_both),
                onClick = { viewModel.onGenderClicked(Gender.REFUSED) },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 12.dp)
                    .testTag(EspressoTestTags.BOTH_BUTTON)
            )
        }
    }

    /**
     * UI tests find the buttons by these strings, so changing a value here breaks the tests that
     * look it up.
     */
    object EspressoTestTags {
        const val WOMEN_BUTTON = "gender_onboarding_women_button"
        const val MEN_BUTTON = "gender_onboarding_men_button"
        const val BOTH_BUTTON = "gender_onboarding_both_button"
    }
}
