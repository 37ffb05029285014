/*
 * Footer view that explains a booking deposit: a cancellation fee, a prepayment, or both, followed
 * by a tips and payment-method selector. It starts hidden. assign reveals it and picks one of
 * three layouts, based on whether the payment's cancellation fee and prepayment pass
 * isMoreThanZero. The cancellation deadline is the booking start minus the business's cancel-time
 * days and hours. A tap on a clickable span in a description is forwarded to the
 * DepositFooterListener the caller sets.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import java.util.Calendar;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewBookingDepositFooterBinding;
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails;
import net.quamera.customer.lib.data.BusinessDetails;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.config.Currency;
import net.quamera.customer.lib.data.cust.AppointmentPayment;
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails;
import net.quamera.customer.lib.utils.DoubleUtils;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.utils.LocalizationHelper;

public class BookingDepositFooterView extends LinearLayout {

	/**
	 * Callback for a tap on a span in the fee or prepayment description; it does not say which
	 * span was tapped.
	 */
	public interface DepositFooterListener {

		void onSpanSelected();

	}

	private ViewBookingDepositFooterBinding binding;
	private DepositFooterListener depositFooterListener;
	/**
	 * Captured once in init. assign calls parseDouble on it whenever a fee or prepayment section
	 * is shown, so it must be non-null by then.
	 */
	private Currency mCurrency;

	public BookingDepositFooterView(Context context) {
		super(context);

		init();
	}

	public BookingDepositFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public BookingDepositFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	/**
	 * Ignores the span text and does nothing until a listener is set. The field is read at tap
	 * time, so the listener may be set after assign.
	 */
	private ClickableSpanTextView.OnSpanClickedListener mOnSpanClickedListener =
			new ClickableSpanTextView.OnSpanClickedListener() {
				@Override
				public void onSpanClicked(View textView, String spanText) {
					if (BookingDepositFooterView.this.depositFooterListener != null) {
						depositFooterListener.onSpanSelected();
					}
				}
			};

	/**
	 * Example: a booking at 15:00 on day 10 with a 1-day, 2-hour cancel time gives a deadline of
	 * 13:00 on day 9. If that moment is still ahead, the text names the period and the deadline;
	 * otherwise the charged variant names only the period.
	 */
	private String formatCancellationFeeDescription(BusinessDetails businessDetails,
													AppointmentDetails appointmentDetails) {
		int days = businessDetails.getDepositCancelTime().getDays();
		int hours = businessDetails.getDepositCancelTime().getHours();

		Calendar dateOfCancellationInTime = Calendar.getInstance();
		dateOfCancellationInTime.setTime(appointmentDetails.getBookedFromAsDate());
		dateOfCancellationInTime.add(Calendar.DAY_OF_MONTH, -days);
		dateOfCancellationInTime.add(Calendar.HOUR_OF_DAY, -hours);

		String cancellationPeriodText;
		// When days is above 0 the label names only the days, even if hours is also set. Hours
		// appear only when days is 0, which can produce a 0-hour label.
		if (days > 0) {
			cancellationPeriodText = getResources().getQuantityString(R.plurals.plural_day, days, days);
		} else {
			cancellationPeriodText = getResources().getQuantityString(R.plurals.plural_hour, hours, hours);
		}

		// Compared with the current time when assign runs; the text is not refreshed later.
		boolean chargeApplies = dateOfCancellationInTime.after(Calendar.getInstance());

		if (chargeApplies) {
			return StringUtils.formatSafe(getContext().getString(R.string.booking_deposit_cancellation_description_with_policy),
					cancellationPeriodText, LocalizationHelper.formatShortTimeWithShortDate(dateOfCancellationInTime.getTime(), getContext()));
		} else {
			return StringUtils.formatSafe(getContext().getString(R.string.booking_deposit_cancellation_description_charged_with_policy), cancellationPeriodText);
		}
	}

	/**
	 * Reads the currency before inflating. The view stays GONE until assign is called.
	 */
	private void init() {
		Config config = QuameraApplication.getConfig();
		if (config != null) {
			mCurrency = config.getDefaultCurrency();
		}

		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_booking_deposit_footer, this, true);
		setVisibility(GONE);
	}

	public void assign(AppointmentPayment payment, AppointmentDetails appointmentDetails,
					   BusinessDetails businessDetails, PaymentMethodDetails paymentMethodDetails,
					   boolean supportsGooglePay, boolean supportsApplePay, boolean supportsClip) {
		// Shown even when payment is null; in that case no section is filled.
		setVisibility(VISIBLE);

		if (payment != null) {
			// If neither amount passes isMoreThanZero, none of the three branches runs and only
			// the tips and payments part is assigned.
			boolean requiresCancellationFee = DoubleUtils.isMoreThanZero(payment.getCancellationFee());
			boolean requiresPrepayment = DoubleUtils.isMoreThanZero(payment.getPrepayment());

			//ACF + PREPAYMENT
			if (requiresCancellationFee && requiresPrepayment) {
				binding.title.setText(R.string.booking_deposit_both_requires);
				// Just below, the prepayment block's top margin is set to 0 in place, so it sits
				// directly under the fee block.
				binding.cancellationFeeLayout.setVisibility(VISIBLE);
				((ViewGroup.MarginLayoutParams) binding.prepaymentLayout.getLayoutParams()).topMargin = 0;

				binding.cancellationFeeDescription.setVisibility(VISIBLE);
				binding.cancellationFeeDescription.setSpannableText(formatCancellationFeeDescription(businessDetails, appointmentDetails));
				binding.cancellationFeeDescription.setOnSpanClickedListener(mOnSpanClickedListener);
				// Displays the fee total, while the branch choice uses the plain cancellation fee.
				binding.cancellationFeeValue.setText(mCurrency.parseDouble(payment.getCancellationFeeTotal(), false));

				binding.prepaymentLayout.setVisibility(VISIBLE);
				binding.prepaymentDescription.setVisibility(VISIBLE);
				binding.prepaymentDescription.setSpannableText(getContext().getString(R.string.booking_deposit_prepayment));
				// Labels switch to their with-tax strings only when a tax is above zero. They are
				// never set back, so a reused view keeps a with-tax label from an earlier call.
				if (DoubleUtils.isMoreThanZero(payment.getPrepaymentTax())) {
					binding.PrepaymentValueLabel.setText(R.string.pos_transaction_prepayment_with_tax);
				}
				if (DoubleUtils.isMoreThanZero(payment.getCancellationFeeTax())) {
					binding.cancellationFeeLabel.setText(R.string.pos_transaction_cancellation_fee_with_tax);
				}
				binding.prepaymentValue.setText(mCurrency.parseDouble(payment.getPrepaymentWithTax(), false));
				binding.cancellationFeeSummaryLayout.setVisibility(VISIBLE);
				binding.prepaymentSummaryLayout.setVisibility(VISIBLE);
				binding.prepaymentDivider.setVisibility(VISIBLE);
			}
			//ONLY ACF
			else if (requiresCancellationFee) {
				// Fee only: none of the prepayment views are touched in this branch.
				binding.title.setText(R.string.booking_deposit_requires);
				binding.cancellationFeeLayout.setVisibility(VISIBLE);
				binding.cancellationFeeDescription.setVisibility(VISIBLE);
				binding.cancellationFeeDescription.setSpannableText(formatCancellationFeeDescription(businessDetails, appointmentDetails));
				binding.cancellationFeeDescription.setOnSpanClickedListener(mOnSpanClickedListener);
				if (DoubleUtils.isMoreThanZero(payment.getCancellationFeeTax())) {
					binding.cancellationFeeLabel.setText(R.string.pos_transaction_cancellation_fee_with_tax);
				}
				binding.cancellationFeeValue.setText(mCurrency.parseDouble(payment.getCancellationFeeTotal(), false));
			}
			//ONLY PREPAYMENT
			else if (requiresPrepayment) {
				binding.title.setText(R.string.booking_deposit_prepayment_requires);
				binding.prepaymentLayout.setVisibility(VISIBLE);
				// Unlike the combined case, the prepayment description here uses the with-policy
				// string and gets the span listener.
				binding.prepaymentDescription.setSpannableText(getContext().getString(R.string.booking_deposit_prepayment_with_policy));
				binding.prepaymentDescription.setOnSpanClickedListener(mOnSpanClickedListener);
				binding.prepaymentDescription.setVisibility(VISIBLE);
				if (DoubleUtils.isMoreThanZero(payment.getPrepaymentTax())) {
					binding.PrepaymentValueLabel.setText(R.string.pos_transaction_prepayment_with_tax);
				}
				binding.prepaymentValue.setText(mCurrency.parseDouble(payment.getPrepaymentWithTax(), false));
				// The summary row appears only when the payment has tip choices. The value is set
				// again with the same amount.
				if (payment.hasTipChoices()) {
					binding.prepaymentSummaryLayout.setVisibility(VISIBLE);
					binding.prepaymentValue.setText(mCurrency.parseDouble(payment.getPrepaymentWithTax(), false));
				}
			}

			// assign tips and payments view
			binding.tipsAndPayments.assignBookingDeposit(payment, paymentMethodDetails, mCurrency, supportsGooglePay, supportsApplePay, supportsClip);
		}
	}

	/**
	 * Can be called before or after assign.
	 */
	public void setDepositFooterListener(DepositFooterListener depositFooterListener) {
		this.depositFooterListener = depositFooterListener;
	}

	/**
	 * Passes straight to the embedded selector. binding exists from the constructor on, so any
	 * call after construction works.
	 */
	public void setTipsAndPaymentsListener(PosTipsAndPaymentMethodSelectorView.TipsAndPaymentsListener listener) {
		binding.tipsAndPayments.setTipsAndPaymentsListener(listener);
	}
}
