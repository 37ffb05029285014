/*
 * Builds two preview variants of the user profile. A mock requests resolver is first primed with a
 * fixed account response. Both mocked view model suppliers then share that resolver, and the
 * second also gets a cache resolver whose config enables short sub-user labels.
 */
package net.quamera.customer.fragments

import androidx.compose.runtime.Composable
import net.quamera.customer.lib.connection.response.cust.AccountResponse
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.UserProfileMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.fragments.UserProfileViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class UserProfilePreviewProvider : BasePreviewProvider<UserProfileViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<UserProfileViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> UserProfileViewModel> {
        val requestsResolver = MockRequestsResolver()

        // Priming happens before the sequence is built, so both variants receive the same mocked
        // account for whatever request UserProfileMocked registers.
        UserProfileMocked.mockRequest(
            requestsResolver = requestsResolver,
            accountResponse = AccountResponse(
                customer = Customer(
                    firstName = "Jane",
                    lastName = "Doe",
                    cellPhone = "+1 (555) 0100 123 45",
                ),
            )
        )

        return sequenceOf(
            factory.getMockedViewModelSupplier(
                requestsResolver = requestsResolver,
            ) {
                UserProfileViewModel()
            },
            factory.getMockedViewModelSupplier(
                requestsResolver = requestsResolver,
                cacheResolver = MockCacheResolver(
                    mockedConfig =  Config(subUserLabelsShortEnabled = true),
                ),
            ) {
                UserProfileViewModel()
            },
        )
    }
}
