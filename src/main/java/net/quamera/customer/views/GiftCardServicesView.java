/*
 * Shows the names of the services attached to a gift card as one text block, one name per line.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewGiftCardServicesBinding;
import net.quamera.customer.lib.data.business.giftcards.VoucherService;

public class GiftCardServicesView extends LinearLayout {

	private ViewGiftCardServicesBinding binding;

	public GiftCardServicesView(Context context) {
		super(context);
		init();
	}

	public GiftCardServicesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GiftCardServicesView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Package-private and called from every constructor, so the binding exists before assign is
	 * used.
	 */
	void init() {
		LayoutInflater li = LayoutInflater.from(getContext());
		binding = DataBindingUtil.inflate(li, R.layout.view_gift_card_services, this, true);
	}

	public void assign(ArrayList<VoucherService> services) {
		// A null list leaves the previous text in place, while an empty list sets empty text.
		if (services != null) {
			StringBuilder servicesText = new StringBuilder();
			for (VoucherService service : services) {
				servicesText.append(service.getName()).append("\n");
			}
			// trim drops the final newline; for example, the names Cut and Dye become the text
			// "Cut\nDye".
			binding.services.setText(servicesText.toString().trim());
		}
	}
}
