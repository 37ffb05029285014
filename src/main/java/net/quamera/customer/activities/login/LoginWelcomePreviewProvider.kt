/*
 * Supplies Compose previews of the activity's login welcome screen from a mocked view model. The
 * content draws LoginWelcomeView from the mock's params and focus-request flow, without the root
 * modifier that the activity adds.
 */
package net.quamera.customer.activities.login

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.login.LoginWelcomeActivityViewModel
import net.quamera.customer.views.compose.login.LoginWelcomeView

private class LoginWelcomePreviewProvider : BasePreviewProvider<LoginWelcomeActivityViewModel>() {

    /**
     * The sequence holds one supplier, so exactly one preview is produced. No resolvers are
     * passed, so the factory's defaults apply.
     */
    override fun provideValues(factory: CommonPreviewProvider<LoginWelcomeActivityViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(
            mainContent = { viewModel ->
                LoginWelcomeView(
                    params = viewModel.params,
                    requestFocusFlow = viewModel.requestFocusFlow,
                )
            },
        ),
    )
}
