/*
 * Supplies preview instances of AgreementsViewModel backed by mocks instead of live requests. Each
 * supplier gets its own MockRequestsResolver with agreement requests registered through
 * MockedAgreementsHelper. The two cases differ only in cached values: one has a customer whose
 * agreements are already confirmed, and the other uses the factory's defaults.
 */
package net.quamera.customer.activities.settings

import androidx.compose.runtime.Composable
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCachedValuesResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.mocks.settings.MockedAgreementsHelper
import net.quamera.customer.mvvm.settings.AgreementsViewModel

internal class AgreementsActivityPreviewProvider :
    BasePreviewProvider<AgreementsViewModel>() {

    fun getMockRequestsResolver(): MockRequestsResolver {
        // A new resolver is built on every call, and also hands it back after registration, so the
        // two previews share no mock state.
        return MockRequestsResolver().also {
            MockedAgreementsHelper.mockRequests(it)
        }
    }

    override fun provideValues(
        factory: CommonPreviewProvider<AgreementsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> AgreementsViewModel> {
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                getMockRequestsResolver(),
                MockCachedValuesResolver(optionalCustomer = Customer(null, agreementsConfirmed = true)),
                content = {},
            ),
            factory.getMockedViewModelSupplier(
                getMockRequestsResolver(),
                content = {},
            ),
        )
    }
}
