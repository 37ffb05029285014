/*
 * Loads payment options from the repository, keeps only those this client can offer, and picks the
 * one to preselect. A repository failure is passed through unchanged. On success the filtered list
 * and the chosen default are wrapped together in PaymentOptions.
 */
package net.quamera.customer.features.paymentoptions.impl.domain

import javax.inject.Inject

import kotlin.Result

import net.quamera.customer.features.googlepay.api.domain.GooglePayRepository
import net.quamera.customer.features.paymentoptions.api.domain.FetchPaymentOptionsUseCase
import net.quamera.customer.features.paymentoptions.api.model.PaymentOption
import net.quamera.customer.features.paymentoptions.api.model.PaymentOptions
import net.quamera.customer.features.paymentoptions.api.model.PaymentSource

internal class RealFetchPaymentOptionsUseCase @Inject constructor(
    private val paymentOptionsRepository: PaymentOptionsRepository,
    private val googlePayRepository: GooglePayRepository,
) : FetchPaymentOptionsUseCase {

    override suspend fun invoke(
        paymentSource: PaymentSource,
        appointmentId: Int?,
        businessId: Int?,
        blikImplemented: Boolean,
    ): Result<PaymentOptions> {
        val options = paymentOptionsRepository
            .fetchPaymentOptions(
                paymentSource = paymentSource,
                appointmentId = appointmentId,
                businessId = businessId,
            )
            .getOrElse {
                // The local return exits invoke with the repository's own exception, so no
                // filtering runs.
                return Result.failure(it)
            }

        return Result.success(options.toPaymentOptions(blikImplemented))
    }

    private suspend fun List<PaymentOption>.toPaymentOptions(
        isBlikImplemented: Boolean
    ): PaymentOptions {

        // Card, Klarna and gift card always stay, BLIK stays only when implemented, and Google Pay
        // stays only when its availability check succeeds with true; a failed check counts as
        // unavailable. The original order is kept.
        val filteredOptions = mapNotNull { paymentOption ->
            val isAvailable = when (paymentOption) {
                is PaymentOption.Card,
                is PaymentOption.Klarna,
                is PaymentOption.QuameraGiftCard -> true

                is PaymentOption.Blik -> isBlikImplemented

                is PaymentOption.GooglePay -> googlePayRepository
                    .isAvailable()
                    .getOrDefault(false)
            }

            paymentOption.takeIf { isAvailable }
        }

        // A filtered-out default is ignored: with [Blik(default), Card, Klarna] and BLIK off, Card
        // is chosen; an empty list gives null.
        val defaultOption = filteredOptions.find { it.isDefault } ?: filteredOptions.firstOrNull()

        return PaymentOptions(
            options = filteredOptions,
            defaultOption = defaultOption
        )
    }
}
