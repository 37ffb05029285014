/*
 * Shows voucher templates in a two-column paged grid, or an empty-state view while nothing has
 * been loaded. init inflates the layout, reads the default currency from the app config and adds
 * three decorations: grid spacing, a top offset for the first row and a bottom inset for the
 * navigation bar. assign appends each page to the shared giftCards list, which both the adapter
 * and the item click handler read by position. Paging requests and order clicks go to the optional
 * Listener.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.adapters.SimpleRecyclerAdapter;
import net.quamera.customer.databinding.ViewBusinessGiftCardsBinding;
import net.quamera.customer.lib.data.business.giftcards.VoucherTemplate;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.config.DecimalFormatSpecs;
import net.quamera.customer.utils.GridSpacingItemDecoration;
import net.quamera.customer.utils.NavigationBarHeightItemDecoration;
import net.quamera.customer.utils.UiUtils;

public class BusinessGiftCardsViewOld extends LinearLayout {

	private ViewBusinessGiftCardsBinding binding;
	/**
	 * Stays null when the config is not available at init; it is passed to every item as it is.
	 */
	private DecimalFormatSpecs currency;
	private Listener listener;
	/**
	 * Accumulates across assign calls and is never cleared here, so a grid position is also an
	 * index into this list.
	 */
	private ArrayList<VoucherTemplate> giftCards = new ArrayList<>();
	private final BusinessGiftCardsAdapter adapter = new BusinessGiftCardsAdapter();
	private NavigationBarHeightItemDecoration navigationBarHeightItemDecoration;

	/**
	 * Forwards the grid's next-page request, and drops it when no listener is set.
	 */
	private UpdateOnScrollRecyclerView.UpdateOnScrollListener updateOnScrollListener = new UpdateOnScrollRecyclerView.UpdateOnScrollListener() {

		@Override
		public void updateRequest(int nextPage) {
			if (BusinessGiftCardsViewOld.this.listener != null) {
				BusinessGiftCardsViewOld.this.listener.updateRequest(nextPage);
			}
		}
	};

	public BusinessGiftCardsViewOld(Context context) {
		super(context);
		init();
	}

	public BusinessGiftCardsViewOld(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BusinessGiftCardsViewOld(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		LayoutInflater li = LayoutInflater.from(getContext());
		binding = DataBindingUtil.inflate(li, R.layout.view_business_gift_cards, this, true);

		Config config = QuameraApplication.getConfig();
		if (config != null) {
			currency = config.getDefaultCurrency();
		}

		binding.giftCards.setLayoutManager(new GridLayoutManager(getContext(), 2));
		binding.giftCards.setAdapter(adapter);
		binding.giftCards.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.offset_12dp), true));
		binding.giftCards.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
				// Positions 0 and 1 form the first row of the two-column grid, so only that row
				// gets the extra 36dp top offset.
				if (parent.getChildAdapterPosition(view) < 2) {
					outRect.top = getResources().getDimensionPixelSize(R.dimen.offset_36dp);
				}
			}
		});
		navigationBarHeightItemDecoration = new NavigationBarHeightItemDecoration(getContext());
		binding.giftCards.addItemDecoration(navigationBarHeightItemDecoration);

	}

	/**
	 * notifyDataSetChanged makes the grid ask the decorations for item offsets again, so the new
	 * bottom inset takes effect.
	 */
	public void applyInsetBottom(int insetBottom) {
		UiUtils.setMarginBottom(binding.emptyState, 0, insetBottom);
		navigationBarHeightItemDecoration.setInsetBottom(insetBottom);
		adapter.notifyDataSetChanged();
	}

	public void assign(ArrayList<VoucherTemplate> giftCards, int numberOfPages) {
		// Appends rather than replaces, so passing the same page twice shows its items twice.
		this.giftCards.addAll(giftCards);

		// Checks the accumulated list, so an empty page after earlier non-empty pages keeps the
		// grid visible.
		if (this.giftCards.isEmpty()) {
			binding.emptyState.setVisibility(View.VISIBLE);
			binding.giftCards.setVisibility(GONE);
		} else {
			binding.emptyState.setVisibility(View.GONE);
			binding.giftCards.setVisibility(View.VISIBLE);
			adapter.setItems(this.giftCards, numberOfPages);
			// If the grid already accepts more elements, it only learns the new total; otherwise
			// paging is configured once with numberOfPages, the current size and the scroll
			// listener.
			if (binding.giftCards.canAddMoreElements()) {
				binding.giftCards.notifyItemsLoaded(this.giftCards.size());
			} else {
				binding.giftCards.configureOnScrollUpdates(true, 4, numberOfPages, this.giftCards.size(), updateOnScrollListener);
			}
		}
	}

	private class BusinessGiftCardsAdapter extends SimpleRecyclerAdapter<VoucherTemplate, VoucherTemplateItemView> {

		private BusinessGiftCardsAdapter() {
			super(BusinessGiftCardsViewOld.this.getContext());
		}

		@NonNull
		@Override
		public VoucherTemplateItemView createItemView() {
			VoucherTemplateItemView view = new VoucherTemplateItemView(getContext());
			view.setListener(position -> {
				if (listener != null) {
					// Looks up the clicked item in the shared list by adapter position, so the
					// list order must match what the adapter shows.
					listener.onOrderClicked(giftCards.get(position));
				}
			});
			return view;
		}

		@Override
		public void bindItemView(VoucherTemplateItemView view, VoucherTemplate item, int position) {
			view.assign(item, currency, position);
		}
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public interface Listener {
		void updateRequest(int nextPage);
		void onOrderClicked(VoucherTemplate giftCard);
	}
}
