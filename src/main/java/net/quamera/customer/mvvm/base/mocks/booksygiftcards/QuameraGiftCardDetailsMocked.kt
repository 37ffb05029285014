/*
 * Registers a mocked gift card details endpoint on a MockRequestsResolver and returns the resolver
 * for chaining, with the card built by MockedQuameraGiftCardsHelper from the given status and
 * code.
 */
package net.quamera.customer.mvvm.base.mocks.booksygiftcards

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardDetailsRequest
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardDetailsResponse
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCardStatus
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object QuameraGiftCardDetailsMocked {

	/**
	 * With the defaults, the response carries an ACTIVE card with code N3WA8NA2MEW0 and the link
	 * quamera.com.
	 */
	fun MockRequestsResolver.mockQuameraGiftCardDetails(
		status: QuameraGiftCardStatus = QuameraGiftCardStatus.ACTIVE,
		code: String = "N3WA8NA2MEW0",
		quameraGiftCardNull: Boolean = false,
		linkToTermsAndConditions: String = "quamera.com"
	): MockRequestsResolver = apply {
		// The card is built anew on each get, and the giftCardId argument is ignored, so every id
		// returns the same card.
		mockRequests(object : QuameraGiftCardDetailsRequest {
			// When quameraGiftCardNull is true, the response has no card but still carries the
			// terms link.
			override fun get(giftCardId: String) = SimpleCall(
				QuameraGiftCardDetailsResponse(
					giftCard = MockedQuameraGiftCardsHelper.createQuameraGiftCard(
						status = status,
						code = code
					).takeUnless { quameraGiftCardNull },
					termsAndConditionsLink = linkToTermsAndConditions
				)
			)
		})
	}
}
