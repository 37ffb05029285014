/*
 * Builds mocked view-model suppliers for the payment status previews, one for each transaction
 * outcome. Each supplier gets its own mock request resolver, primed first with the pay mocks and
 * then with a single transaction. The factory then ties fixed entry data and that resolver into a
 * composable supplier.
 */
package net.quamera.customer.activities.booksypay

import androidx.compose.runtime.Composable

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.booking.MockedBookingHelper
import net.quamera.customer.mvvm.base.mocks.payments.MockedPosTransactionHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.bookingpayment.QuameraPayStatusViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class QuameraPayStatusPreviewProvider : BasePreviewProvider<QuameraPayStatusViewModel>() {
    /**
     * Yields two suppliers in order, success first and then failure, so each preview index maps to
     * one outcome.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<QuameraPayStatusViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> QuameraPayStatusViewModel> = sequenceOf(
        prepareMocksAndStartViewModel(factory, transactionSucceeded = true), // success
        prepareMocksAndStartViewModel(factory, transactionSucceeded = false), // error
    )

    private fun prepareMocksAndStartViewModel(
        factory: CommonPreviewProvider<QuameraPayStatusViewModel, Resolvers>.MockedViewModelSupplierFactory,
        transactionSucceeded: Boolean,
    ): @Composable () -> QuameraPayStatusViewModel {
        // A new resolver on each call keeps the two cases' mocked responses from mixing.
        val resolver = MockRequestsResolver()
        with(MockedBookingHelper) {
            resolver.mockQuameraPay()
        }
        with(MockedPosTransactionHelper) {
            // The list always holds exactly one transaction: a basic one when transactionSucceeded
            // is true, otherwise a failed one.
            resolver.mockTransactionRequest(
                listOf(
                    if (transactionSucceeded) getBasicPosTransaction() else getFailedTransaction()
                )
            )
        }

        // The arguments are positional, so their order must match the entry data's constructor
        // parameters; all values are fixed preview data.
        val entryDataObject = QuameraPayStatusViewModel.EntryDataObject(
            101,
            null,
            null,
            AnalyticsConstants.BookingSource.Placeholder,
            104,
            null,
            false,
            null,
        )

        // Returns a composable supplier rather than a view model, bound to this entry data and to
        // the resolver that answers its requests.
        return factory.getMockedViewModelSupplier(
            entryDataObject = entryDataObject,
            requestsResolver = resolver,
        )
    }
}
