/*
 * Compact BookingStatusView that, once the parent constructor has run, applies a small oval
 * background, extra-small semibold white text, fixed padding and a minimum height. Every
 * constructor calls initView, so this styling applies however the view is created.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.context.ContextUtils;

public class BookingStatusSmallView extends BookingStatusView {

    public BookingStatusSmallView(Context context) {
        super(context);

        initView();
    }

    public BookingStatusSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public BookingStatusSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.oval_corners_background_small);
        ContextUtils.setTextAppearance(this, getContext(), R.style.TextExtraSmallSemiBold);
        // Set after the text appearance so white overrides any color the style carries.
        setTextColor(ContextCompat.getColor(getContext(), R.color.white));

        int padding = getResources().getDimensionPixelSize(R.dimen.offset_2dp);
        int leftPadding = getResources().getDimensionPixelSize(R.dimen.offset_6dp);
        // The wider offset pads left and right and the narrower one pads top and bottom, all in
        // pixels read from dimension resources.
        setPadding(leftPadding, padding, leftPadding, padding);
        setMinHeight(getResources().getDimensionPixelSize(R.dimen.offset_16dp));
    }

}
