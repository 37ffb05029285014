/*
 * Runs a card payment confirmation that may need a 3-D Secure step and turns its outcome into a
 * screen result. start takes the Stripe instance from externalToolsResolver, stores it and asks
 * the resolver to confirm a payment intent built from the entry's client secret. With no instance
 * it exits at once. The returned activity result comes back through legacyBeBackWithData, which
 * lets Stripe parse it and finishes with an OK result on outcome 1 and a plain result otherwise.
 */
package net.quamera.customer.mvvm.stripe

import android.content.Intent
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.utils.NavigationUtils

@Deprecated(message = "Use ThreeDsViewModel from payments module")
class ThreeDSViewModel() :
    BaseViewModel<ThreeDSViewModel.EntryDataObject>() {

    /**
     * Set only in start and read in legacyBeBackWithData, so start must have stored it before any
     * payment result arrives.
     */
    private lateinit var stripe: Stripe

    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
        super.legacyBeBackWithData(requestCode, resultCode, result, legacyResultResolver)
        val intent = result as Intent
        // Results whose request code Stripe does not claim are ignored and leave the screen open.
        if (stripe.isPaymentResult(requestCode, intent)) {
            val paymentResultCallback: ApiResultCallback<PaymentIntentResult> =
                object : ApiResultCallback<PaymentIntentResult> {
                    override fun onSuccess(result: PaymentIntentResult) {
                        // Outcome 1 means the payment succeeded
                        if (result.outcome == 1) {
                            this@ThreeDSViewModel.finishWithResult(ExitDataObject().applyResultOk())
                        } else {
                            backPressed()
                        }
                    }

                    override fun onError(e: Exception) {
                        backPressed()
                    }
                }
            stripe.onPaymentResult(requestCode, intent, paymentResultCallback)
        }
    }

    override fun backPressed() {
        // An ExitDataObject without applyResultOk is the non-success result shared by the cancel,
        // failed-outcome and error paths.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        externalToolsResolver.stripe?.let {
            stripe = it
            externalToolsResolver.confirmStripePayment(
                stripe = stripe,
                confirmPaymentIntentParams = ConfirmPaymentIntentParams.create(data.clientSecret)
            )
        } ?: backPressed()
    }

    // Data Objects

    class EntryDataObject(
        val clientSecret: String
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.THREE_D_S_PAYMENT)

    class ExitDataObject : BaseExitDataObject()

}
