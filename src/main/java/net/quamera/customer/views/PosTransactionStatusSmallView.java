/*
 * Compact status pill built on the status text view. At construction it applies an oval background
 * and a smaller text style. It then either draws a grayed pill with extra padding for any label,
 * or through setShortStatus shows the colored status text on a transparent fill.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import net.quamera.customer.R;
import net.quamera.customer.lib.data.cust.pos.PosShortTransactionStatusType;
import net.quamera.customer.basic.android.utils.context.ContextUtils;

public class PosTransactionStatusSmallView extends PosTransactionStatusView {

    public PosTransactionStatusSmallView(Context context) {
        super(context);
        init();
    }

    public PosTransactionStatusSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PosTransactionStatusSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.oval_corners_background);
        ContextUtils.setTextAppearance(this, getContext(), R.style.TextExtraSmallSemiBold);
    }

    public void setGrayedTransactionStatus(String statusText) {
        // mutate() gives this view its own drawable state, so recoloring does not affect other
        // views using the same background drawable. The cast requires that background to be a
        // GradientDrawable.
        GradientDrawable background = (GradientDrawable) getBackground().mutate();
        background.setColor(ContextCompat.getColor(getContext(), R.color.white_dark));
        setTextColor(ContextCompat.getColor(getContext(), R.color.gray_light));
        setText(statusText);

        // Both offsets are resolved to whole pixels for the current display density before being
        // applied as padding.
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.offset_6dp);
        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.offset_2dp);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    @Override
    public void setShortStatus(PosShortTransactionStatusType posShortTransactionStatusType, String statusText) {
        // The parent sets the text color, label and visibility first. The fill is then cleared to
        // transparent, leaving only colored text even after an earlier grayed call.
        super.setShortStatus(posShortTransactionStatusType, statusText);
        GradientDrawable background = (GradientDrawable) getBackground().mutate();
        background.setColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }
}
