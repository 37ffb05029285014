/*
 * Hosts the email login welcome screen in an activity driven by
 * EmailLoginWelcomeActivityViewModel. The supplier-taking MainContent, which previews can feed
 * from EmailLoginWelcomeActivityPreviewProvider, forwards to the base class. The view-model
 * overload collects params as lifecycle-aware state and hands them, with the focus-request flow,
 * to the screen, tagging its root for UI tests.
 */
package net.quamera.customer.activities.login.email

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.login.email.EmailLoginWelcomeActivityViewModel
import net.quamera.customer.views.compose.login.email.EmailLoginWelcomeScreen

class EmailLoginWelcomeActivity : BaseComposeViewModelActivity<EmailLoginWelcomeActivityViewModel>() {

    @Composable
    @Suppress("FunctionName")
    override fun MainContent(
        @PreviewParameter(EmailLoginWelcomeActivityPreviewProvider::class)
        viewModelSupplier: @Composable () -> EmailLoginWelcomeActivityViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    @Suppress("FunctionName")
    override fun MainContent(viewModel: EmailLoginWelcomeActivityViewModel) {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
        // params keeps its last value, and each new emission recomposes the screen.
        val params by viewModel.params.collectAsStateWithLifecycle()

        // The focus flow is passed on uncollected, so reacting to it is left to the screen.
        EmailLoginWelcomeScreen(
            params = params,
            requestFocusFlow = viewModel.requestFocusFlow,
            modifier = getDefaultRootModifier()
                .testTag(EspressoTestTags.SCREEN)
        )
    }

    /**
     * Tests use SCREEN to find the root tagged in MainContent.
     */
    object EspressoTestTags {
        const val SCREEN = "email_login_welcome_activity_screen"
    }

}
