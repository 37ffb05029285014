/*
 * Declares the payment-side access to external SDKs: an optional Stripe instance and payment
 * sheet, Nethone profiling, and a Google Pay sheet started from a PaymentData task.
 */
package net.quamera.customer.payments.logic.resolvers

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.stripe.android.Stripe
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResultCallback

import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver

interface ExternalToolsResolver: BasicExternalToolsResolver {

    /**
     * This value is nullable, while confirmStripePayment needs a non-null Stripe, so callers must
     * check it first.
     */
    val stripe: Stripe?

    fun startNethoneProfiling()

    fun cancelNethoneProfiling()

    /**
     * This suspends, and its String result may be null.
     */
    suspend fun finishNethoneProfiling(): String?

    fun confirmStripePayment(stripe: Stripe, clientSecret: String)

    /**
     * The key may be null, and the sheet returned may be null.
     */
    fun stripeCreatePaymentSheet(stripePublishableKey: String?, callback: PaymentSheetResultCallback): PaymentSheet?

    fun googlePayInitializeSheet(task: Task<PaymentData>)
}
