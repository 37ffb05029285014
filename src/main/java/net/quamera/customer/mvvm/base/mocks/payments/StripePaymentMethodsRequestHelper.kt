/*
 * Stands in for the Stripe payment methods endpoint in mocked runs:
 * mockStripePaymentMethodsRequest registers an anonymous StripePaymentMethodsRequest on a
 * MockRequestsResolver, and its calls return fixed card data built by getStripeCardDetails.
 * Listing yields either an empty list or a default card carrying the caller's internal status
 * followed by a fixed non-default card. Setting a default and deleting ignore the token and return
 * canned results. Every call bumps a counter in the shared stripePaymentMethodsCallMonitor, which
 * lives as long as the object and keeps its counts across registrations until reset() is called.
 */
package net.quamera.customer.mvvm.base.mocks.payments

import net.quamera.customer.lib.connection.request.cust.pos.StripePaymentMethodsRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.pos.StripePaymentMethodsResponse
import net.quamera.customer.lib.data.cust.pos.PaymentMethodInternalStatus
import net.quamera.customer.lib.data.cust.stripe.StripePaymentMethod
import net.quamera.customer.lib.data.cust.stripe.StripePaymentMethodsDetails
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall

object StripePaymentMethodsRequestHelper {
    private const val NON_DEFAULT_STRIPE_CARD_LAST_DIGITS = "0002"
    private const val DEFAULT_STRIPE_CARD_LAST_DIGITS = "0001"

    private const val CARDHOLDER_NAME = "Jane Sample"
    private const val EXPIRY_MONTH = 12
    private const val EXPIRY_YEAR = 2022

    /**
     * Shared by every mock registered through this object; nothing here clears it automatically,
     * so code reading the counts needs reset() between runs.
     */
    val stripePaymentMethodsCallMonitor = StripePaymentMethodsApiCallMonitor()

    /**
     * Built once when the object initialises and reused in every listing, unlike the default card,
     * which is rebuilt per call so its internal status can vary.
     */
    private val NON_DEFAULT_STRIPE_CARD = getStripeCardDetails(false, NON_DEFAULT_STRIPE_CARD_LAST_DIGITS)

    fun getDefaultStripeCardDetails(internalStatus: PaymentMethodInternalStatus? = null) =
        getStripeCardDetails(true, DEFAULT_STRIPE_CARD_LAST_DIGITS, internalStatus)

    /**
     * Every card shares the same holder name and expiry; only the default flag, the last four
     * digits and the optional internal status differ.
     */
    private fun getStripeCardDetails(
        isDefault: Boolean,
        last4: String,
        internalStatus: PaymentMethodInternalStatus? = null
    ) = StripePaymentMethod(
        default = isDefault,
        details = StripePaymentMethodsDetails(last4, CARDHOLDER_NAME, EXPIRY_MONTH, EXPIRY_YEAR),
        internalStatus = internalStatus
    )

    fun MockRequestsResolver.mockStripePaymentMethodsRequest(
        withCards: Boolean = true,
        defaultCardInternalStatus: PaymentMethodInternalStatus?
    ) {
        mockRequests(
            object : StripePaymentMethodsRequest {
                override fun get(): SimpleCall<StripePaymentMethodsResponse> {
                    // withCards = false gives an empty list; otherwise the default card always
                    // comes first, e.g. last digits 0001 with defaultCardInternalStatus, then the
                    // 0002 card.
                    val stripePaymentMethodsResponse = StripePaymentMethodsResponse(
                        if (withCards)
                            listOf(
                                getDefaultStripeCardDetails(defaultCardInternalStatus),
                                NON_DEFAULT_STRIPE_CARD
                            )
                        else
                            emptyList()
                    )
                    return SimpleCall(
                        stripePaymentMethodsResponse
                    ).apply {
                        // The counter goes up when get() builds the call object, not when its
                        // result is consumed.
                        stripePaymentMethodsCallMonitor.getPaymentMethodsRequestCounter++
                    }
                }

                // Ignores tokenizedId and returns the default card with no internal status,
                // whatever status the listing used.
                override fun setAsDefault(tokenizedId: String): SimpleCall<StripePaymentMethod> =
                    SimpleCall(getDefaultStripeCardDetails()).apply {
                        stripePaymentMethodsCallMonitor.setAsDefaultRequestCounter++
                    }

                override fun delete(tokenizedId: String): SimpleCall<EmptyResponse> =
                    SimpleCall(EmptyResponse()).apply { stripePaymentMethodsCallMonitor.deleteRequestCounter++ }
            }
        )
    }

    class StripePaymentMethodsApiCallMonitor(
        var getPaymentMethodsRequestCounter: Int = 0,
        var setAsDefaultRequestCounter: Int = 0,
        var deleteRequestCounter: Int = 0
    ) {
        /**
         * Clears all three counters; nothing else in this object sets them back to zero.
         */
        fun reset() {
            getPaymentMethodsRequestCounter = 0
            setAsDefaultRequestCounter = 0
            deleteRequestCounter = 0
        }
    }
}
