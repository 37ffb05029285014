/*
 * Holds an appointment's payment terms, mapped from JSON keys by Gson annotations: tip choices and
 * chosen tip, cancellation fee and prepayment amounts with their tax and totals, external partners
 * and a Stripe flag. Every field has a default, and the class is Serializable. The helper methods
 * run presence checks and add each base amount to its tax.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.lib.data.cust.pos.PosExternalPartners
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip
import net.quamera.customer.lib.utils.DoubleUtils

data class AppointmentPayment(
        @SerializedName("tip_choices")
        val tipChoices: List<PosPaymentTip>? = null,
        @SerializedName("tip")
        val tip: PosPaymentTip? = null,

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

        @SerializedName("external_partners")
        val externalPartners: PosExternalPartners? = null,

        @SerializedName("force_stripe_pba")
        val forceStripePba: Boolean = false,
) : Serializable {

    fun hasCancellationFee() = with(DoubleUtils) { cancellationFee.isGreaterThanZero() }

    fun hasPrepayment() = with(DoubleUtils) { prepayment.isGreaterThanZero() }

    /**
     * Needs both checks to pass; because of short-circuiting, the fee is not checked when there is
     * no prepayment.
     */
    fun hasPrepaymentAndCancellationFee() = hasPrepayment() && hasCancellationFee()

    /**
     * Adds the fee and its tax, each passed through zeroIfNull; for example, a fee of 20.0 and a
     * tax of 4.0 give 24.0. cancellationFeeTotal is not read.
     */
    fun getCancellationFeeWithTax(): Double = with(DoubleUtils) { cancellationFee.zeroIfNull() + cancellationFeeTax.zeroIfNull() }

    /**
     * Uses elvis defaults, so a null prepayment with a tax of 2.5 gives 2.5. prepaymentTotal is
     * not read.
     */
    fun getPrepaymentWithTax(): Double = (prepayment ?: 0.0) + (prepaymentTax ?: 0.0)

    /**
     * False for both a null list and an empty one.
     */
    fun hasTipChoices() = !tipChoices.isNullOrEmpty()
}
