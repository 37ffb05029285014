/*
 * Mocks the gift card purchase flow. The purchase post always yields BALANCE_TRANSACTION_ID. The
 * balance transaction get reports whatever status the test passed to mockRequests. Calling
 * mockRequests with each BalanceTransactionStatus value lets a test steer the status view model to
 * each outcome. createEntryDataObject supplies matching entry data for that view model.
 */
package net.quamera.customer.mvvm.base.mocks.booksygiftcards

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardsPurchaseRequest
import net.quamera.customer.lib.connection.request.cust.pos.BalanceTransactionRequest
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsPurchaseResponse
import net.quamera.customer.lib.connection.response.cust.pos.BalanceTransactionStatusResponse
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCardsPurchaseParams
import net.quamera.customer.lib.data.cust.pos.BalanceTransactionStatus
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsPurchaseStatusViewModel

object QuameraGiftCardsPurchaseStatusMocked {
	const val BALANCE_TRANSACTION_ID = "balance transaction id"

	/**
	 * Returns Unit, unlike the other mock helpers, so it cannot be chained. Both request objects
	 * are registered in one call.
	 */
	fun mockRequests(requestsResolver: MockRequestsResolver, status: BalanceTransactionStatus) {
		requestsResolver.mockRequests(object : QuameraGiftCardsPurchaseRequest {
			override fun post(giftCardId: String, purchaseParams: QuameraGiftCardsPurchaseParams) = SimpleCall(
				QuameraGiftCardsPurchaseResponse(
					balanceTransactionId = BALANCE_TRANSACTION_ID
				)
			)
		}, object : BalanceTransactionRequest {
			// The balanceTransactionId is ignored, so any id reports the status given at
			// registration.
			override fun get(balanceTransactionId: String) = SimpleCall(
				BalanceTransactionStatusResponse(
					status = status
				)
			)

			// Declared as Nothing and always throws, so any flow that asks for a client secret
			// fails the test at once.
			override fun getClientSecret(balanceTransactionId: String): Nothing {
				throw ShouldNotBeCalledException()
			}

		})
	}

	/**
	 * The giftCardId matches the id returned by the create mock. The third argument is passed by
	 * position as null after the named ones.
	 */
	fun createEntryDataObject(): QuameraGiftCardsPurchaseStatusViewModel.EntryDataObject = QuameraGiftCardsPurchaseStatusViewModel.EntryDataObject(
		giftCardId = "gift card id",
		tokenizedPaymentMethodId = "payment method id",
		null
	)
}
