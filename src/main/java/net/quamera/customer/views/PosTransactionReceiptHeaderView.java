/*
 * Receipt header showing the business name and address in one of two modes. The call-for-payment
 * mode shows the cut view and hides the divider. The receipt mode fills the date, transaction id
 * and receipt number from the first receipt, shows the receipt info block and swaps cut and
 * divider the other way. Both modes set cut and divider visibility explicitly, but only the
 * receipt mode touches receiptInfoLayout.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.common.base.utils.StringUtils;
import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewPosTransactionReceiptHeaderBinding;
import net.quamera.customer.lib.data.cust.pos.PosTransaction;
import net.quamera.customer.lib.data.cust.pos.PosTransactionReceipt;
import net.quamera.customer.basic.android.utils.localization.LocalizationHelper;

public class PosTransactionReceiptHeaderView extends LinearLayout {

    private ViewPosTransactionReceiptHeaderBinding binding;

    public PosTransactionReceiptHeaderView(Context context) {
        super(context);
        init(null);
    }

    public PosTransactionReceiptHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.view_pos_transaction_receipt_header,
                this,
                true);
    }

    public void assignForCallForPayment(PosTransaction posTransaction) {
        binding.businessName.setText(posTransaction.getBusinessName());
        binding.businessAddress.setText(posTransaction.getBusinessAddress());
        binding.headerDivider.setVisibility(GONE);
        binding.cut.setVisibility(VISIBLE);
    }

    public void assignForReceipt(PosTransaction posTransaction) {

        // Only the receipt at index 0 is shown, so the receipts must include an entry there or
        // get(0) fails.
        PosTransactionReceipt posTransactionReceipt = posTransaction.getReceipts().get(0);
        binding.businessName.setText(posTransaction.getBusinessName());
        binding.businessAddress.setText(posTransaction.getBusinessAddress());
        binding.receiptInfoLayout.setVisibility(VISIBLE);
        binding.date.setText(LocalizationHelper.formatMediumDate(posTransactionReceipt.getCreatedAsDate()));
        // bookings_id is a format string, and formatSafe fills it with the numeric transaction id
        // turned into text.
        binding.transactionId.setText(StringUtils.formatSafe(
                getResources().getString(R.string.bookings_id),
                String.valueOf(posTransaction.getId())));
        // The receipt number follows its localized label after a single space, with no format
        // string involved.
        binding.receiptId.setText(getResources().getString(R.string.pos_transaction_receipt_number) + " " + posTransactionReceipt.getReceiptNumber());
        binding.cut.setVisibility(GONE);
        binding.headerDivider.setVisibility(VISIBLE);
    }
}
