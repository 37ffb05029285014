/*
 * Renders one gift card as a wallet-style ticket, either as an entry in a stack or as a detailed
 * card. assignSimpleVoucher fills in the name, code, balance and business, marks cards that are
 * not active, and chooses an expanded or collapsed look from the position. assignVoucher reuses it
 * at position 0, then swaps the action buttons for the issued, valid-till, redeemed and value
 * rows. Clicks on book, details, scan and description go to the Listener with the stored position
 * or the card's business id.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewGiftCardItemBinding;
import net.quamera.customer.lib.data.business.giftcards.Voucher;
import net.quamera.customer.lib.data.business.giftcards.VoucherSimple;
import net.quamera.customer.lib.data.business.giftcards.VoucherStatus;
import net.quamera.customer.lib.data.config.DecimalFormatSpecs;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.utils.LocalizationHelper;

public class GiftCardItemView extends LinearLayout {

	private ViewGiftCardItemBinding binding;
	/**
	 * Set at the end of assignSimpleVoucher; the details and scan handlers report this value.
	 */
	private int position;
	private Listener listener;
	/**
	 * Read by the book handler, so it needs an assigned voucher before that button is clicked.
	 */
	private VoucherSimple giftCard;

	public GiftCardItemView(Context context) {
		super(context);
		init();
	}

	public GiftCardItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GiftCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void expand() {
		binding.footer.setVisibility(View.VISIBLE);
		binding.footerSpace.setVisibility(View.VISIBLE);
	}

	private void collapse() {
		binding.footer.setVisibility(View.GONE);
		binding.footerSpace.setVisibility(View.GONE);
	}

	private void init() {
		LayoutInflater li = LayoutInflater.from(getContext());
		binding = DataBindingUtil.inflate(li, R.layout.view_gift_card_item, this, true);

		binding.book.setOnClickListener(v -> {
			if (listener != null) {
				// Reports the business id of the voucher from the most recent assign call, not a
				// position.
				listener.onBookClicked(giftCard.getBusiness().getId());
			}
		});

		binding.details.setOnClickListener(v -> {
			if (listener != null) {
				listener.onCardDetailsClicked(position);
			}
		});

		binding.scanBarCode.setOnClickListener(v -> {
			if (listener != null) {
				listener.onScanCardClicked(position);
			}
		});

		binding.description.setOnClickListener(v -> {
			if (listener != null) {
				listener.onCardDescriptionClicked();
			}
		});
	}

	public void assignSimpleVoucher(VoucherSimple voucher, int position, DecimalFormatSpecs currency) {
		this.giftCard = voucher;
		binding.giftCardName.setText(voucher.getName());
		binding.cardCode.setText(voucher.getFormattedVoucherCode());
		// currency is dereferenced directly here, so both assign methods need a non-null currency
		// spec.
		binding.balance.setText(currency.parseDouble(voucher.getCurrentBalance(), false));
		binding.businessName.setText(voucher.getBusiness().getName());
		binding.businessAddress.setText(voucher.getBusiness().getAddress());
		// Any status other than ACTIVE, including null, shows the status label and the inactive
		// overlay.
		if (!VoucherStatus.ACTIVE.equals(voucher.getStatus())) {
			binding.cardStatus.setVisibility(View.VISIBLE);
			binding.cardStatus.setText(voucher.getStatusLabel());
			binding.inactiveBackground.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the label's space, so active and inactive cards
			// line up.
			binding.cardStatus.setVisibility(View.INVISIBLE);
			binding.inactiveBackground.setVisibility(View.GONE);
		}
		// Reset on every bind, because assignVoucher switches these two rows the other way.
		binding.additionalInfoLayout.setVisibility(View.GONE);
		binding.buttonsLayout.setVisibility(View.VISIBLE);
		int headerBackground;
		// Position 0 gets the expanded ticket header with its footer, position 1 the first
		// collapsed header, and position 2 or above the other collapsed header.
		if (position == 0) {
			expand();
			headerBackground = R.drawable.ticket_header_background;
		} else if (position == 1) {
			collapse();
			headerBackground = R.drawable.wallet_first_collapsed_item;
		} else {
			collapse();
			headerBackground = R.drawable.wallet_other_collapsed_item;
		}
		ContextUtils.setBackgroundResource(binding.header, headerBackground);

		this.position = position;
	}

	public int getPosition() {
		return position;
	}

	public void assignVoucher(Voucher voucher, DecimalFormatSpecs currency) {
		assignSimpleVoucher(voucher, 0, currency);
		binding.buttonsLayout.setVisibility(View.GONE);
		binding.additionalInfoLayout.setVisibility(View.VISIBLE);
		binding.issued.setText(LocalizationHelper.formatMediumDate(voucher.getValidFromAsDate()));
		binding.validTill.setText(LocalizationHelper.formatMediumDate(voucher.getValidTillAsDate()));
		// Redeemed amount is value minus current balance; for example, a value of 100 with a
		// balance of 35 shows 65.
		binding.redeemed.setText(currency.parseDouble(voucher.getValue() - voucher.getCurrentBalance(), false));
		binding.value.setText(currency.parseDouble(voucher.getValue(), false));
		// Shows the description entry only when the voucher has non-empty description text.
		if (!StringJavaUtils.isNullOrEmpty(voucher.getDescription())) {
			binding.description.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides only the spacer below the footer; the footer itself keeps its visibility.
	 */
	public void hideFooterSpace() {
		binding.footerSpace.setVisibility(View.GONE);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public interface Listener {
		void onScanCardClicked(int position);
		void onCardDetailsClicked(int position);
		void onCardDescriptionClicked();
		void onBookClicked(int businessId);
	}
}
