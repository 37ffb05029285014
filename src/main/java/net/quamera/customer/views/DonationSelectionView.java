/*
 * Custom LinearLayout showing up to three donation amounts as tappable slots and reporting a tap
 * through its Listener. init inflates the layout, reads the default currency and wires the three
 * click handlers. assign hides every slot, then shows one slot per donation for at most three,
 * formats each amount and marks the slot that matches the selected donation. The click handlers
 * index into the list stored by assign, so assign must run before a tap can resolve a donation.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewDonationSelectionBinding;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.config.DecimalFormatSpecs;
import net.quamera.customer.lib.data.cust.Donation;
import net.quamera.customer.lib.utils.DoubleUtils;
import net.quamera.customer.utils.FontUtils;

public class DonationSelectionView extends LinearLayout {

	private ViewDonationSelectionBinding binding;

	/**
	 * Read in init, or in assign if the config was not loaded yet; a later config change is not picked up.
	 * While it is null the amounts stay empty.
	 */
	private DecimalFormatSpecs currency;

	/**
	 * The list last passed to assign, kept by reference, so later changes the caller makes to it
	 * are seen by the click handlers.
	 */
	private ArrayList<Donation> donations;

	private Listener listener;

	public DonationSelectionView(Context context) {
		super(context);
		init();
	}

	public DonationSelectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DonationSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void confSelected(View view, TextView amount, Donation donation, Donation selectedDonation) {
		// Matches by amount, not by object, so a selected donation from another list still
		// highlights. With a null selection no slot is selected; for example, a selection of 5.0
		// against 2.0, 5.0 and 10.0 marks only the second slot, which is also set semi-bold.
		boolean selected = selectedDonation != null && DoubleUtils.areDoublesEqual(donation.getAmount(), selectedDonation.getAmount());
		view.setSelected(selected);
		if (selected) {
			FontUtils.setTypefaceSemiBold(amount);
		} else {
			FontUtils.setTypefaceRegular(amount);
		}
	}

	private void init() {
		binding = DataBindingUtil.inflate(
				LayoutInflater.from(getContext()),
				R.layout.view_donation_selection,
				this,
				true
		);

		Config config = QuameraApplication.getConfig();
		if (config != null) {
			currency = config.getDefaultCurrency();
		}

		// Each handler uses a fixed index, 0, 1 or 2. assign makes a slot visible only when its
		// list has that many entries.
		binding.firstDonationLayout.setOnClickListener(v -> {
			if (listener != null) {
				listener.onDonationSelected(donations.get(0));
			}
		});
		binding.secondDonationLayout.setOnClickListener(v -> {
			if (listener != null) {
				listener.onDonationSelected(donations.get(1));
			}
		});
		binding.thirdDonationLayout.setOnClickListener(v -> {
			if (listener != null) {
				listener.onDonationSelected(donations.get(2));
			}
		});
	}

	public void assign(ArrayList<Donation> donations, Donation selected) {
		// Hiding all three slots first stops a shorter or null list from leaving slots visible
		// from an earlier call.
		binding.firstDonationLayout.setVisibility(GONE);
		binding.secondDonationLayout.setVisibility(GONE);
		binding.thirdDonationLayout.setVisibility(GONE);

		// The config may not have been loaded when init ran, so the lookup is tried again here.
		if (currency == null) {
			Config config = QuameraApplication.getConfig();
			if (config != null) {
				currency = config.getDefaultCurrency();
			}
		}

		this.donations = donations;
		if (donations != null) {
			for (int i = 0; i < donations.size(); i++) {
				// Without a currency the slot is still shown, but with empty text.
				String amount = currency != null ? currency.parseDouble(donations.get(i).getAmount(), false) : "";
				// No branch handles an index above 2, so a fourth donation or any later one is
				// never displayed.
				if (i == 0) {
					binding.firstDonationLayout.setVisibility(VISIBLE);
					binding.firstDonationAmount.setText(amount);
					confSelected(binding.firstDonationLayout, binding.firstDonationAmount, donations.get(i), selected);
				} else if (i == 1) {
					binding.secondDonationLayout.setVisibility(VISIBLE);
					binding.secondDonationAmount.setText(amount);
					confSelected(binding.secondDonationLayout, binding.secondDonationAmount, donations.get(i), selected);
				} else if (i == 2) {
					binding.thirdDonationLayout.setVisibility(VISIBLE);
					binding.thirdDonationAmount.setText(amount);
					confSelected(binding.thirdDonationLayout, binding.thirdDonationAmount, donations.get(i), selected);
				}
			}
		}
	}

	/**
	 * Only one listener is held, and each call replaces the previous one; while it is null, taps
	 * are ignored.
	 */
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public interface Listener {
		void onDonationSelected(Donation donation);
	}
}
