/*
 * Confirms a Stripe payment that needs 3-D Secure authentication and reports whether it succeeded.
 * Init starts the confirmation with the client secret, or closes at once without an OK result if
 * no Stripe instance is available. The authentication result arrives through legacyBeBackWithData,
 * where Stripe's callback turns outcome 1 into an OK result and turns any other outcome or an
 * error into backPressed.
 */
package net.quamera.customer.payments.logic.viewmodels.transactionhandling

import android.content.Intent
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import net.quamera.customer.basic.logic.navigation.transactionhandling.ThreeDsEntryDataObject
import net.quamera.customer.basic.logic.navigation.transactionhandling.ThreeDsExitDataObject
import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.customer.payments.android.resolvers.Resolvers
import net.quamera.customer.payments.logic.viewmodels.BaseViewModel

class ThreeDsViewModel(
    private val data: ThreeDsEntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<ThreeDsEntryDataObject>(resolvers) {

    // Stripe payment
    private val stripe: Stripe? = externalToolsResolver.stripe


    init {
        if (stripe != null) {
            externalToolsResolver.confirmStripePayment(stripe, data.clientSecret)
        } else {
            backPressed()
        }
    }


    override fun legacyBeBackWithData(
            requestCode: Int,
            resultCode: Int,
            result: Any?,
            legacyResultResolver: BasicLegacyResultResolver,
    ) {
        // The base handling runs first, before the Stripe-specific check.
        super.legacyBeBackWithData(requestCode, resultCode, result, legacyResultResolver)

        stripe?.also {
            // Only results that Stripe recognises as payment results are handled; any others leave
            // the screen open.
            if (it.isPaymentResult(requestCode, result as Intent?)) {
                val callback: ApiResultCallback<PaymentIntentResult> = object : ApiResultCallback<PaymentIntentResult> {
                    override fun onSuccess(pir: PaymentIntentResult) {
                        // Outcome 1 means the payment succeeded
                        if (pir.outcome == 1) {
                            finishWithResult(ThreeDsExitDataObject().applyResultOk())
                        } else {
                            backPressed()
                        }
                    }
                    override fun onError(e: java.lang.Exception) {
                        backPressed()
                    }
                }

                // Stripe parses the returned Intent and reports the outcome to the callback above.
                it.onPaymentResult(requestCode, result as Intent?, callback)
            }
        }
    }

    override fun backPressed() {
        // The exit object without applyResultOk tells the caller that the payment was not
        // completed.
        finishWithResult(ThreeDsExitDataObject())
    }

}
