/*
 * Renders the login welcome screen inside a fragment. The fragment view model's params go to
 * LoginWelcomeView, and its focus-request flow is passed as the email focus flow, wrapped in the
 * base fragment's default root modifier.
 */
package net.quamera.customer.fragments

import androidx.compose.runtime.Composable
import net.quamera.customer.activities.base.BaseComposeViewModelFragment
import net.quamera.customer.mvvm.login.LoginWelcomeFragmentViewModel
import net.quamera.customer.views.compose.login.LoginWelcomeView

class LoginWelcomeFragment : BaseComposeViewModelFragment<LoginWelcomeFragmentViewModel>() {

    @Composable
    override fun MainContent(viewModelSupplier: @Composable () -> LoginWelcomeFragmentViewModel) {
        // This overload only forwards the supplier to the base implementation.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: LoginWelcomeFragmentViewModel) {
        LoginWelcomeView(
            params = viewModel.params,
            requestFocusEmailFlow = viewModel.requestFocusFlow,
            modifier = getDefaultRootModifier(),
        )
    }
}
