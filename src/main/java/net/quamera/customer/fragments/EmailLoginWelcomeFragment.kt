/*
 * Shows the email-login welcome screen inside a Compose fragment. The view model's params flow is
 * collected as lifecycle-aware state and passed, together with its focus-request flow and a root
 * modifier carrying the SCREEN test tag, to EmailLoginWelcomeScreen. The supplier overload only
 * forwards to the base class and carries the preview annotation for tooling.
 */
package net.quamera.customer.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.customer.activities.base.BaseComposeViewModelFragment
import net.quamera.customer.mvvm.login.email.EmailLoginWelcomeFragmentViewModel
import net.quamera.customer.views.compose.login.email.EmailLoginWelcomeScreen

class EmailLoginWelcomeFragment : BaseComposeViewModelFragment<EmailLoginWelcomeFragmentViewModel>() {

    @Composable
    override fun MainContent(@PreviewParameter(
        provider = EmailLoginWelcomeFragmentPreviewProvider::class
    ) viewModelSupplier: @Composable () -> EmailLoginWelcomeFragmentViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: EmailLoginWelcomeFragmentViewModel) {
        // Reading params.value below recomposes the screen on each new emission.
        val params = viewModel.params.collectAsStateWithLifecycle()
        val screenModifier = getDefaultRootModifier()
            .testTag(EspressoTestTags.SCREEN)
        EmailLoginWelcomeScreen(
            params = params.value,
            requestFocusFlow = viewModel.requestFocusFlow,
            modifier = Modifier
                .then(other = screenModifier)
        )
    }

    object EspressoTestTags {
        const val SCREEN = "email_login_welcome_activity_screen"
    }
}
