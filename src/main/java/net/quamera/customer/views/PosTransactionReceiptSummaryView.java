/*
 * Summary and footer for one receipt of a POS transaction, hidden until assign is first called.
 * Each assign call rebuilds the summary lines and the split-payment lines from scratch. It shows a
 * tip selector when the transaction offers tips and allows setting a tip rate, prefers the
 * remaining amount over the total, and shows a receipt-details line only when no payment can be
 * made. Tip choices reach the footer listener through lambdas that read the listener field when
 * they fire, so the listener may be set before or after assign.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.lib.data.config.DecimalFormatSpecs;
import net.quamera.customer.lib.data.cust.pos.PosPaymentRow;
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip;
import net.quamera.customer.lib.data.cust.pos.PosShortTransactionStatusType;
import net.quamera.customer.lib.data.cust.pos.PosTransaction;
import net.quamera.customer.lib.data.cust.pos.PosTransactionReceipt;
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType;
import net.quamera.customer.lib.data.cust.pos.PosTransactionSummary;
import net.quamera.customer.lib.data.cust.pos.PosTransactionSummaryType;
import net.quamera.customer.lib.data.cust.pos.PosTransactionType;
import net.quamera.customer.lib.utils.DoubleUtils;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.basic.android.utils.localization.LocalizationHelper;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.payments.android.views.TipSelectionParams;
import net.quamera.customer.views.tips.TipSelectionView;

public class PosTransactionReceiptSummaryView extends LinearLayout {

    /**
     * onTipChanged receives the preset tip picked in the selector, and onCustomTipSelected reports
     * that the custom option was chosen.
     */
    public interface TransactionReceiptFooterListener {
        void onTipChanged(PosPaymentTip tip);
        void onCustomTipSelected();
    }

    public PosTransactionReceiptSummaryView(Context context) {
        super(context);
        init(null);
    }

    public PosTransactionReceiptSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private LinearLayout mSummaryLayout;
    private TipSelectionView mTipSelectionView;
    private LinearLayout mPaymentRowsLayout;
    private TextView mTotalLabel;
    private TextView mTotalView;

    private TextView mDetailsLine1View;

    /**
     * May be null; the tip lambdas check it on every callback and do nothing when it is unset.
     */
    private TransactionReceiptFooterListener mTransactionReceiptFooterListener;
    /**
     * Default currency from the app config, read once at construction and used to format the
     * negated payment-row amounts.
     */
    private DecimalFormatSpecs mCurrency;

    private void findViews(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pos_transaction_receipt_summary, this, true);

        mSummaryLayout = findViewById(R.id.summaryLayout);
        mTipSelectionView = findViewById(R.id.tipSelection);
        mPaymentRowsLayout = findViewById(R.id.paymentRowsLayout);

        mTotalLabel = findViewById(R.id.totalLabel);
        mTotalView = findViewById(R.id.totalView);

        mDetailsLine1View = findViewById(R.id.detailsLine1);
    }

    private void init(AttributeSet attrs) {
        initData();
        findViews(attrs);

        // Starts hidden; only assign makes it visible.
        setVisibility(View.GONE);
    }

    private void initData() {
        mCurrency = QuameraApplication.getConfig().getDefaultCurrency();
    }

    /**
     * receiptNumber is an index into getReceipts(), not the printed receipt number, and every get
     * call below needs it in range.
     */
    public void assign(PosTransaction posTransaction, int receiptNumber) {
        setVisibility(View.VISIBLE);

        // Cleared first so that repeated assign calls replace the lines instead of stacking
        // duplicates.
        mSummaryLayout.removeAllViews();
        boolean addStrikeThru = false;
        // Strike-through applies only to a deposit whose selected receipt is canceled, and then it
        // marks every summary line and the total.
        if (posTransaction.getTransactionType() == PosTransactionType.DEPOSIT &&
                PosTransactionStatusType.CANCELED.equals(posTransaction.getReceipts().get(receiptNumber).getStatusType())) {
            addStrikeThru = true;
        }
        for (PosTransactionSummary posTransactionSummary : posTransaction.getSummaries()) {
            // When the tip rate can be set, the tip summary line is skipped because the tip
            // selector shows the tip instead.
            if (PosTransactionSummaryType.TIP.equals(posTransactionSummary.getType()) && posTransaction.getActions().getSetTipRate()) {
                continue;
            }
            PosTransactionSummaryView summaryView = new PosTransactionSummaryView(getContext());
            summaryView.assignData(posTransactionSummary);
            if (addStrikeThru) {
                summaryView.setStrikeThru();
            }
            mSummaryLayout.addView(summaryView);
        }

        // The selector needs a non-null, non-empty tip list and the setTipRate action; failing any
        // of these hides it.
        if (posTransaction.getTips() != null && posTransaction.getTips().size() > 0 && posTransaction.getActions().getSetTipRate()) {
            mTipSelectionView.assign(
                    TipSelectionParams.create(
                            posTransaction.getTips(),
                            posTransaction.getTip(),
                            getResources().getString(R.string.postransactionstatustype_success),
                            (posPaymentTip) -> {
                                if (mTransactionReceiptFooterListener != null) {
                                    mTransactionReceiptFooterListener.onTipChanged(posPaymentTip);
                                }
                                // The callback result is null; forwarding to the listener is its
                                // only effect.
                                return null;
                            },
                            () -> {
                                if (mTransactionReceiptFooterListener != null) {
                                    mTransactionReceiptFooterListener.onCustomTipSelected();
                                }
                                return null;
                            },
                            getResources().getString(R.string.custom)
                            )
            );
            mTipSelectionView.setVisibility(View.VISIBLE);
        } else {
            mTipSelectionView.setVisibility(View.GONE);
        }

        mPaymentRowsLayout.removeAllViews();
        // A non-empty remaining amount wins: the label switches to "remaining" and shows that
        // amount, otherwise the receipt total appears under the total label.
        if (!StringUtils.isNullOrEmpty(posTransaction.getReceipts().get(receiptNumber).getRemaining())) {
            mTotalLabel.setText(R.string.remaining);
            mTotalView.setText(posTransaction.getReceipts().get(receiptNumber).getRemaining());
        } else {
            mTotalLabel.setText(R.string.total);
            mTotalView.setText(posTransaction.getReceipts().get(receiptNumber).getTotal());
        }
        // Payment rows appear only for a receipt still awaiting payment (CALL_FOR_PAYMENT) whose
        // payment type code is "split"; any other receipt hides the block.
        if (PosShortTransactionStatusType.CALL_FOR_PAYMENT.equals(posTransaction.getReceipts().get(receiptNumber).getShortStatus()) &&
                "split".equals(posTransaction.getReceipts().get(receiptNumber).getPaymentType().getCode())) {
            mPaymentRowsLayout.setVisibility(View.VISIBLE);
            for (PosPaymentRow posPaymentRow : posTransaction.getPaymentRows()) {
                // Pay-by-app rows are skipped, and each other row adds one or two lines.
                if (!"pay_by_app".equals(posPaymentRow.getPaymentType())) {
                    PosTransactionSummaryView summaryView = new PosTransactionSummaryView(getContext());

                    String label = posPaymentRow.getLabel();
                    if (posPaymentRow.isLocked()) {
                        // A locked row gets its creation time and date appended after a bullet
                        // separator.
                        label += "• " + LocalizationHelper.formatShortTimeWithShortDate(posPaymentRow.getCreatedAsDate(), getContext());
                    }
                    // A prepayment row gives a services line with the negated service amount. When
                    // its tip amount is above zero it adds a second, unlabeled tip line. For
                    // example, service 40 and tip 5 give two lines formatted from -40 and -5.
                    if ("prepayment".equals(posPaymentRow.getPaymentType())) {
                        summaryView.assignData(label, getResources().getString(R.string.business_details_services), mCurrency.parseDouble(-posPaymentRow.getServiceAmount(), false));
                        mPaymentRowsLayout.addView(summaryView);
                        if (DoubleUtils.isMoreThanZero(posPaymentRow.getTipAmount())) {
                            PosTransactionSummaryView tipSummaryView = new PosTransactionSummaryView(getContext());
                            tipSummaryView.assignData(null, getResources().getString(R.string.tip), mCurrency.parseDouble(-posPaymentRow.getTipAmount(), false));
                            mPaymentRowsLayout.addView(tipSummaryView);
                        }

                    } else {
                        // Any other payment type gives one line with the negated full amount under
                        // the success label.
                        summaryView.assignData(label, getResources().getString(R.string.postransactionstatustype_success), mCurrency.parseDouble(-posPaymentRow.getAmount(), false));
                        mPaymentRowsLayout.addView(summaryView);
                    }
                }
            }
        } else {
            mPaymentRowsLayout.setVisibility(View.GONE);
        }

        // The strike-through is removed in the else branch because the same TextView is reused
        // across assign calls and would otherwise keep an earlier strike-through.
        if (addStrikeThru) {
            UiUtils.setStrikeThru(mTotalView);
        } else {
            UiUtils.removeStrikeThru(mTotalView);
        }

        PosTransactionReceipt posTransactionReceipt = posTransaction.getReceipts().get(receiptNumber);
        // The details line (receipt number, time and date, transaction id) shows only when
        // makePayment is false, and is hidden otherwise.
        if (!posTransaction.getActions().getMakePayment()) {
            mDetailsLine1View.setVisibility(View.VISIBLE);
            mDetailsLine1View.setText(getContext().getString(R.string.pos_transaction_receipt_number) + " " + posTransactionReceipt.getReceiptNumber() +
                    " • " + LocalizationHelper.formatShortTimeWithShortDate(posTransactionReceipt.getCreatedAsDate(), getContext()) + ", " +
                    StringUtils.formatSafe(
                            getResources().getString(R.string.bookings_id),
                            String.valueOf(posTransaction.getId()))
            );
        } else {
            mDetailsLine1View.setVisibility(View.GONE);
        }
    }

    /**
     * Can be called at any time, since the tip lambdas read this field only when a tip event
     * fires.
     */
    public void setTransactionReceiptFooterListener(TransactionReceiptFooterListener transactionReceiptFooterListener) {
        this.mTransactionReceiptFooterListener = transactionReceiptFooterListener;
    }
}
