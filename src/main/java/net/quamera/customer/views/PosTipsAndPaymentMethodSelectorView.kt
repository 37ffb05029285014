/*
 * Renders a payment footer with an optional tip picker, a labelled total, an add-card or confirm
 * button, saved-card rows and a Google Pay button, and forwards every click to
 * tipsAndPaymentsListener. The booking-deposit and call-for-payment entry points each fill the
 * label, total and tip picker, then finish with handlePaymentMethodButtons so the button and card
 * rows follow the saved payment method. The moment-pay entry point sets its buttons directly. Each
 * call updates only some views, so values from an earlier call stay on screen wherever the current
 * call does not overwrite them.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewPosTipsAndPaymentMethodSelectorBinding
import net.quamera.customer.lib.data.config.DecimalFormatSpecs
import net.quamera.customer.lib.data.cust.AppointmentPayment
import net.quamera.customer.lib.data.cust.MomentPayData
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.lib.data.cust.pos.PaymentProvider
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip
import net.quamera.customer.lib.utils.DoubleUtils
import net.quamera.customer.utils.CreditCardUtils
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.payments.android.views.TipSelectionParams

class PosTipsAndPaymentMethodSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated at construction, before the init block, because the click listeners below are
     * attached to its child views.
     */
    private var binding: ViewPosTipsAndPaymentMethodSelectorBinding = inflateView(R.layout.view_pos_tips_and_payment_method_selector)

    init {
        // The listener is read when the click happens, not when it is attached, so it can be
        // assigned after construction; while it is null, clicks do nothing.
        binding.confirmButton.setOnClickListener {
            tipsAndPaymentsListener?.onConfirmButtonClicked()
        }

        binding.addCardButton.setOnClickListener {
            tipsAndPaymentsListener?.onAddCardClicked()
        }

        binding.googlePay.setOnClickListener {
            tipsAndPaymentsListener?.onGooglePayClicked()
        }
    }

    /**
     * A null method shows the add-card button and hides confirm; any non-null method does the
     * reverse. The card-number row needs cardLastDigits, and the expiry row needs both expiryMonth
     * and expiryYear.
     */
    private fun handlePaymentMethodButtons(paymentMethod: PaymentMethodDetails?) {
        val emptyPaymentMethod = paymentMethod == null
        binding.addCardButton.visibility = if (emptyPaymentMethod) View.VISIBLE else View.GONE
        binding.confirmButton.visibility = if (!emptyPaymentMethod) View.VISIBLE else View.GONE
        binding.cardDetails.visibility = if (paymentMethod?.cardLastDigits != null) View.VISIBLE else View.GONE
        binding.cardExpDate.visibility = if (paymentMethod?.expiryMonth != null && paymentMethod.expiryYear != null) View.VISIBLE else View.GONE

        // The card texts are written for any non-null method, even when the visibility checks
        // above have hidden their rows.
        paymentMethod?.let {
            binding.cardDetails.text = StringUtils.formatSafe(resources.getString(R.string.use_payment_card), " **** ${CreditCardUtils.getCardLastDigitsSafe(paymentMethod)}")
            // The "with edit" string is used only for a confirmed card whose provider is ADYEN;
            // the same condition gates the span listener below.
            binding.cardExpDate.setSpannableText(StringUtils.formatSafe(
                    resources.getString(if (paymentMethod.confirmed && paymentMethod.provider == PaymentProvider.ADYEN) R.string.payment_card_valid_till_with_edit else R.string.payment_card_valid_till),
                    StringUtils.format2Values(paymentMethod.expiryMonth?.toString(), paymentMethod.expiryYear?.toString(), StringUtils.Format2Values.SLASH)))
            if (paymentMethod.confirmed && paymentMethod.provider == PaymentProvider.ADYEN) {
                // Only a clicked span whose text is exactly "edit" triggers onEditCardClicked;
                // other spans are ignored.
                binding.cardExpDate.setOnSpanClickedListener { _, spanText -> if (spanText == "edit") tipsAndPaymentsListener?.onEditCardClicked() }
            }
        }
    }

    fun assignBookingDeposit(appointmentPayment: AppointmentPayment, paymentMethod: PaymentMethodDetails?, decimalFormatSpecs: DecimalFormatSpecs?, isGooglePayAvailable: Boolean) {
        // The branch depends on which amounts are positive. For example, fee 5 and prepayment 10
        // takes the first branch and shows prepaymentTotal. If neither amount is positive, none of
        // the branches runs and the label, total and button text keep their previous values.
        if (DoubleUtils.isMoreThanZero(appointmentPayment.cancellationFee) && DoubleUtils.isMoreThanZero(appointmentPayment.prepayment)) {
            // Booking requires both deposit and fee on one screen
            (binding.tipSelection.layoutParams as ViewGroup.MarginLayoutParams).topMargin = resources.getDimensionPixelSize(R.dimen.offset_6dp)
            binding.totalLabel.setText(R.string.total)
            binding.confirmButton.setText(R.string.pos_transaction_pay)
            // When decimalFormatSpecs is null, the safe call yields null and the total is blanked.
            binding.total.text = decimalFormatSpecs?.parseDouble(appointmentPayment.prepaymentTotal, false)
        } else if (DoubleUtils.isMoreThanZero(appointmentPayment.cancellationFee)) {
            // Booking is only for cancellation fee
            binding.confirmButton.setText(R.string.confirm)
            binding.totalLabel.setText(R.string.pos_transactions_item_title_deposit)
            binding.total.text = decimalFormatSpecs?.parseDouble(appointmentPayment.cancellationFeeTotal, false)
        } else if (DoubleUtils.isMoreThanZero(appointmentPayment.prepayment)) {
            // Booking is for paying deposit
            binding.totalLabel.setText(if (appointmentPayment.hasTipChoices()) R.string.total else R.string.pos_transaction_prepayment)
            binding.total.text = decimalFormatSpecs?.parseDouble(appointmentPayment.prepaymentTotal, false)
        }

        // Tip choices force the label to "total" whatever branch ran above; this method can show
        // the tip picker but never hides it.
        if (appointmentPayment.hasTipChoices()) {
            appointmentPayment.tipChoices?.let {
                binding.tipSelection.visibility = View.VISIBLE
                binding.tipSelection.assign(TipSelectionParams.create(
                        it,
                        appointmentPayment.tip,
                        resources.getString(R.string.postransactionstatustype_success),
                        { tipsAndPaymentsListener?.onTipSelected(it) },
                        { tipsAndPaymentsListener?.onCustomTipSelected() },
                        resources.getString(R.string.custom)))
                binding.totalLabel.setText(R.string.total)
            }
        }

        // In practice this affects only the prepayment-only branch, because the other branches
        // either already use the Pay text or have no positive prepayment.
        if (DoubleUtils.isMoreThanZero(appointmentPayment.prepayment) && isGooglePayAvailable) {
            binding.confirmButton.setText(R.string.pos_transaction_pay)
        }

        binding.googlePay.visibility = if (!isGooglePayAvailable) View.GONE else View.VISIBLE
        // Runs last, so the add-card/confirm visibility always reflects paymentMethod, regardless
        // of the branch above.
        handlePaymentMethodButtons(paymentMethod)
    }

    /**
     * Unlike the booking path, the caller supplies the total and its label as ready-made strings,
     * and this method also reveals the cut header.
     */
    fun assignCallForPaymentFooter(isGooglePayAvailable: Boolean, tipChoices: List<PosPaymentTip>?, total: String?, totalLabel: String?,
                                   paymentMethod: PaymentMethodDetails?, selectedTip: PosPaymentTip?) {
        binding.cutHeader.visibility = View.VISIBLE
        // A null or empty list hides the picker, and assign is skipped; a non-empty list shows it
        // and passes selectedTip as the current choice.
        binding.tipSelection.visibility = if (!tipChoices.isNullOrEmpty()) View.VISIBLE else View.GONE

        tipChoices?.takeIf { it.isNotEmpty() }?.let {
            binding.tipSelection.assign(TipSelectionParams.create(
                    it,
                    selectedTip,
                    resources.getString(R.string.postransactionstatustype_success),
                    { tipsAndPaymentsListener?.onTipSelected(it) },
                    { tipsAndPaymentsListener?.onCustomTipSelected() },
                    resources.getString(R.string.custom)))
        }

        binding.totalLabel.text = totalLabel
        binding.total.text = total
        binding.googlePay.visibility = if (!isGooglePayAvailable) View.GONE else View.VISIBLE
        handlePaymentMethodButtons(paymentMethod)
    }

    /**
     * Sets the buttons directly instead of calling handlePaymentMethodButtons, so Google Pay, the
     * card rows and the header keep whatever state they had before.
     */
    fun assignMomentPayPrepayment(momentPayData: MomentPayData, decimalFormatSpecs: DecimalFormatSpecs?) {
        // Moment pay shows only the prepayment, without tips
        binding.totalLabel.setText(R.string.pos_transaction_prepayment)
        binding.confirmButton.setText(R.string.pos_transaction_pay)
        binding.addCardButton.visibility = View.GONE
        binding.confirmButton.visibility = View.VISIBLE
        binding.total.text = decimalFormatSpecs?.parseDouble(momentPayData.prepayment, false)
        binding.tipSelection.visibility = View.GONE
    }

    /**
     * Receives every click and tip selection from this view; it can be replaced at any time
     * because each handler reads it at click time.
     */
    var tipsAndPaymentsListener: TipsAndPaymentsListener? = null

    /**
     * Callbacks raised by the footer. The two tip callbacks come from the tip picker; the rest
     * come from buttons or the expiry text.
     */
    interface TipsAndPaymentsListener {
        fun onTipSelected(posPaymentTip: PosPaymentTip)
        fun onCustomTipSelected()
        fun onAddCardClicked()
        fun onConfirmButtonClicked()
        fun onEditCardClicked()
        fun onGooglePayClicked()
    }
}
