/*
 * Shows the payment and deposit transaction rows for an appointment and forwards taps on either
 * row to one external listener. init inflates the layout and wires both rows to a shared internal
 * callback. That callback reads whatever listener setListener has stored at the moment of the tap,
 * so the listener can be set before or after assign. assign reveals each row, and the shared
 * label, only when that row's info is present.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.g_2;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewUserBookingFooterBinding;
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails;
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType;

public class UserBookingFooterView extends LinearLayout {

    public interface Listener {
        void onTransactionClicked(int transactionId, PosTransactionStatusType statusType);
    }

    private Listener listener;

    private ViewUserBookingFooterBinding binding;

    public UserBookingFooterView(Context context) {
        super(context);
        init();
    }

    public UserBookingFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserBookingFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets layout, when view is inflated.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is attached to this view, so the binding fields exist before the click
        // listeners below are set.
        binding = g_2.f(inflater, R.layout.view_user_booking_footer, this, true);
        // The shared callback field is already set here, because field initializers run before the
        // constructor body calls init.
        binding.payment.setOnTransactionsItemClickListener(onTransactionInfoClickListener);
        binding.deposit.setOnTransactionsItemClickListener(onTransactionInfoClickListener);
    }

    public void assign(AppointmentDetails appointmentDetails) {
        // Nothing changes when payment info is missing or has neither a transaction nor a deposit.
        // This method only ever makes rows visible, so a row shown by an earlier call stays shown.
        if (appointmentDetails.getPaymentInfo() != null && (appointmentDetails.getPaymentInfo().getTransactionInfo() != null
                || appointmentDetails.getPaymentInfo().getDepositInfo() != null)) {
            if (appointmentDetails.getPaymentInfo().getTransactionInfo() != null) {
                binding.payment.assignData(appointmentDetails.getPaymentInfo().getTransactionInfo());
                binding.payment.setVisibility(VISIBLE);
                binding.label.setVisibility(VISIBLE);
            }
            if (appointmentDetails.getPaymentInfo().getDepositInfo() != null) {
                binding.deposit.assignData(appointmentDetails.getPaymentInfo().getDepositInfo());
                binding.deposit.setVisibility(VISIBLE);
                binding.label.setVisibility(VISIBLE);
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private PosTransactionInfoView.OnTransactionInfoClickListener onTransactionInfoClickListener =
            new PosTransactionInfoView.OnTransactionInfoClickListener() {
                @Override
                public void transactionClicked(int transactionId, PosTransactionStatusType posTransactionStatus) {
                    // Taps that arrive before setListener has been called are dropped.
                    if (listener != null) {
                        listener.onTransactionClicked(transactionId, posTransactionStatus);
                    }
                }
            };
}
