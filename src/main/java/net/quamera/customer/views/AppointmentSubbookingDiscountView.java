/*
 * Custom LinearLayout that inflates a data-bound row and fills it from one subbooking: service
 * name, discounted price, optional staffer and time range. When the service has a variant, the row
 * also shows the regular price and the saving. Every constructor runs initView, which inflates the
 * layout and caches the default currency. assign must run after construction and can be called
 * again to rebind the view.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewAppointmentSubbookingDiscountBinding;
import net.quamera.customer.lib.data.SubbookingDetails;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.config.Currency;
import net.quamera.customer.lib.utils.DoubleUtils;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.basic.android.utils.localization.LocalizationHelper;

public class AppointmentSubbookingDiscountView extends LinearLayout {

	private ViewAppointmentSubbookingDiscountBinding binding;
	private Currency currency;

	public AppointmentSubbookingDiscountView(Context context) {
		super(context);

		initView();
	}

	public AppointmentSubbookingDiscountView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView();
	}

	public AppointmentSubbookingDiscountView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initView();
	}

	/**
	 * currency stays null without config; assign() reads the config again when the service has a
	 * variant.
	 */
	private void initView() {
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_appointment_subbooking_discount, this, true);

		Config config = QuameraApplication.getConfig();
		if (config != null) {
			currency = config.getDefaultCurrency();
		}
	}

	/**
	 * Expects non-null subbookingDetails, service and discount, because they are dereferenced
	 * before any null check further down.
	 */
	public void assign(SubbookingDetails subbookingDetails, boolean showBottomLine) {
		binding.serviceName.setText(subbookingDetails.getService().getName());
		binding.price.setText(subbookingDetails.getDiscount().getPrice());

		if (subbookingDetails.getStaffer() != null) {
			binding.stafferName.setText(subbookingDetails.getStaffer().getName());
			binding.stafferName.setVisibility(VISIBLE);
		} else {
			// The staffer name is hidden as well as shown, so a rebound view does not keep an
			// earlier staffer.
			binding.stafferName.setVisibility(GONE);
		}

		String timeString = LocalizationHelper.formatShortTimes(subbookingDetails.getBookedFromAsDate(), subbookingDetails.getBookedTillAsDate(), getContext());
		binding.time.setText(timeString);

		// With no variant, the promotion name, promotion and regular-price views keep whatever
		// they showed before.
		if (subbookingDetails.getService().getVariant() != null) {
			double priceValue = 0;
			double discount = 0;
			// priceValue and discount stay 0 unless both the discounted price and the variant
			// price are positive.
			if (subbookingDetails.getDiscount() != null &&
					DoubleUtils.isMoreThanZero(subbookingDetails.getDiscount().getPriceUnformatted()) &&
					subbookingDetails.getService() != null &&
					subbookingDetails.getService().getVariant() != null &&
					DoubleUtils.isMoreThanZero(subbookingDetails.getService().getVariant().getPrice())) {
				priceValue = subbookingDetails.getService().getVariant().getPrice();
				// Example: variant price 50.0 and discounted price 35.0 give a discount of 15.0.
				discount = (priceValue - subbookingDetails.getDiscount().getPriceUnformatted());
			}
			// Negated so the saving shows as a negative amount, e.g. 15.0 becomes -15.0.
			discount = -discount;

			// Joins the discount type and the discount with a bullet character between them.
			binding.promotionName.setText(StringUtils.formatSafe("%s \u2022 %s", subbookingDetails.getDiscount().getDiscountType(),
					subbookingDetails.getDiscount().getDiscount()));
			if (currency == null) {
				Config config = QuameraApplication.getConfig();
				if (config != null) {
					currency = config.getDefaultCurrency();
				}
			}
			// If currency is still null here, the promotion and regular-price texts keep their
			// previous contents.
			if (currency != null) {
				binding.promotion.setText(currency.parseDouble(discount, false));
				binding.regularPrice.setText(currency.parseDouble(priceValue, false));
			}
		}

		// The background is set in both branches, so a reused row loses a bottom line set by an
		// earlier assign.
		if (showBottomLine) {
			ContextUtils.setBackgroundResource(binding.getRoot(), R.drawable.bottom_line_background_with_margins);
		} else {
			ContextUtils.setBackgroundResource(binding.getRoot(), 0);
		}
	}
}
