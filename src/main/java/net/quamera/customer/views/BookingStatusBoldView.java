/*
 * BookingStatusView variant that, once the parent constructor has run, switches to all-caps text
 * in a small semibold style. Every constructor calls initView, so this styling applies however the
 * view is created.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;

import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.context.ContextUtils;

public class BookingStatusBoldView extends BookingStatusView {

    public BookingStatusBoldView(Context context) {
        super(context);

        initView();
    }

    public BookingStatusBoldView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public BookingStatusBoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        setAllCaps(true);
        ContextUtils.setTextAppearance(this, getContext(), R.style.TextSmallSemiBold);
    }

}
