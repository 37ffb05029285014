package net.quamera.customer.lib.data.cust.stripe

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.lib.data.cust.pos.PaymentMethodInternalStatus
import net.quamera.customer.lib.data.cust.pos.PaymentProvider

/**
 * Gson model of a stored Stripe card. Every field may be null except default, which falls back to
 * false.
 */
class StripePaymentMethod(
        @SerializedName("id") val id: String? = null,
        @SerializedName("default") val default: Boolean = false,
        @SerializedName("details") val details: StripePaymentMethodsDetails? = null,
        @SerializedName("internal_status") val internalStatus: PaymentMethodInternalStatus? = null,
) : BaseResponse() {
    /**
     * The first two arguments are positional, so their order must match PaymentMethodDetails.
     * Provider is always STRIPE and the Stripe id goes to tokenizedPmId; null details leaves every
     * card field null.
     */
    fun getAsPaymentMethodDetails() = PaymentMethodDetails(
            default,
            details?.lastDigits,
            tokenizedPmId = id,
            cardholderName = details?.cardholderName,
            cardType = details?.brand,
            expiryYear = details?.expiryYear,
            expiryMonth = details?.expiryMonth,
            provider = PaymentProvider.STRIPE,
            internalStatus = internalStatus,
    )
}
