/*
 * Carries what the pay-with-method step hands back on exit; both values are nullable, and the
 * payment method defaults to null when omitted.
 */
package net.quamera.customer.payments.logic.navigation.transactionhandling

import net.quamera.customer.payments.networking.data.makingpayment.PaymentMethod
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

data class PayWithMethodExitDataObject(
    val nethoneAttemptReference: String?,
    val paymentMethod: PaymentMethod? = null,
) : CommonExitDataObject()
