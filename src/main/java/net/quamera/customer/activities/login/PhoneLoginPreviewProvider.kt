/*
 * Supplies two Compose previews of the phone login welcome screen, and each one hands the whole
 * mocked view model to PhoneLoginWelcomeView. The first relies on the factory's default mocks. The
 * second adds mocked agreement requests and a cached config with phoneLoginEnabled set, so both
 * states can be compared side by side.
 */
package net.quamera.customer.activities.login

import net.quamera.customer.lib.data.config.Config
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCachedValuesResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.mocks.settings.MockedAgreementsHelper
import net.quamera.customer.mvvm.login.PhoneLoginWelcomeViewModel
import net.quamera.customer.views.compose.login.PhoneLoginWelcomeView

private class PhoneLoginPreviewProvider : BasePreviewProvider<PhoneLoginWelcomeViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<PhoneLoginWelcomeViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(mainContent = { viewModel -> PhoneLoginWelcomeView(viewModel = viewModel) }),
        factory.getMockedViewModelSupplier(
            mainContent = { viewModel -> PhoneLoginWelcomeView(viewModel = viewModel) },
            requestsResolver = MockRequestsResolver().apply(MockedAgreementsHelper::mockRequests),
            mockCachedValuesResolver = MockCachedValuesResolver(config = Config(phoneLoginEnabled = true)),
        ),
    )
}
