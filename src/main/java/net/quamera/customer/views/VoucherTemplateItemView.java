/*
 * A row that shows a voucher template's name and formatted price in an inflated binding layout,
 * and reports taps on its order control with the row's position. init builds the binding and click
 * handler once. assign sets the position and texts on each use, and setListener may be called at
 * any time, since a tap reads the listener when it happens.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.g_2;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewBusinessGiftCardItemBinding;
import net.quamera.customer.lib.data.business.giftcards.VoucherTemplate;
import net.quamera.customer.lib.data.config.DecimalFormatSpecs;

class VoucherTemplateItemView extends LinearLayout {

	public interface Listener {
		void onOrderClicked(int position);
	}

	private ViewBusinessGiftCardItemBinding binding;
	/**
	 * The last position passed to assign; 0 until assign is called.
	 */
	private int position;
	private Listener listener;

	public VoucherTemplateItemView(Context context) {
		super(context);

		init();
	}

	public VoucherTemplateItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public VoucherTemplateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	private void init() {
		// Inflated with attachToRoot true, so the bound views become children of this layout.
		binding = g_2.f(LayoutInflater.from(getContext()), R.layout.view_business_gift_card_item, this, true);
		binding.order.setOnClickListener(
				view -> {
					// Reads position and listener at tap time, so a reused row reports its latest
					// position; with no listener a tap is ignored.
					if (listener != null) listener.onOrderClicked(position);
				}
		);
	}

	public void assign(VoucherTemplate voucherTemplate, DecimalFormatSpecs currency, int position) {
		this.position = position;
		binding.name.setText(voucherTemplate.getName());
		// Without a currency the value text keeps whatever it showed before.
		if (null != currency) {
			binding.value.setText(currency.parseDouble(Double.valueOf(voucherTemplate.getItemPrice()), false));
		}
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

}
