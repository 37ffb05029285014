/*
 * Shows a travel fee and an optional policy link, using a data-binding layout inflated into this
 * view at construction. assign fills both parts and can be called again to refresh them. A tap on
 * the policy link goes to whatever listener is set at the time of the tap.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewTravelingServiceBinding;
import net.quamera.customer.lib.utils.StringJavaUtils;

public class TravelingServiceView extends LinearLayout {

    private ViewTravelingServiceBinding binding;

    private Listener listener;

    public TravelingServiceView(Context context) {
        super(context);
        init();
    }

    public TravelingServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TravelingServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.view_traveling_service,
                this,
                true);
        binding.policy.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onPolicyClicked();
            }
        });
    }

    public void assign(String fee, boolean showPolicy) {
        // A null or empty fee shows the not-set string resource instead of blank text.
        if (!StringJavaUtils.isNullOrEmpty(fee)) {
            binding.fee.setText(fee);
        } else {
            binding.fee.setText(R.string.not_set);
        }
        // GONE hides the policy link and gives up its space, so it cannot be tapped.
        if (showPolicy) {
            binding.policy.setVisibility(VISIBLE);
        } else {
            binding.policy.setVisibility(GONE);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onPolicyClicked();
    }

}
