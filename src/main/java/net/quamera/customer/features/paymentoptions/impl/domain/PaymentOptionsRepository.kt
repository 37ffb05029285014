/*
 * Loads payment options for a source, with optional appointment and business ids, and reports
 * failure through Result instead of throwing.
 */
package net.quamera.customer.features.paymentoptions.impl.domain

import kotlin.Result

import net.quamera.customer.features.paymentoptions.api.model.PaymentOption
import net.quamera.customer.features.paymentoptions.api.model.PaymentSource

internal interface PaymentOptionsRepository {
    suspend fun fetchPaymentOptions(
        paymentSource: PaymentSource,
        appointmentId: Int?,
        businessId: Int?,
    ): Result<List<PaymentOption>>
}
