/*
 * Gives the Compose preview two purchase status view models, one for a SUCCESS and one for a
 * FAILED balance transaction. A shared helper gives the factory mocked entry data and a fresh
 * request resolver whose responses are mocked for the chosen status. It also supplies a cache
 * resolver holding a customer with a test email.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.runtime.Composable
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.pos.BalanceTransactionStatus
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.booksygiftcards.QuameraGiftCardsPurchaseStatusMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsPurchaseStatusViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class QuameraGiftCardsPurchaseStatusPreviewProvider :
    BasePreviewProvider<QuameraGiftCardsPurchaseStatusViewModel>() {

    /**
     * Each call builds a new request resolver, so the success and failure mocks never mix.
     */
    private fun CommonPreviewProvider<QuameraGiftCardsPurchaseStatusViewModel, Resolvers>.MockedViewModelSupplierFactory.createViewModelSupplier(
        status: BalanceTransactionStatus,
    ) = getMockedViewModelSupplier(
        entryDataObject = QuameraGiftCardsPurchaseStatusMocked.createEntryDataObject(),
        requestsResolver = MockRequestsResolver().apply {
            // The mock helper takes the resolver explicitly and registers the status-specific
            // responses on it inside apply.
            QuameraGiftCardsPurchaseStatusMocked.mockRequests(this, status)
        },
        cacheResolver = MockCacheResolver(mockedCustomer = Customer(email = "test@mail.example")),
    )

    override fun provideValues(factory: CommonPreviewProvider<QuameraGiftCardsPurchaseStatusViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> QuameraGiftCardsPurchaseStatusViewModel> {
        return sequenceOf(
            factory.createViewModelSupplier(BalanceTransactionStatus.SUCCESS),
            factory.createViewModelSupplier(BalanceTransactionStatus.FAILED),
        )
    }
}
