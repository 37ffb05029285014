/*
 * Row of badges for a business: discount, low availability, online services and traveling. assign
 * hides the whole row when the business is null or no badge applies. Otherwise it shows each badge
 * by its own condition and then the row. isVisible lets callers check the outcome.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewBusinessBadgesBinding;
import net.quamera.customer.lib.data.Business;
import net.quamera.customer.lib.utils.StringUtils;

public class BusinessBadgesView extends LinearLayout {

	private ViewBusinessBadgesBinding binding;

	public BusinessBadgesView(Context context) {
		super(context);

		init();
	}

	public BusinessBadgesView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public BusinessBadgesView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	private void init() {
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_business_badges, this, true);
	}

	/**
	 * Each badge is set to both visible and gone, so a reused view drops badges from an earlier
	 * business. When the row is hidden, its badges are left untouched.
	 */
	public void assign(Business business) {
		if (business == null) {
			setVisibility(GONE);
		} else if (business.getMaxDiscountRate() <= 0 && !business.isLowAvailability()
				&& !business.getHasOnlineServices() && business.getTraveling() == null) {
			setVisibility(GONE);
		} else {
			if (business.getMaxDiscountRate() > 0) {
				// The rate gets a percent sign, e.g. 20 becomes "20%", and is substituted into the
				// discount string.
				binding.discount.setText(StringUtils.formatSafe(getContext().getString(R.string.discount_save_up_to) , business.getMaxDiscountRate() + "%"));
				binding.discount.setVisibility(VISIBLE);
			} else {
				binding.discount.setVisibility(GONE);
			}
			if (business.isLowAvailability()) {
				binding.lowAvailability.setVisibility(VISIBLE);
			} else {
				binding.lowAvailability.setVisibility(GONE);
			}
			if (business.getHasOnlineServices()) {
				binding.onlineServices.setVisibility(VISIBLE);
			} else {
				binding.onlineServices.setVisibility(GONE);
			}
			if (business.getTraveling() != null) {
				binding.traveling.setVisibility(VISIBLE);
			} else {
				binding.traveling.setVisibility(GONE);
			}
			setVisibility(VISIBLE);
		}
	}

	/**
	 * True after an assign that found at least one badge. Before any assign, it reports the view's
	 * initial visibility.
	 */
	public boolean isVisible() {
		return getVisibility() == VISIBLE;
	}

}
