/*
 * Confirms a Stripe payment intent that may require 3D Secure. start takes the Stripe instance
 * from the external tools resolver and asks that resolver to confirm the intent for the given
 * client secret. If no instance exists, the screen leaves immediately. The outcome returns as a
 * legacy activity result, which Stripe parses. Only a SUCCEEDED outcome finishes with an OK
 * result; other outcomes and errors leave the same way as back.
 */
package net.quamera.customer.mvvm

import android.content.Intent

import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.StripeIntentResult
import com.stripe.android.model.ConfirmPaymentIntentParams

import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.utils.NavigationUtils

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class Stripe3dsPaymentViewModel : BaseViewModel<Stripe3dsPaymentViewModel.EntryDataObject>() {

    // Data section
    private lateinit var stripe: Stripe
    // END Data section

    override fun backPressed() {
        finishWithResult(
            ExitDataObject()
        )
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        super.legacyBeBackWithData(requestCode, resultCode, result, legacyResultResolver)
        // A null result becomes a null Intent, while a non-null value of another type makes this
        // cast throw.
        val intent = result as Intent?

        if (stripe.isPaymentResult(requestCode, intent)) {
            stripe.onPaymentResult(
                requestCode,
                intent,
                object : ApiResultCallback<PaymentIntentResult> {
                    override fun onSuccess(result: PaymentIntentResult) {
                        val outcome = result.outcome
                        if (outcome == StripeIntentResult.Outcome.SUCCEEDED) {
                            finishWithResult(
                                ExitDataObject().applyResultOk()
                            )
                        } else {
                            // Canceled, failed or any other non-success outcome returns an exit
                            // object without the OK result.
                            backPressed()
                        }
                    }

                    override fun onError(e: Exception) {
                        backPressed()
                    }
                })
        }
    }

    // START Logic section
    override fun start(data: EntryDataObject) {
        externalToolsResolver.stripe?.let {
            stripe = it
            externalToolsResolver.confirmStripePayment(
                stripe = it,
                confirmPaymentIntentParams = ConfirmPaymentIntentParams.create(data.clientSecret)
            )
        } ?: run {
            // With no Stripe instance, no confirmation starts and the stripe field stays
            // uninitialized.
            backPressed()
        }
    }
    // END Logic section

    class EntryDataObject(
        val clientSecret: String,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_3DS_PAYMENT)

    class ExitDataObject : BaseExitDataObject()

}
