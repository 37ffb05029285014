/*
 * Renders one point-of-sale transaction row with a type label, an optional status label, the date,
 * an amount and a payment-method icon, and reports clicks on the row. assignData drives the row:
 * it stores the PosTransactionInfo, lets assignType choose labels and colours, picks which amount
 * to show and lets assignCardImage set the icon. The whole view is clickable. The click handler
 * prefers the stored info's id and status, and falls back to mTransaction.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewPosTransactionInfoBinding;
import net.quamera.customer.lib.data.cust.pos.PosShortTransactionStatusType;
import net.quamera.customer.lib.data.cust.pos.PosTransaction;
import net.quamera.customer.lib.data.cust.pos.PosTransactionInfo;
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType;
import net.quamera.customer.lib.data.cust.pos.PosTransactionType;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.basic.android.utils.localization.LocalizationHelper;
import net.quamera.customer.utils.PosPaymentTypesUtils;
import net.quamera.customer.utils.UiUtils;

public class PosTransactionInfoView extends LinearLayout {

	private ViewPosTransactionInfoBinding binding;
	/**
	 * Holds the last value passed to assignData; it may be null, and the click handler checks for
	 * that.
	 */
	private PosTransactionInfo mTransactionInfo;
	private PosTransaction mTransaction;
	private OnTransactionInfoClickListener mOnTransactionInfoClickListener;

	public PosTransactionInfoView(Context context) {
		super(context);
		init();
	}

	public PosTransactionInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PosTransactionInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Field initializers run before the rest of the constructor body, so this listener already
	 * exists when init attaches it.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mOnTransactionInfoClickListener != null) {
				// An id of 0 is treated as having no info, so the click falls through to
				// mTransaction.
				if (mTransactionInfo!=null && mTransactionInfo.getId()!=0) {
					mOnTransactionInfoClickListener.transactionClicked(
							mTransactionInfo.getId(), mTransactionInfo.getTransactionStatusType());
				} else if (mTransaction != null){
					// Uses the first receipt's status, so this path needs at least one receipt.
					mOnTransactionInfoClickListener.transactionClicked(
							mTransaction.getId(), mTransaction.getReceipts().get(0).getStatusType());
				}
			}
		}
	};

	private void init() {
		LayoutInflater li = LayoutInflater.from(getContext());
		binding = DataBindingUtil.inflate(li, R.layout.view_pos_transaction_info, this, true);
		setOnClickListener(mOnClickListener);
	}

	public void assignData(PosTransactionInfo mTransactionInfo) {
		this.mTransactionInfo = mTransactionInfo;
		// A null info leaves every view with its previous content, but clicks then skip to the
		// mTransaction branch.
		if (mTransactionInfo != null) {
			assignType(
					mTransactionInfo.getTransactionType(),
					this.mTransactionInfo.getPaymentType(),
					this.mTransactionInfo.getTransactionStatusType(),
					this.mTransactionInfo.getShortStatus(),
					this.mTransactionInfo.getRawShortStatusLabel()
			);
			binding.date.setText(
					LocalizationHelper.formatShortTimeWithMediumDate(this.mTransactionInfo.getCreatedAsDate(), getContext())
			);
			// Call-for-payment with a pay-by-app row shows that row's amount. Prepayment, gift
			// card and quamera_pay show the amount already paid. Everything else shows the total.
			if (PosShortTransactionStatusType.CALL_FOR_PAYMENT.equals(this.mTransactionInfo.getShortStatus()) &&
					this.mTransactionInfo.getRowForPayByApp() != null) {
				binding.total.setText(this.mTransactionInfo.getRowForPayByApp().getAmountText());
			} else if ("prepayment".equals(this.mTransactionInfo.getPaymentTypeCode()) ||
					"quamera_gift_card".equals(this.mTransactionInfo.getPaymentTypeCode()) ||
					"quamera_pay".equals(this.mTransactionInfo.getPaymentTypeCode())) {
				binding.total.setText(this.mTransactionInfo.getAlreadyPaid());
			} else {
				binding.total.setText(this.mTransactionInfo.getTotal());
			}
			// Call-for-payment replaces the payment-method icon whatever the payment code is.
			assignCardImage(this.mTransactionInfo.getPaymentTypeCode(),
					PosShortTransactionStatusType.CALL_FOR_PAYMENT.equals(this.mTransactionInfo.getShortStatus()));
		}
	}

	private void assignType(PosTransactionType transactionType, String paymentType, PosTransactionStatusType transactionStatusType,
							PosShortTransactionStatusType shortTransactionStatusType, String shortTransactionStatusLabel) {
		// Without a type, the type label hides but keeps its space, the status label is removed,
		// and the text colours are left unchanged.
		if (transactionType == null) {
			UiUtils.setViewVisibility(binding.type, INVISIBLE);
			UiUtils.setViewVisibility(binding.status, View.GONE);
		} else {
			UiUtils.setViewVisibility(binding.type, VISIBLE);
			// Null was handled above, so the switch always receives a value.
			switch (transactionType) {
				case PAYMENT:
					if (!StringJavaUtils.isNullOrEmpty(paymentType)) {
						binding.type.setText(paymentType);
						binding.type.setVisibility(VISIBLE);
					} else {
						binding.type.setVisibility(GONE);
					}
					// The label shows for canceled or failed. For in progress it shows only when
					// the full status is neither prepayment nor quamera pay.
					if (PosShortTransactionStatusType.CANCELED.equals(shortTransactionStatusType) ||
							PosShortTransactionStatusType.FAILED.equals(shortTransactionStatusType)) {
						binding.status.setText(shortTransactionStatusLabel);
						UiUtils.setViewVisibility(binding.status, VISIBLE);
					} else if (PosShortTransactionStatusType.IN_PROGRESS.equals(shortTransactionStatusType) &&
							!(PosTransactionStatusType.PREPAYMENT.equals(transactionStatusType) || PosTransactionStatusType.QUAMERA_PAY.equals(transactionStatusType))) {
						binding.status.setText(shortTransactionStatusLabel);
						UiUtils.setViewVisibility(binding.status, VISIBLE);
					} else {
						UiUtils.setViewVisibility(binding.status, GONE);
					}
					// Changes only the text, so a type label set to GONE above for an empty
					// payment type stays hidden.
					if (PosShortTransactionStatusType.CALL_FOR_PAYMENT.equals(shortTransactionStatusType)) {
						binding.type.setText(R.string.pos_transactions_item_complete_payment);
					}
					break;
				case DEPOSIT:
					binding.type.setText(R.string.pos_transactions_item_title_deposit);
					binding.type.setVisibility(VISIBLE);
					if (PosShortTransactionStatusType.CANCELED.equals(shortTransactionStatusType) ||
							PosShortTransactionStatusType.FAILED.equals(shortTransactionStatusType)) {
						binding.status.setText(shortTransactionStatusLabel);
						UiUtils.setViewVisibility(binding.status, VISIBLE);
					} else {
						UiUtils.setViewVisibility(binding.status, GONE);
					}
					break;
				// Other transaction types hide both labels but still get the colour set below.
				default:
					UiUtils.setViewVisibility(binding.type, INVISIBLE);
					UiUtils.setViewVisibility(binding.status, View.GONE);
			}
			// Canceled or failed rows use the lighter gray for type and total; every other status,
			// including null, uses gray_dark.
			int textColor = PosShortTransactionStatusType.CANCELED.equals(shortTransactionStatusType) ||
					PosShortTransactionStatusType.FAILED.equals(shortTransactionStatusType) ?
					getContext().getColor(R.color.gray) : getContext().getColor(R.color.gray_dark);
			binding.type.setTextColor(textColor);
			// Only the colour is set here, so it holds whether assignData writes the total before
			// or after this call.
			binding.total.setTextColor(textColor);
		}
	}

	private void assignCardImage(String paymentTypeCode, boolean isCallForPayment) {
		if (isCallForPayment) {
			binding.image.setImageResource(R.drawable.card_call_for_payment);
		} else {
			// The icon comes from the payment-type lookup keyed by paymentTypeCode.
			binding.image.setImageResource(PosPaymentTypesUtils.INSTANCE.getIconParams(paymentTypeCode).getIconId());
			// A blik icon keeps its own colours; every other payment icon is tinted gray600.
			if (!"blik".equals(paymentTypeCode)) {
				binding.image.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.gray600)));
			}
		}
	}

	public void setOnTransactionsItemClickListener(
			OnTransactionInfoClickListener onTransactionInfoClickListener) {
		this.mOnTransactionInfoClickListener = onTransactionInfoClickListener;
	}

	public interface OnTransactionInfoClickListener {
		void transactionClicked(int id, PosTransactionStatusType transactionStatusType);
	}
}
