/*
 * Renders a single payment line on a receipt. One text line joins the translated status, the row
 * label and the creation time and date with bullet separators. The amount beside it is colored by
 * status. A refunded row shows its raw amount negated and formatted through the supplied currency
 * specs in red. Any other status shows the row's preformatted amount text in dark gray.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.quamera.customer.R;
import net.quamera.customer.lib.data.config.DecimalFormatSpecs;
import net.quamera.customer.lib.data.cust.pos.PosPaymentRow;
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType;
import net.quamera.customer.basic.android.utils.localization.LocalizationHelper;
import net.quamera.customer.utils.TextUtils;

public class PosTransactionReceiptPaymentRowView extends LinearLayout {

    private TextView mDetailsLine1View;
    private TextView mAmountView;

    private LinearLayout mRootView;

    public PosTransactionReceiptPaymentRowView(Context context) {
        super(context);
        init();
    }

    public PosTransactionReceiptPaymentRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void findViews() {
        // The layout is attached to this view before the lookups, so the three findViewById calls
        // resolve children of the inflated layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_pos_transaction_receipt_payment_row, this, true);
        mDetailsLine1View = findViewById(R.id.detailsLine1);
        mAmountView = findViewById(R.id.amount);
        mRootView = findViewById(R.id.root);
    }

    private void init() {
        findViews();
    }

    public void assign(DecimalFormatSpecs currency, PosPaymentRow paymentRow) {
        // The result reads status, label, then time-and-date, each part separated by " • ".
        String mainData = TextUtils.translateEnum(getContext(), paymentRow.getStatus()) + " • " + paymentRow.getLabel();
        mainData += " • " + LocalizationHelper.formatShortTimeWithShortDate(paymentRow.getCreatedAsDate(), getContext());
        mDetailsLine1View.setText(mainData);

        if (PosTransactionStatusType.REFUNDED.equals(paymentRow.getStatus())) {
            mAmountView.setTextColor(ContextCompat.getColor(getContext(), R.color.red_status));
            // The amount is negated before formatting, so a refund of 12.5 is formatted from -12.5
            // to show money going back.
            mAmountView.setText(currency.parseDouble(-paymentRow.getAmount(), false));
        } else {
            mAmountView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_very_dark));
            mAmountView.setText(paymentRow.getAmountText());
        }
    }

}
