/*
 * A business list item that inflates its own map-scroll layout into itself and lets callers switch
 * the inherited mRoot background between plain white and a small grey rounded border.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.context.ContextUtils;

public class BusinessListItemMapScrollView extends BusinessListItemScrollView {

    /**
     * Overrides the parent's inflate hook so that this map-scroll layout is the one attached to
     * this view (attachToRoot is true).
     */
    @Override
    protected void inflate() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_business_list_item_map_scroll, this, true);
    }

    public BusinessListItemMapScrollView(Context context) {

        super(context);
    }

    public BusinessListItemMapScrollView(Context context, AttributeSet attributeSet) {

        super(context, attributeSet);
    }

    public BusinessListItemMapScrollView(Context context, AttributeSet attributeSet, int defStyle) {

        super(context, attributeSet, defStyle);
    }

    /**
     * hideBorder and showBorder are opposites that only swap mRoot's background: one sets a flat
     * white colour, the other a grey rounded-corner drawable.
     */
    public void hideBorder() {

        ContextUtils.setBackgroundResource(mRoot, R.color.white);
    }

    public void showBorder() {

        ContextUtils.setBackgroundResource(mRoot, R.drawable.round_corners_border_gray_very_small);
    }

}
