/*
 * Shows a business's gift card templates in a two-column grid, or an empty state when there are
 * none. Pages arrive through assign, which appends them to one growing list that both the adapter
 * and the item click handler use. The grid asks for more items through the update-on-scroll
 * callback, which passes the requested offset on to the Listener. applyInsetBottom pushes the
 * navigation bar inset into the empty state margin and into the bottom decoration.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.g_2;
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

public class BusinessGiftCardsView extends LinearLayout {

    /**
     * Created by the field initializer, which runs after the superclass constructor but before any
     * constructor calls init, so init can attach it to the grid.
     */
    private final BusinessGiftCardsAdapter adapter = new BusinessGiftCardsAdapter();
    private ViewBusinessGiftCardsBinding binding;
    private DecimalFormatSpecs currency;
    /**
     * Grows with every assign call and is not cleared in this class, so it holds every page loaded
     * so far; adapter and click positions index into it.
     */
    private ArrayList<VoucherTemplate> giftCards = new ArrayList<>();
    private Listener listener;
    private NavigationBarHeightItemDecoration navigationBarHeightItemDecoration;
    /**
     * Passes paging requests on only while a listener is set; with none, scroll-triggered loads
     * are dropped.
     */
    private UpdateOnScrollRecyclerView.UpdateOnScrollListener updateOnScrollListener = new UpdateOnScrollRecyclerView.UpdateOnScrollListener() {
        @Override
        public void updateRequest(int offset) {
            if (listener != null) {
                listener.updateRequest(offset);
            }
        }
    };

    public interface Listener {
        void updateRequest(int offset);

        void onOrderClicked(VoucherTemplate voucherTemplate);
    }

    private class BusinessGiftCardsAdapter extends SimpleRecyclerAdapter<VoucherTemplate, VoucherTemplateItemView> {

        private BusinessGiftCardsAdapter() {
            super(BusinessGiftCardsView.this.getContext());
        }

        @Override
        public VoucherTemplateItemView createItemView() {
            VoucherTemplateItemView view = new VoucherTemplateItemView(getContext());
            // The click position indexes the accumulated list, so that list must stay in step with
            // what the adapter shows.
            view.setListener(position -> {
                if (listener != null) {
                    listener.onOrderClicked(giftCards.get(position));
                }
            });
            return view;
        }

        @Override
        public void bindItemView(VoucherTemplateItemView view, VoucherTemplate item, int position) {
            // The currency may be null when no config was available during init.
            view.assign(item, currency, position);
        }
    }

    public BusinessGiftCardsView(Context context) {
        super(context);
        init();
    }

    public BusinessGiftCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BusinessGiftCardsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = (ViewBusinessGiftCardsBinding) g_2.f(LayoutInflater.from(getContext()), R.layout.view_business_gift_cards, this, true);
        Config config = QuameraApplication.getConfig();
        if (config != null) {
            this.currency = config.getDefaultCurrency();
        }

        // The span count of 2 must match the 2 given to the spacing decoration and the position <
        // 2 test below; otherwise the first-row gap and the spacing no longer line up with the
        // grid.
        binding.giftCards.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.giftCards.setAdapter(adapter);
        binding.giftCards.addItemDecoration(new GridSpacingItemDecoration(2,
                getResources().getDimensionPixelSize(R.dimen.offset_12dp), true));
        // Adds a 36dp top gap to adapter positions 0 and 1, which form the first row of the
        // two-column grid.
        binding.giftCards.addItemDecoration(new RecyclerView.n_2() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.z_2 state) {
                int position = parent.getChildAdapterPosition(view);
                if (position < 2) {
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.offset_36dp);
                }
            }
        });

        navigationBarHeightItemDecoration = new NavigationBarHeightItemDecoration(getContext());
        binding.giftCards.addItemDecoration(navigationBarHeightItemDecoration);
    }

    public void applyInsetBottom(int inset) {
        UiUtils.setMarginBottom(binding.emptyState, 0, inset);
        navigationBarHeightItemDecoration.setInsetBottom(inset);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends the items before testing for emptiness, so once any page has had items, a later
     * empty page keeps the grid visible. Example: a first page of 10 with a total of 25 leaves 10
     * items and passes 25 to the adapter; a second page of 10 brings the list to 20.
     */
    public void assign(ArrayList<VoucherTemplate> items, int totalItemsCount) {
        giftCards.addAll(items);

        if (giftCards.isEmpty()) {
            binding.emptyState.setVisibility(VISIBLE);
            binding.giftCards.setVisibility(GONE);
        } else {
            binding.emptyState.setVisibility(GONE);
            binding.giftCards.setVisibility(VISIBLE);

            adapter.setItems(giftCards, totalItemsCount);
            // Passes a buffer of 4 items, the server total and the number of items held so far to
            // the list's paging setup.
            if (binding.giftCards.canAddMoreElements()) {
                // additional items loaded
                binding.giftCards.notifyItemsLoaded(giftCards.size());
            } else {
                // configure auto loading using last known value of totalItemsCount we have
                binding.giftCards.configureOnScrollUpdates(true, 4,
                        totalItemsCount, giftCards.size(),
                        updateOnScrollListener);
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
