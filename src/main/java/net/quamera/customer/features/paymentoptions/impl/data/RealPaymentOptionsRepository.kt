/*
 * Calls the payment-options endpoint and wraps the outcome in a Result. A successful response
 * becomes a list of domain options. Any thrown error becomes a failure, except coroutine
 * cancellation, which propagates instead.
 */
package net.quamera.customer.features.paymentoptions.impl.data

import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import net.quamera.customer.features.paymentoptions.api.model.PaymentOption
import net.quamera.customer.features.paymentoptions.api.model.PaymentSource
import net.quamera.customer.features.paymentoptions.impl.data.model.toDomain
import net.quamera.customer.features.paymentoptions.impl.domain.PaymentOptionsRepository

@Suppress("TooGenericExceptionCaught")
internal class RealPaymentOptionsRepository @Inject constructor(
    private val service: PaymentOptionsService,
) : PaymentOptionsRepository {

    override suspend fun fetchPaymentOptions(
        paymentSource: PaymentSource,
        appointmentId: Int?,
        businessId: Int?,
    ): Result<List<PaymentOption>> =
        try {
            val response = service.getPaymentOptions(
                paymentSource = paymentSource,
                appointmentId = appointmentId,
                businessId = businessId,
            )
            Result.success(response.paymentOptions.orEmpty().mapNotNull { dto -> dto.toDomain() })
        } catch (throwable: Throwable) {
            // Rethrow cancellation instead of wrapping it as a failure
            coroutineContext.ensureActive()
            // This is reached only while the coroutine is still active, so network, parsing and
            // mapping errors all end up here.
            Result.failure(throwable)
        }
}
