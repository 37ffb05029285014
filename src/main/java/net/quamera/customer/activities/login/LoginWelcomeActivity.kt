/*
 * Renders the login welcome screen inside an activity. It passes the view model's params and
 * focus-request flow to LoginWelcomeView, wrapped in the base class's default root modifier.
 */
package net.quamera.customer.activities.login

import androidx.compose.runtime.Composable
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.login.LoginWelcomeActivityViewModel
import net.quamera.customer.views.compose.login.LoginWelcomeView

class LoginWelcomeActivity : BaseComposeViewModelActivity<LoginWelcomeActivityViewModel>() {

    @Composable
    override fun MainContent(viewModelSupplier: @Composable () -> LoginWelcomeActivityViewModel) {
        // This overload only hands the supplier to the base implementation and adds no behaviour
        // of its own.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: LoginWelcomeActivityViewModel) {
        LoginWelcomeView(
            params = viewModel.params,
            requestFocusFlow = viewModel.requestFocusFlow,
            modifier = getDefaultRootModifier(),
        )
    }
}
