/*
 * Binds each mobile payment flow to the one FirebaseEventSource it reports under, exposed as the
 * source property that FirebaseEventSourceContainer requires.
 */
package net.quamera.customer.payments.analytics.features.mobilepayment

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventSource
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventSourceContainer

/**
 * Each constant fixes its source at declaration, so callers can pass the enum wherever a container
 * is expected.
 */
enum class MobilePaymentEventSource(
    override val source: FirebaseEventSource,
) : FirebaseEventSourceContainer {
// Fields
    CHOOSE_PAYMENT_METHOD(
        source = FirebaseEventSource.ChoosePaymentMethod
    ),
    PREPAYMENT(
        source = FirebaseEventSource.Prepayment
    ),
    /**
     * The combined case has its own source rather than reusing PREPAYMENT's or CANCELLATION_FEE's.
     */
    PREPAYMENT_AND_CANCELLATION_FEE(
        source = FirebaseEventSource.PrepaymentCancellationFee
    ),
    CANCELLATION_FEE(
        source = FirebaseEventSource.CancellationFee
    ),
    BLOCK_CARD_REMOVAL(
        source = FirebaseEventSource.BlockCardRemoval
    ),
    ADD_CARD_MOBILE_PAYMENTS(
        source = FirebaseEventSource.AddCardMobilePayments
    ),
}
