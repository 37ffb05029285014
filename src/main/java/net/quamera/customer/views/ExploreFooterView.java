/*
 * Builds a footer whose referral section is shown only when referrals are available, forwarding
 * its share clicks to an optional listener; otherwise the section is hidden and the spacer below
 * gets a fixed top margin. Callers then pass a phone number and spacer visibility through assign.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewExploreFooterBinding;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.utils.ReferralUtils;

public class ExploreFooterView extends LinearLayout {

	private ViewExploreFooterBinding binding;
	private Listener listener;

	public ExploreFooterView(Context context) {
		super(context);
		init();
	}

	public ExploreFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ExploreFooterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_explore_footer, this, true);

		int spaceTopMargin = 0;
		if (ReferralUtils.isReferralAvailable()) {
			binding.referral.setVisibility(View.VISIBLE);
			// The lambda reads the listener field at click time, so a listener set after
			// construction still receives clicks.
			binding.referral.setListener(() -> {
					if (listener != null) {
						listener.onShareReferralClick();
					}
			});
		} else {
			binding.referral.setVisibility(View.GONE);
			spaceTopMargin = getResources().getDimensionPixelSize(R.dimen.offset_20dp);
		}
		// Without the referral section the space gets an extra top margin
		MarginLayoutParams spaceLayoutParams = (MarginLayoutParams) binding.space.getLayoutParams();
		// Set in both branches, so the margin is 0 whenever the referral section is visible.
		spaceLayoutParams.topMargin = spaceTopMargin;
		binding.space.setLayoutParams(spaceLayoutParams);
	}

	public void assign(String phoneNumber, boolean showSpace) {
		// A null or empty number leaves the referral section's earlier content in place.
		if (!StringJavaUtils.isNullOrEmpty(phoneNumber)) {
			binding.referral.assign(phoneNumber, false);
		}
		// Hiding the spacer with GONE also drops its top margin from the layout.
		if (showSpace) {
			binding.space.setVisibility(View.VISIBLE);
		} else {
			binding.space.setVisibility(View.GONE);
		}
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public interface Listener {

		void onShareReferralClick();
	}

}
