/*
 * Holds fixed hint texts for the gift card purchase screens and registers mocks for the hints and
 * card creation endpoints. The hints mock builds its response from these constants. The create
 * mock always returns one fixed card id. Unlike the extension-style mocks, mockRequests takes the
 * resolver as a parameter and registers both request objects in a single mockRequests call.
 */
package net.quamera.customer.mvvm.base.mocks.booksygiftcards

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardsCreateRequest
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardsHintsRequest
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsHintsResponse
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCardsCreateParams
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCardsCreateResponse
import net.quamera.customer.lib.data.cust.booksygiftcards.QuameraGiftCardsHint
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object QuameraGiftCardsBuyMocked {
	/**
	 * Being public constants, the titles and texts can be referenced directly when checking what
	 * the hint views show, rather than copying the strings.
	 */
	const val ABOUT_TITLE = "About gift cards"
	/**
	 * The text uses "###" heading lines, numbered steps and dash bullets, so it goes through
	 * unchanged as the about hint's content.
	 */
	const val ABOUT_HINT = "### How to use?\n" +
			"1. Log in or sign up to Quamera.\n" +
			"2. Select a service provider that accepts Quamera gift cards. Use the Quamera gift cards filter in search.\n" +
			"3. Select a service and the date you'd like to book your appointment.\n" +
			"4. On the booking confirmation screen, you will see the option to add your gift card.\n" +
			"5. Enter the code, confirm and complete your booking.\n" +
			"\n" +
			" ### Important information\n" +
			"\n" +
			"- The card can be used only when booking through Quamera.\n" +
			"- The card can be redeemed only at businesses that accept this payment method.\n" +
			"- Booking must be made before the card expiration date. Date of the appointment can be scheduled after the card expiration date.\n" +
			"- You can find more information in the Terms & Conditions of Quamera Gift Cards or in our FAQ.\n"
	/**
	 * Title and content for the returnConditions hint, paired the same way as the about hint.
	 */
	const val RETURN_POLICY_TITLE = "Return policy"
	const val RETURN_POLICY_HINT = "Gift card can be returned within 14 days from the date of purchase as per Polish legal regulations."

	fun mockRequests(requestsResolver: MockRequestsResolver): MockRequestsResolver {
		requestsResolver.mockRequests(object : QuameraGiftCardsHintsRequest {
			override fun get() = SimpleCall(
				QuameraGiftCardsHintsResponse(
					additionalInfo = QuameraGiftCardsHint(
						title = ABOUT_TITLE,
						content = ABOUT_HINT
					),
					returnConditions = QuameraGiftCardsHint(
						title = RETURN_POLICY_TITLE,
						content = RETURN_POLICY_HINT
					)
				)
			)

		}, object : QuameraGiftCardsCreateRequest {
			// createParams is ignored, so every purchase request creates the same id; it matches
			// the giftCardId that createEntryDataObject uses.
			override fun post(createParams: QuameraGiftCardsCreateParams) = SimpleCall(
				QuameraGiftCardsCreateResponse(
					giftCardId = "gift card id"
				)
			)
		})
		// Returns the resolver it was given, so the call can be chained.
		return requestsResolver
	}

}
