/*
 * Models an appointment's prepayment and cancellation-fee amounts as Gson reads them, with every
 * amount nullable. The derived sums pass each amount through zeroIfNull before adding, so they
 * never return null. The has-checks use isMoreThanZero on the base amounts without tax. Summary
 * rows are looked up by string key in the nested payment summary. The class fills the
 * BaseAppointmentPayment contract, so callers can handle it like the other payment kinds.
 */
package net.quamera.customer.lib.data.cust.booking

import com.google.gson.annotations.SerializedName
import net.quamera.customer.lib.utils.DoubleUtils.isMoreThanZero
import net.quamera.customer.lib.utils.DoubleUtils.zeroIfNull
import net.quamera.customer.lib.data.cust.AppointmentPaymentSummary
import net.quamera.customer.lib.data.cust.AppointmentPaymentSummaryRow

data class AppointmentPayment(
    @SerializedName("cancellation_fee")
    val cancellationFee: Double? = null,
    @SerializedName("cancellation_fee_tax")
    val cancellationFeeTax: Double? = null,
    @SerializedName("cancellation_fee_total")
    val cancellationFeeTotal: Double? = null,
    @SerializedName("prepayment")
    val prepayment: Double? = null,
    @SerializedName("prepayment_tax")
    val prepaymentTax: Double? = null,
    @SerializedName("prepayment_total")
    val prepaymentTotal: Double? = null,
    @SerializedName("payment_summary")
    val paymentSummary: AppointmentPaymentSummary? = null,
    @SerializedName("gift_cards_ids")
    val giftCardsIds: List<String>? = null,
    @SerializedName("standalone_tip_enabled")
    val standaloneTipEnabled: Boolean = false
) : BaseAppointmentPayment() {

    /**
     * Example: a prepayment of 20.0 with a null prepaymentTax gives 20.0, because the missing tax
     * counts as zero.
     */
    val prepaymentWithTax
        get() = prepayment.zeroIfNull() + prepaymentTax.zeroIfNull()

    fun hasPrepayment() = isMoreThanZero(prepayment)

    fun hasCancellationFee() = isMoreThanZero(cancellationFee)

    fun hasPrepaymentAndCancellationFee() = hasPrepayment() && hasCancellationFee()

    fun hasPrepaymentOrCancellationFee() = hasPrepayment() || hasCancellationFee()

    val cancellationFeeWithTax
        get() = cancellationFee.zeroIfNull() + cancellationFeeTax.zeroIfNull()

    /**
     * Returns the first row keyed "gift_card", or null when the summary, its rows or a matching
     * row is absent.
     */
    val giftCardRow: AppointmentPaymentSummaryRow?
        get() = paymentSummary?.rows?.find { it.key == "gift_card" }

    val payLaterSummary: AppointmentPaymentSummaryRow?
        get() = paymentSummary?.summary?.find { it.key == "pay_later" }

    override fun getTotal(): Double? = prepaymentTotal
    /**
     * Tax adds both the prepayment tax and the cancellation-fee tax, unlike getTotal and
     * getSubtotal, which cover the prepayment only.
     */
    override fun getTax(): Double = prepaymentTax.zeroIfNull() + cancellationFeeTax.zeroIfNull()
    override fun isAmountHigherThanZero() = isMoreThanZero(prepayment) || isMoreThanZero(cancellationFee)
    override fun getSubtotal(): Double? = prepayment
}
