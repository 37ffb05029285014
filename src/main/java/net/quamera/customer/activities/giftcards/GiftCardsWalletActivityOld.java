/*
 * Shows the customer's gift cards as a stack, with the card at index 0 bound as the selected card
 * that offers book, details and scan actions. requestGiftCards fills the shared giftCards list
 * once. The adapter reads that list directly and adds one footer row after the last card. Tapping
 * an unselected card moves it to index 0 and rebinds the affected rows. Meanwhile
 * isClickingAllowed stays false for RECYCLER_CHANGE_ANIMATION_DURATION milliseconds until
 * clickingBlockingHandler resets it, so a second tap cannot reorder the list mid-animation.
 */
package net.quamera.customer.activities.giftcards;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.ActivityGiftCardsWalletBinding;
import net.quamera.customer.lib.connection.request.cust.giftcards.GetCustomerGiftCardsRequest;
import net.quamera.customer.lib.connection.response.cust.giftcards.GetCustomerGiftCardsResponse;
import net.quamera.customer.lib.data.business.giftcards.VoucherSimple;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.config.DecimalFormatSpecs;
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.WideLinearLayoutManager;
import net.quamera.customer.utils.analytics.AnalyticsConstants;
import net.quamera.customer.views.GiftCardItemView;
import net.quamera.customer.views.StickyHeaderItemDecoration;
import net.quamera.customer.views.header.TextHeaderView;

public class GiftCardsWalletActivityOld extends BaseActivity {

	//-------------------------------------------------------------------------
	// CONSTANTS

	public static final long RECYCLER_CHANGE_ANIMATION_DURATION = 350L;

	//-------------------------------------------------------------------------
	// LOCAL DATA

	private ActivityGiftCardsWalletBinding binding;
	private GiftCardsAdapter adapter;
	/**
	 * Filled only by requestGiftCards and reordered only by handleGiftCardSelection; adapter
	 * positions equal list indexes, and index size() is taken by the footer.
	 */
	private ArrayList<VoucherSimple> giftCards = new ArrayList<>();
	private DecimalFormatSpecs currency;
	/**
	 * False from a selection until the delayed reset runs; touches that arrive meanwhile are
	 * consumed and ignored.
	 */
	private boolean isClickingAllowed = true;
	private Handler clickingBlockingHandler;

	//-------------------------------------------------------------------------
	// INIT

