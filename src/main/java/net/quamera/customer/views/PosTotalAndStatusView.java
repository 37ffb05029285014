/*
 * Compound view that inflates the total-and-status layout into itself and fills it in one call.
 * assign sets the total text, then passes the short status and its label to the embedded status
 * view, which decides its own color and visibility.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewPosTotalAndStatusBinding;
import net.quamera.customer.lib.data.cust.pos.PosShortTransactionStatusType;

public class PosTotalAndStatusView extends LinearLayout {

    private ViewPosTotalAndStatusBinding binding;

    public PosTotalAndStatusView(Context context) {
        super(context);
        init();
    }

    public PosTotalAndStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // With attachToParent true the inflated layout becomes this view's child, and binding is
        // ready before any assign call because every constructor runs init.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.view_pos_total_and_status,
                this,
                true);
    }

    public void assign(String totalText, PosShortTransactionStatusType status, String statusText) {
        binding.totalView.setText(totalText);
        binding.status.setShortStatus(status, statusText);
    }
}
