/*
 * Shows the notifications onboarding screen in Compose: OnboardingLayout gets an animation, a
 * title and a description, and its content slot holds a single Continue button that calls the view
 * model's onContinueClicked. The supplier overload only forwards to the base class. The base class
 * is left to turn that supplier into the view model that the second overload receives.
 */
package net.quamera.customer.activities.onboarding

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.customer.R
import net.quamera.customer.mvvm.onboarding.NotificationsOnboardingViewModel

class NotificationsOnboardingActivity : BaseOnboardingActivity<NotificationsOnboardingViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(NotificationsOnboardingPreviewProvider::class) viewModelSupplier: (@Composable () -> NotificationsOnboardingViewModel)
    ) {
        // Passes the supplier on unchanged; the override is here so the PreviewParameter
        // annotation can tie previews to NotificationsOnboardingPreviewProvider's mocked view
        // models.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: NotificationsOnboardingViewModel) {
        OnboardingLayout(
            animation = R.raw.onboarding_notifications,
            title = R.string.notification_permission_onboarding_title,
            description = R.string.notification_permission_onboarding_description
        ) {
            // The padding calls stack in order: 16dp on each side, then 16dp above and 12dp below.
            PrimaryButton(
                text = stringResource(id = R.string.continue_label),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp)
                    .testTag(EspressoTestTags.CONTINUE_BUTTON),
                onClick = viewModel::onContinueClicked
            )
        }
    }

    /**
     * UI tests look the button up by this tag string, so renaming the value breaks any test that
     * matches on it.
     */
    object EspressoTestTags {
        const val CONTINUE_BUTTON = "notifications_onboarding_continue_button"
    }
}
