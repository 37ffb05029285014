/*
 * Builds mocked agreements view models for Compose previews. Each of the three previews gets its
 * own MockRequestsResolver, prepared by MockedAgreementsHelper, and hands it to the factory's
 * supplier. Each preview is then started with a LoginDataUpdate(false) entry and a null second
 * value.
 */
package net.quamera.customer.activities.settings.agreements

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.mocks.settings.agreements.MockedAgreementsHelper
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.settings.agreements.AgreementsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * The type argument ties every supplier that the factory returns to AgreementsViewModel.
 */
class AgreementsActivityPreviewProvider : BasePreviewProvider<AgreementsViewModel>() {

    /**
     * sequenceOf evaluates its arguments at once, so all three suppliers, and the resolvers passed
     * to them, are built as soon as this method is called.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<AgreementsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> AgreementsViewModel> {
        // The first and third previews use their own cached customer, while the second keeps the
        // default cache resolver.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                requestsResolver = getMockRequestsResolver(),
                cacheResolver = MockCacheResolver(mockedCustomer = Customer()),
            ) {
                // Entry data is the same in each, so only the resolvers differ between previews.
                start(AgreementsViewModel.EntryDataObject(BaseLoginRegisterViewModel.OperationType.LoginDataUpdate(false), null))
            },
            factory.getMockedViewModelSupplier(
                requestsResolver = getMockRequestsResolver(),
            ) {
                start(AgreementsViewModel.EntryDataObject(BaseLoginRegisterViewModel.OperationType.LoginDataUpdate(false), null))
            },
            factory.getMockedViewModelSupplier(
                requestsResolver = getMockRequestsResolver(),
                cacheResolver = MockCacheResolver(mockedCustomer = Customer()),
            ) {
                start(AgreementsViewModel.EntryDataObject(BaseLoginRegisterViewModel.OperationType.LoginDataUpdate(false), null))
            },
        )
    }

    /**
     * Creates a new resolver on each call and returns it only after the helper has registered its
     * mocks on it, so the three previews never share request state.
     */
    fun getMockRequestsResolver() = MockRequestsResolver().also {
        MockedAgreementsHelper.mockRequests(it)
    }
}
