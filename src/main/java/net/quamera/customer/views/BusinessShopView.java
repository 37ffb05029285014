/*
 * Inflates a panel with a single button that reports clicks to a Listener. Its bottom margin can
 * be adjusted by the host to clear the navigation bar.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.databinding.ViewBusinessShopBinding;

public class BusinessShopView extends LinearLayout {

    private ViewBusinessShopBinding binding;

    public BusinessShopView(Context context) {
        super(context);
        init();
    }

    public BusinessShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BusinessShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_business_shop, this, true);

        // The listener is read at click time, so it may be set after inflation; with none set the
        // click does nothing.
        binding.goToShop.setOnClickListener(view -> {
            if (this.listener != null) {
                this.listener.onShopRedirectClicked();
            }
        });
    }

    public void applyInsetBottom(int insetBottom) {
        // Only the button is adjusted: UiUtils sets its bottom margin from the 24dp offset
        // resource together with the given inset.
        UiUtils.setMarginBottom(binding.goToShop, R.dimen.offset_24dp, insetBottom);
    }

    public interface Listener {
        void onShopRedirectClicked();
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
