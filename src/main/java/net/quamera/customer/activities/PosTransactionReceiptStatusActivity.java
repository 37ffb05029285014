/*
 * Shows a fixed payment result screen for the status passed in the "status" intent extra, with no
 * progress animation. SUCCESS, CANCELED and FAILED each get their own colour, image and title, and
 * the last two also get a hint. Any other status, or none, sets only the confirm text, and
 * confirming cancels the screen.
 */
package net.quamera.customer.activities;

import net.quamera.customer.R;
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType;
import net.quamera.customer.utils.NavigationUtilsOld;

public class PosTransactionReceiptStatusActivity extends StatusActivity {

    private PosTransactionStatusType statusType;

    @Override
    protected void confStatusAfterAnimation() {
        setConfirmText(R.string.ok_got_it);
        if (PosTransactionStatusType.SUCCESS.equals(statusType)) {
            setBackgroundColor(R.color.green_status);
            setImage(R.drawable.status_success);
            setTitle(R.string.pos_transaction_payment_completed);
        } else if (PosTransactionStatusType.CANCELED.equals(statusType)) {
            setBackgroundColor(R.color.red_status);
            setImage(R.drawable.status_failed);
            setTitle(R.string.pos_transaction_payment_canceled);
            setDescription(R.string.pos_transaction_payment_canceled_hint);
        } else if (PosTransactionStatusType.FAILED.equals(statusType)) {
            setBackgroundColor(R.color.red_status);
            setImage(R.drawable.status_failed);
            setTitle(R.string.pos_transaction_payment_failed);
            setDescription(R.string.pos_transaction_payment_failed_hint);
        }
    }

    @Override
    protected void initData() {
        // A missing extra gives null, which matches none of the three cases.
        statusType = (PosTransactionStatusType) getIntent().getSerializableExtra("status");
    }

    @Override
    protected void onConfirmButtonClicked() {
        NavigationUtilsOld.cancel(this);
    }

    @Override
    protected boolean shouldProgressAnimationStart() {
        // The status arrives with the intent, so no progress animation is requested.
        return false;
    }
}
