/*
 * Draws the welcome step of onboarding as one scrollable column: a full-width illustration, a
 * centred title and description, and a primary button that calls onContinueClicked. The supplier
 * overload only forwards to the base class, and the view-model overload holds the layout. Colours
 * and type styles come from QuameraTheme, and the button carries a fixed test tag so UI tests can
 * find it.
 */
package net.quamera.customer.activities.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.onboarding.WelcomeOnboardingViewModel

class WelcomeOnboardingActivity : BaseOnboardingActivity<WelcomeOnboardingViewModel>() {

    /**
     * Only forwards to the base class; the PreviewParameter annotation lets Compose tooling feed
     * it the mocked suppliers from WelcomeOnboardingPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(WelcomeOnboardingPreviewProvider::class) viewModelSupplier: @Composable () -> WelcomeOnboardingViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(
        viewModel: WelcomeOnboardingViewModel,
    ) {
        // Inside this block, members of the view model can be called without qualification.
        with(viewModel) {

            // The scroll keeps every element reachable when the content is taller than the screen,
            // such as on small devices or with large font scaling.
            Column(
                modifier = getDefaultRootModifier()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // A null content description marks the image as decorative. FillWidth scales it to
                // the full width and keeps its aspect ratio, so its height follows the width.
                Image(
                    painter = painterResource(id = R.drawable.onboarding_welcome),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 90.dp),
                    contentScale = ContentScale.FillWidth
                )

                // Chained paddings add up: 24dp on each side plus 40dp above, so the text spans
                // the width minus 48dp.
                Text(
                    text = stringResource(R.string.onboarding_welcome_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(top = 40.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingXL
                )

                Text(
                    text = stringResource(R.string.onboarding_welcome_description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(top = 12.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphL
                )

                // The weight modifier comes from the Column's scope, so this Spacer must stay a
                // direct child of the Column.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                )

                // The test tag must match what UI tests look up, so changing the constant breaks
                // those tests.
                PrimaryButton(
                    text = stringResource(R.string.onboarding_welcome_button),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp, bottom = 12.dp)
                        .testTag(EspressoTestTags.GET_STARTED_BUTTON),
                    onClick = ::onContinueClicked
                )
            }
        }
    }

    /**
     * Holds the tag strings shared between this screen and its instrumented tests.
     */
    object EspressoTestTags {
        const val GET_STARTED_BUTTON = "welcome_onboarding_get_started_button"
    }
}
