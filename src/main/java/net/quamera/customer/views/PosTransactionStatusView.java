/*
 * Uppercase small semibold text view showing a POS transaction's short status. setShortStatus
 * hides the view for a null status or any value not listed. For a listed value it colors the text
 * through getColor and shows the given label. getColor is static, so other code can reuse the same
 * status-to-color mapping without an instance.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import net.quamera.customer.R;
import net.quamera.customer.lib.data.cust.pos.PosShortTransactionStatusType;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.utils.UiUtils;

public class PosTransactionStatusView extends AppCompatTextView {

    public PosTransactionStatusView(Context context) {
        super(context);
        init();
    }

    public PosTransactionStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PosTransactionStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setShortStatus(PosShortTransactionStatusType posShortTransactionStatusType, String statusText) {
        // Null is handled before the switch, because switching on a null enum throws
        // NullPointerException.
        if (posShortTransactionStatusType == null) {
            UiUtils.setViewVisibility(this, View.GONE);
        } else {
            // Every listed status takes the same branch and differs only in color; a value not in
            // this list falls to default and hides the view.
            switch (posShortTransactionStatusType) {
                case SUCCESS:
                case REFUNDED:
                case FAILED:
                case CHARGEBACK:
                case CHARGEBACK_REVERSED:
                case SECOND_CHARGEBACK:
                case CANCELED:
                case AUTHORIZED:
                case CALL_FOR_PAYMENT:
                case IN_PROGRESS:
                case SENT_FOR_REFUND:
                case ARCHIVED:
                case CALL_FOR_3DS: {
                    // The color comes from the static mapping: for example FAILED gives red_status
                    // and AUTHORIZED gives yellow_status.
                    setTextColor(getColor(getContext(), posShortTransactionStatusType));
                    setText(statusText);
                    UiUtils.setViewVisibility(this, View.VISIBLE);
                    break;
                }
                default: {
                    UiUtils.setViewVisibility(this, View.GONE);
                    break;
                }
            }
        }
    }

    /**
     * Green means success, refund or a reversed chargeback. Red means failure, chargeback or
     * CALL_FOR_3DS. Yellow means pending. Gray covers canceled, archived, null and anything else.
     */
    public static int getColor(Context context, PosShortTransactionStatusType shortTransactionStatusType) {
        // Null is checked here for the same reason as in setShortStatus, since the switch would
        // throw on it.
        if (shortTransactionStatusType == null) {
            return ContextCompat.getColor(context, R.color.gray_status);
        }
        switch (shortTransactionStatusType) {
            case SUCCESS:
            case REFUNDED:
            case CHARGEBACK_REVERSED:
                return ContextCompat.getColor(context, R.color.green_status);
            case FAILED:
            case CHARGEBACK:
            case SECOND_CHARGEBACK:
            case CALL_FOR_3DS:
                return ContextCompat.getColor(context, R.color.red_status);
            case CANCELED:
            case ARCHIVED:
                return ContextCompat.getColor(context, R.color.gray_status);
            case AUTHORIZED:
            case CALL_FOR_PAYMENT:
            case IN_PROGRESS:
            case SENT_FOR_REFUND:
                return ContextCompat.getColor(context, R.color.yellow_status);
            default:
                return ContextCompat.getColor(context, R.color.gray_status);
        }
    }

    private void init() {
        // setAllCaps runs after the text appearance, so caps stay on even if the applied style
        // says otherwise.
        ContextUtils.setTextAppearance(this, getContext(), R.style.TextSmallSemiBold);
        setAllCaps(true);
    }

}
