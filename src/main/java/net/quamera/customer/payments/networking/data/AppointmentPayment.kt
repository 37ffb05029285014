/*
 * Models an appointment's payment terms from JSON and derives amounts from them: prepayment and
 * cancellation fee each add their own tax, and the gift-card discount is read from the summary
 * rows and converted through the cached currency.
 */
package net.quamera.customer.payments.networking.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver

data class AppointmentPayment(
    @SerializedName("cancellation_fee")
    val cancellationFee: Double? = null,
    @SerializedName("cancellation_fee_tax")
    val cancellationFeeTax: Double? = null,
    @SerializedName("cancellation_fee_total")
    val cancellationFeeTotal: Double? = null,
    @SerializedName("gift_cards_ids")
    val giftCardsIds: List<String>? = null,
    @SerializedName("payment_summary")
    val paymentSummary: PaymentSummary? = null,
    @SerializedName("prepayment")
    val prepayment: Double? = null,
    @SerializedName("prepayment_tax")
    val prepaymentTax: Double? = null,
    @SerializedName("prepayment_total")
    val prepaymentTotal: String? = null,
    @SerializedName("tip")
    val tip: Tip? = null,
    @SerializedName("tip_choices")
    val tipChoices: List<Tip>? = null,
    @SerializedName("to_pay_later")
    val toPayLater: Double? = null,
) : Serializable {

    fun hasPrepayment() = prepayment.isMoreThanZero()
    fun getPrepaymentWithTax() = prepayment.zeroIfNull() + prepaymentTax.zeroIfNull()
    fun hasCancellationFee() = cancellationFee.isMoreThanZero()
    fun getCancellationFeeWithTax() = cancellationFee.zeroIfNull() + cancellationFeeTax.zeroIfNull()
    /**
     * Adds only the prepayment and cancellation-fee taxes; tip and toPayLater play no part.
     */
    val tax get() = prepaymentTax.zeroIfNull() + cancellationFeeTax.zeroIfNull()

    /**
     * Searches paymentSummary.rows only, never summary, and takes the first gift-card row when
     * several match; null if the summary, its rows or a match is missing.
     */
    val quameraGiftCardRow get() = paymentSummary?.rows?.firstOrNull { it.key == AppointmentPaymentSummaryRow.KEY_GIFT_CARD }
    fun getQuameraGiftCardDiscountParsed(cacheResolver: BasicCacheResolver) =
        quameraGiftCardRow?.value?.toDouble()?.let {
            cacheResolver.currency?.parseDouble(it)
        }
}
