/*
 * Entry data for the pay-by-app status step, pairing a basket id with a mode.
 */
package net.quamera.customer.payments.logic.navigation.paybyapp

import java.io.Serializable

import net.quamera.customer.payments.networking.data.makingpayment.PaymentMethod
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

data class PayByAppStatusEntryDataObject(
    val basketId: String,
    val mode: Mode
) : CommonEntryDataObject() {

    /**
     * A serializable sealed mode: WithoutPayment carries nothing, while WithPayment carries the
     * payment id, the method and a nullable Nethone reference.
     */
    sealed class Mode: Serializable {
        data object WithoutPayment: Mode()

        data class WithPayment(
            val basketPaymentId: String,
            val paymentMethod: PaymentMethod,
            val nethoneAttemptReference: String?
        ): Mode()
    }
}
