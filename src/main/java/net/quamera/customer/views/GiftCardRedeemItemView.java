/*
 * Displays one redemption of a gift card as an amount and a timestamp. init inflates the layout
 * into this view, and assign writes the amount formatted with the given currency spec and the
 * creation time as a short time with a medium date.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewGiftCardRedeemItemBinding;
import net.quamera.customer.lib.data.business.giftcards.VoucherRedeem;
import net.quamera.customer.lib.data.config.DecimalFormatSpecs;
import net.quamera.customer.utils.LocalizationHelper;

public class GiftCardRedeemItemView extends LinearLayout {

	private ViewGiftCardRedeemItemBinding binding;

	public GiftCardRedeemItemView(Context context) {
		super(context);
		init();
	}

	public GiftCardRedeemItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GiftCardRedeemItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		LayoutInflater li = LayoutInflater.from(getContext());
		binding = DataBindingUtil.inflate(li, R.layout.view_gift_card_redeem_item, this, true);
	}

	/**
	 * Both arguments are dereferenced directly, so neither may be null.
	 */
	public void assign(VoucherRedeem redeem, DecimalFormatSpecs currency) {
		binding.value.setText(currency.parseDouble(redeem.getAmount(), false));
		binding.date.setText(LocalizationHelper.formatShortTimeWithMediumDate(redeem.getCreatedAsDate(), getContext()));
	}
}
