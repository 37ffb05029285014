/*
 * Shows a notification onboarding screen: an animation, a title and a description in a scrollable
 * area above a single continue button. The view model arrives either through a supplier, which is
 * passed to the base class, or directly to the overload that lays out the screen. The only user
 * action is the button, which calls the view model's onContinueClicked.
 */
package net.quamera.customer.activities.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.QuameraTheme
import net.quamera.common.ui.buttons.BasicButton
import net.quamera.common.ui.lottie.DotLottieAnimation
import net.quamera.common.ui.lottie.dotLottieSpec
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.settings.NotificationPermissionOnboardingViewModel

class NotificationPermissionOnboardingActivity :
    BaseComposeViewModelActivity<NotificationPermissionOnboardingViewModel>() {

    /**
     * UI tests find the continue button by this tag, so they must use the same string as the
     * testTag modifier below.
     */
    object EspressoTestTags {
        const val CONTINUE_BUTTON = "notification_permission_onboarding_continue_button"
    }

    /**
     * Adds nothing of its own and only calls the base implementation; the layout lives in the
     * overload that takes a ready view model.
     */
    @Composable
    override fun MainContent(viewModelSupplier: @Composable () -> NotificationPermissionOnboardingViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: NotificationPermissionOnboardingViewModel) {
        // The outer column uses the base class root modifier, and the inner column takes
        // weight(1f), so it gets all the height the button leaves free and the button stays at the
        // bottom.
        Column(
            modifier = getDefaultRootModifier(),
        ) {
            // The weight gives this column a bounded height, which lets verticalScroll work when
            // the content is taller than the space. Arrangement.Bottom pushes the animation and
            // text down toward the button when they fit.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 24.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Bottom,
            ) {
                DotLottieAnimation(
                    lottieSpec = dotLottieSpec(R.raw.onboarding_notifications),
                    modifier = Modifier
                        .padding(horizontal = 14.dp),
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
                    text = stringResource(id = R.string.notification_permission_onboarding_title),
                    style = QuameraTheme.typography.titleLarge,
                    color = QuameraTheme.semantic.textMain,
                    textAlign = TextAlign.Start,
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    text = stringResource(id = R.string.notification_permission_onboarding_description),
                    style = QuameraTheme.typography.bodyMedium,
                    color = QuameraTheme.semantic.textMain,
                    textAlign = TextAlign.Start,
                )
            }
            // Sits outside the scrolling column, so it stays visible however long the text is.
            BasicButton(
                text = stringResource(id = R.string.continue_label),
                modifier = Modifier
                    .testTag(EspressoTestTags.CONTINUE_BUTTON)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp, top = 16.dp),
                onClick = viewModel::onContinueClicked
            )
        }
    }
}
