/*
 * Declares a suspending, invocable contract that loads payment options for a payment source and
 * reports success or failure through Result.
 */
package net.quamera.customer.features.paymentoptions.api.domain

import net.quamera.customer.features.paymentoptions.api.model.PaymentOptions
import net.quamera.customer.features.paymentoptions.api.model.PaymentSource

interface FetchPaymentOptionsUseCase {

    /**
     * The ids default to null and blikImplemented to false, so callers only have to pass
     * paymentSource.
     */
    suspend operator fun invoke(
        paymentSource: PaymentSource,
        appointmentId: Int? = null,
        businessId: Int? = null,
        blikImplemented: Boolean = false,
    ): Result<PaymentOptions>
}
