/*
 * Implements ExternalToolsResolver with stubs. Stripe, the payment sheet and the Nethone profiling
 * result all come back null. Google Pay setup, the profiling start and cancel, and payment
 * confirmation do nothing.
 */
package net.quamera.customer.payments.logic.mocks.resolvers

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.stripe.android.Stripe
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResultCallback
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockExternalToolsResolver
import net.quamera.customer.payments.logic.resolvers.ExternalToolsResolver

class MockExternalToolsResolver : BasicMockExternalToolsResolver(), ExternalToolsResolver {

    /**
     * The getter returns null on every read, so callers must handle a missing Stripe instance.
     */
    override val stripe: Stripe?
        get() = null

    override fun stripeCreatePaymentSheet(
        stripePublishableKey: String?,
        callback: PaymentSheetResultCallback
    ): PaymentSheet? {
        return null
    }

    override fun googlePayInitializeSheet(task: Task<PaymentData>) {}

    override fun startNethoneProfiling() {}

    /**
     * Suspends nothing and returns null at once.
     */
    override suspend fun finishNethoneProfiling(): String? {
        return null
    }

    override fun confirmStripePayment(stripe: Stripe, clientSecret: String) {}

    override fun cancelNethoneProfiling() {}
}