	/**
	 * Make inits of needed fields and configures RecyclerView.
	 */
	private void init() {
		// Created on the main thread in onCreate, so the reset runnable runs on the same thread
		// that reads the flag.
		clickingBlockingHandler = new Handler();

		adapter = new GiftCardsAdapter();
		binding.giftCards.setAdapter(adapter);

		LinearLayoutManager layoutManager = new WideLinearLayoutManager(this);
		// Rows are laid out from the bottom edge of the RecyclerView.
		layoutManager.setStackFromEnd(true);
		binding.giftCards.setLayoutManager(layoutManager);

		// Both calls receive the same duration that handleGiftCardSelection waits before
		// re-enabling clicks.
		binding.giftCards.getItemAnimator().w(RECYCLER_CHANGE_ANIMATION_DURATION);
		binding.giftCards.getItemAnimator().y(RECYCLER_CHANGE_ANIMATION_DURATION);

		binding.giftCards.addItemDecoration(new StickyHeaderItemDecoration(this));

		Config config = QuameraApplication.getConfig();
		// Without a config, currency stays null and is passed as null to every bound card.
		if (config != null) {
			currency = config.getDefaultCurrency();
		}

		binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {

			@Override
			public void onLeftObjClicked() {
				onBackPressedAction();
			}

			@Override
			public void onRightObjClicked() {
			}
		});
	}

	//-------------------------------------------------------------------------
	// REQUESTS

	/**
	 * Requests list of gift cards.
	 */
	private void requestGiftCards() {
		showProgressDialog();
		GetCustomerGiftCardsRequest request = QuameraApplication.getRetrofit().b(GetCustomerGiftCardsRequest.class);
		final GiftCardsWalletActivityOld activity = this;
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(), response -> {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					hideProgressDialog();
					if (response != null) {
						if (!response.hasException()) {
							GetCustomerGiftCardsResponse cards = (GetCustomerGiftCardsResponse) response;
							// The list starts empty and this request runs once from onCreate, so
							// after addAll it holds just the vouchers from this response.
							giftCards.addAll(cards.getVouchers());
							// An empty result shows the empty state and leaves the list hidden,
							// without notifying the adapter.
							if (giftCards.isEmpty()) {
								binding.emptyState.setVisibility(View.VISIBLE);
							} else {
								binding.giftCards.setVisibility(View.VISIBLE);
								adapter.notifyDataSetChanged();
								// After 300 ms the list scrolls to position 0, the selected card.
								binding.giftCards.postDelayed(new Runnable() {

									@Override
									public void run() {
										binding.giftCards.smoothScrollToPosition(0);
									}
								}, 300);
							}
						} else {
							UiUtils.showToastFromException(activity, response);
							NavigationUtilsOld.cancel(activity);
						}
					}
				}
			});
		});
	}

	//-------------------------------------------------------------------------
	// ANDROID

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_gift_cards_wallet, null, false);
		setContentView(binding.getRoot());

		init();
		requestGiftCards();
	}

	//-------------------------------------------------------------------------
	// INNER CLASSES

	/**
	 * Adapter for RecyclerView with gift cards.
	 */
	private class GiftCardsAdapter extends RecyclerView.Adapter {

		/**
		 * Position 0 is always the selected card, index giftCards.size() is the footer, and every
		 * index in between is an unselected card.
		 */
		private final Integer VIEW_TYPE_SELECTED = 0;
		private final Integer VIEW_TYPE_UNSELECTED = 1;
		private final Integer VIEW_TYPE_LAST = 2;

		/**
		 * Example with cards [A, B, C, D] and position 2: C is removed, giving [A, B, D], then
		 * inserted at index 0, giving [C, A, B, D]. notifyItemMoved(2, 0) animates the move, and
		 * notifyItemRangeChanged(0, 3) rebinds positions 0 to 2, so C gets the selected view type
		 * and A and B get their new positions; rows past position are unchanged.
		 */
		private void handleGiftCardSelection(int position) {
			isClickingAllowed = false;
			// Clicks are blocked before the list changes, and the scroll to 0 brings the new
			// selected card into view.
			binding.giftCards.smoothScrollToPosition(0);
			VoucherSimple removed = giftCards.remove(position);
			giftCards.add(0, removed);
			notifyItemMoved(position, 0);
			notifyItemRangeChanged(0, position + 1);

			clickingBlockingHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					isClickingAllowed = true;
				}
			}, RECYCLER_CHANGE_ANIMATION_DURATION);
		}

		@Override
		public int getItemCount() {
			// One extra row for the footer, so an empty list still reports one item.
			return giftCards.size() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			if (position == 0) {
				return VIEW_TYPE_SELECTED;
			} else if (position == giftCards.size()) {
				return VIEW_TYPE_LAST;
			} else {
				return VIEW_TYPE_UNSELECTED;
			}
		}

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
			if (holder instanceof SelectedViewHolder) {
				GiftCardItemView itemView = ((SelectedViewHolder) holder).itemView;
				itemView.assignSimpleVoucher(giftCards.get(position), position, currency);
				ViewCompat.setTransitionName(itemView, getString(R.string.gift_card_transition));
			} else if (holder instanceof UnSelectedViewHolder) {
				((UnSelectedViewHolder) holder).itemView.assignSimpleVoucher(giftCards.get(position), position, currency);
			}
			// Returns true for every event, consuming all touches on the row. Only an ACTION_UP
			// while clicks are allowed can change the selection, and the footer never does because
			// it is not a GiftCardItemView.
			holder.itemView.setOnTouchListener((v, event) -> {
				if (event.getAction() != MotionEvent.ACTION_UP || !isClickingAllowed || !(v instanceof GiftCardItemView)) {
					return true;
				}

				GiftCardItemView giftCardView = (GiftCardItemView) v;
				// The selected card and the footer index are skipped, judged by the view's
				// getPosition() rather than by the bound position.
				if (giftCardView.getPosition() == 0 || giftCardView.getPosition() == giftCards.size()) {
					return true;
				}

				// Position 1 is selected without the overlap test. Further down, a touch at
				// position 4 with y below -TOP_OVERLAPPING_OFFSET selects position 3 instead.
				if (position == 1) {
					handleGiftCardSelection(1);
				} else if (event.getY() < -StickyHeaderItemDecoration.TOP_OVERLAPPING_OFFSET) {
					// touch fell on the part overlapped by the card above
					handleGiftCardSelection(position - 1);
				} else {
					handleGiftCardSelection(position);
				}

				return true;
			});
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			// viewType arrives as an int, and the Integer constants unbox for the comparison.
			if (viewType == VIEW_TYPE_SELECTED) {
				GiftCardItemView itemView = new GiftCardItemView(GiftCardsWalletActivityOld.this);
				// Only the selected card gets action listeners; unselected cards react only
				// through the touch listener set in onBindViewHolder.
				itemView.setListener(new GiftCardItemView.Listener() {

					@Override
					public void onBookClicked(int businessId) {
						navigateTo(new BusinessDetailsViewModel.EntryDataObject(businessId, AnalyticsConstants.BookingSource.GiftCard.INSTANCE));
					}

					@Override
					public void onCardDescriptionClicked() {
					}

					@Override
					public void onCardDetailsClicked(int position) {
						// The details and scan handlers look up the card by the position the view
						// reports and pass the view itself along.
						NavigationUtilsOld.GiftCardDetails.startActivity(GiftCardsWalletActivityOld.this, giftCards.get(position).getId(), itemView);
					}

					@Override
					public void onScanCardClicked(int position) {
						NavigationUtilsOld.GiftCardBarCode.startActivity(GiftCardsWalletActivityOld.this, giftCards.get(position), itemView);
					}
				});
				return new SelectedViewHolder(itemView);
			} else if (viewType == VIEW_TYPE_UNSELECTED) {
				GiftCardItemView itemView = new GiftCardItemView(GiftCardsWalletActivityOld.this);
				return new UnSelectedViewHolder(itemView);
			} else {
				// The footer is inflated without a parent and is the only row that is not a
				// GiftCardItemView.
				View itemView = LayoutInflater.from(GiftCardsWalletActivityOld.this).inflate(R.layout.view_wallet_footer, null);
				return new EmptyViewHolder(itemView);
			}
		}
	}

	private class SelectedViewHolder extends RecyclerView.ViewHolder {

		/**
		 * Hides ViewHolder's own itemView field with the same view, typed as GiftCardItemView so
		 * onBindViewHolder can call assignSimpleVoucher without a cast.
		 */
		private GiftCardItemView itemView;

		public SelectedViewHolder(@NonNull GiftCardItemView itemView) {
			super(itemView);
			this.itemView = itemView;
		}
	}

	private class UnSelectedViewHolder extends RecyclerView.ViewHolder {

		private GiftCardItemView itemView;

		public UnSelectedViewHolder(@NonNull GiftCardItemView itemView) {
			super(itemView);
			this.itemView = itemView;
		}
	}

	private class EmptyViewHolder extends RecyclerView.ViewHolder {

		/**
		 * Holds the footer row, which binds no data.
		 */
		public EmptyViewHolder(View itemView) {
			super(itemView);
		}
	}
}
