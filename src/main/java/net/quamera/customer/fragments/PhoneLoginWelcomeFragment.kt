/*
 * Hosts the phone-login welcome screen in a Compose fragment. The view model's params state is
 * collected with lifecycle awareness and passed to PhoneLoginWelcomeScreen. The view model's
 * focus-request flow and the base root modifier are passed along with it.
 */
package net.quamera.customer.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.customer.activities.base.BaseComposeViewModelFragment
import net.quamera.customer.mvvm.login.phone.PhoneLoginWelcomeViewModel
import net.quamera.customer.views.compose.login.phone.PhoneLoginWelcomeScreen

class PhoneLoginWelcomeFragment : BaseComposeViewModelFragment<PhoneLoginWelcomeViewModel>() {

    // Overridden so previews can feed mocked view models through the preview provider.
    @Composable
    override fun MainContent(@PreviewParameter(PhoneLoginWelcomeFragmentPreviewProvider::class) viewModelSupplier: @Composable () -> PhoneLoginWelcomeViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PhoneLoginWelcomeViewModel) {
        // Collection runs only while the lifecycle is at least STARTED, and each new params value
        // recomposes the screen.
        val params by viewModel.params.collectAsStateWithLifecycle()
        val defaultRootModifier = getDefaultRootModifier()

        PhoneLoginWelcomeScreen(
            params = params,
            requestFocusFlow = viewModel.requestFocusFlow,
            modifier = defaultRootModifier
        )
    }
}
