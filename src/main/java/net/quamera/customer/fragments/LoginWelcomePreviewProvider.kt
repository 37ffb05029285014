/*
 * Supplies one Compose preview of the login welcome screen backed by a mocked fragment view model.
 * The factory comes from QuameraPreviewProvider rather than BasePreviewProvider.
 */
package net.quamera.customer.fragments

import net.quamera.customer.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.customer.mvvm.login.LoginWelcomeFragmentViewModel
import net.quamera.customer.views.compose.login.LoginWelcomeView

private class LoginWelcomePreviewProvider : QuameraPreviewProvider<LoginWelcomeFragmentViewModel>() {

    /**
     * The single sequence entry yields exactly one preview, and it uses the factory's default
     * mocks.
     */
    override fun provideValues(factory: MockedViewModelSupplierFactory<LoginWelcomeFragmentViewModel>) = sequenceOf(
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
