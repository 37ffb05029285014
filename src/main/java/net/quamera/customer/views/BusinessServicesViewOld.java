/*
 * A LinearLayout that shows a business's service categories in a RecyclerView with sticky section
 * headers, or an empty-state panel, and a separate claim/invite panel when the listing-member flag
 * is true. init inflates the data-bound layout and builds the adapter and two item decorations
 * once. setData passes categories to the adapter and attaches the adapter and decorations on its
 * first call only. applyInsetBottom writes a bottom inset into both decorations and forces a
 * relayout. Service picks from the adapter and clicks on the two panel buttons are forwarded to
 * the Listener, and each is dropped while no listener is set.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.quamera.common.base.utils.StringUtils;
import net.quamera.customer.R;
import net.quamera.customer.adapters.ServicesRecyclerAdapter;
import net.quamera.customer.databinding.ViewBusinessServicesBinding;
import net.quamera.customer.lib.data.Service;
import net.quamera.customer.lib.data.ServiceCategory;
import net.quamera.customer.lib.data.cust.Variant;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class BusinessServicesViewOld extends LinearLayout {

    /**
     * Inflated in init with this view as parent, so every view reference below assumes a
     * constructor has already run.
     */
    private ViewBusinessServicesBinding binding;

    /**
     * Adds the bottom inset to items from lastItemPosition onward; with a span count of 1 that is
     * only the last item.
     */
    private NavigationBarHeightItemDecoration navigationBarHeightItemDecoration;

    /**
     * Adds the bottom inset below a TextView child in the final section when that section has no
     * items.
     */
    private SectionNavigationBarMarginItemDecoration sectionNavigationBarMarginItemDecoration;

    /**
     * One adapter for the view's lifetime; setData refills it rather than replacing it.
     */
    private ServicesRecyclerAdapter mServicesRecyclerAdapter;

    public interface Listener {
        void onServiceSelected(Service service, Variant selectedVariant, ServiceCategory category);
        void onBListingClaimClicked();
        void onBListingInviteClicked();
    }

    private Listener listener;

    public BusinessServicesViewOld(Context context) {
        super(context);
        init();
    }

    public BusinessServicesViewOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BusinessServicesViewOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Stores the inset in both decorations, then notifyDataSetChanged makes the RecyclerView lay
     * out again so getItemOffsets reads the new value; if setData has not attached the decorations
     * yet, the value is kept and used once they are attached.
     */
    public void applyInsetBottom(int insetBottom) {
        navigationBarHeightItemDecoration.setInsetBottom(insetBottom);
        sectionNavigationBarMarginItemDecoration.insetBottom = insetBottom;
        mServicesRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Jumps without animation, because it goes through scrollToPosition(0).
     */
    public void smoothScrollToTop() {
        scrollToPosition(0);
    }

    /**
     * Any exception from the scroll is printed and swallowed, so callers, including the adapter's
     * onScrollToPosition callback, never see it.
     */
    public void scrollToPosition(int position) {
        try {
            binding.recyclerView.scrollToPosition(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter gets the data first; the null-adapter check attaches the adapter and both
     * decorations only on the first call, because adding the decorations again on later calls
     * would stack their offsets. bListingName is used only for the panel title, and selectedPageId
     * may be null.
     */
    public void setData(List<ServiceCategory> categories, boolean isUserOnProfileNetwork, boolean bListingMember, String bListingName, Integer selectedPageId) {
        mServicesRecyclerAdapter.setData(categories, isUserOnProfileNetwork, bListingMember, selectedPageId);
        if (binding.recyclerView.getAdapter() == null) {
            binding.recyclerView.setAdapter(mServicesRecyclerAdapter);
            binding.recyclerView.addItemDecoration(navigationBarHeightItemDecoration);
            binding.recyclerView.addItemDecoration(sectionNavigationBarMarginItemDecoration);
        }
        binding.recyclerView.setVisibility(VISIBLE);
        binding.emptyLayout.setVisibility(GONE);
        setBListingState(bListingMember, bListingName);
    }

    /**
     * Hides the list; a non-member gets the empty layout with text from emptyTextResId, while a
     * member gets the spacer instead and the claim/invite panel below.
     */
    public void setEmptyState(boolean bListingMember, String bListingName, int emptyTextResId) {
        binding.recyclerView.setVisibility(GONE);
        if (!bListingMember) {
            binding.emptyLayout.setVisibility(VISIBLE);
            binding.emptyDescription.setText(emptyTextResId);
        } else {
            binding.bListingSpace.setVisibility(VISIBLE);
        }
        setBListingState(bListingMember, bListingName);
    }

    private void setBListingState(boolean bListingMember, String bListingName) {
        if (bListingMember) {
            binding.bListingLayout.setVisibility(VISIBLE);
            // The title comes from a format string resource with bListingName passed to
            // StringUtils.formatSafe.
            binding.bListingTitle.setText(StringUtils.formatSafe(getResources().getString(R.string.b_listing_details_title_format), bListingName));
        } else {
            binding.bListingLayout.setVisibility(GONE);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Order matters: the binding must exist before the layout manager and click listeners are set,
     * and the decorations are built here because the inner one needs getContext().
     */
    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_business_services, this, true);

        navigationBarHeightItemDecoration = new NavigationBarHeightItemDecoration();
        sectionNavigationBarMarginItemDecoration = new SectionNavigationBarMarginItemDecoration();
        mServicesRecyclerAdapter = new ServicesRecyclerAdapter(getContext());
        // Only service selection goes out to the Listener; onUpdateServices is ignored, and scroll
        // requests go through scrollToPosition so their exceptions are swallowed.
        mServicesRecyclerAdapter.setServicesRecyclerAdapterListener(new ServicesRecyclerAdapter.ServicesRecyclerAdapterListener() {
            @Override
            public void onServiceSelected(Service service, Variant selectedVariant, ServiceCategory category) {
                if (listener != null) {
                    listener.onServiceSelected(service, selectedVariant, category);
                }
            }

            @Override
            public void onUpdateServices() {}

            @Override
            public void onScrollToPosition(int serviceIndex) {
                scrollToPosition(serviceIndex);
            }
        });
        // Not a GridLayoutManager, so NavigationBarHeightItemDecoration resolves spanCount to 1.
        binding.recyclerView.setLayoutManager(new StickyHeaderLayoutManager());

        binding.bListingClaim.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBListingClaimClicked();
            }
        });
        binding.bListingInvite.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBListingInviteClicked();
            }
        });
    }

    private static class SectionNavigationBarMarginItemDecoration extends RecyclerView.ItemDecoration {

        public int insetBottom = 0;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            try {
                int adapterPosition = parent.getChildAdapterPosition(view);
                // Only TextView children count, and never the very last adapter position; any
                // exception here, including one from a missing adapter, goes to the catch below,
                // which leaves the offsets unchanged.
                if (adapterPosition < parent.getAdapter().getItemCount() - 1 && view instanceof TextView && parent.getAdapter() instanceof ServicesRecyclerAdapter) {
                    ServicesRecyclerAdapter adapter = (ServicesRecyclerAdapter) parent.getAdapter();
                    int sectionIndex = adapter.getSectionForAdapterPosition(parent.getChildAdapterPosition(view));

                    // Example: with 3 sections, a child in section 2 whose section holds 0 items
                    // gets bottom += insetBottom, and a child in section 1 gets nothing.
                    if (adapter.getNumberOfSections() - 1 == sectionIndex && adapter.getNumberOfItemsInSection(sectionIndex) == 0) {
                        outRect.bottom += insetBottom;
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Non-static because its constructor calls the outer view's getContext(); it replaces the
     * divider's offsets entirely, since getItemOffsets does not call super.
     */
    private class NavigationBarHeightItemDecoration extends DividerItemDecoration {

        private int insetBottom = 0;

        NavigationBarHeightItemDecoration() {
            super(getContext(), DividerItemDecoration.VERTICAL);
            setDrawable(ContextCompat.getDrawable(getContext(), R.color.white));
        }

        public void setInsetBottom(int insetBottom) {
            this.insetBottom = insetBottom;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                    ? ((GridLayoutManager)parent.getLayoutManager()).getSpanCount() : 1;

            if (parent.getAdapter() != null) {
                int adapterPosition = parent.getChildAdapterPosition(view);
                int itemCount = parent.getAdapter().getItemCount();
                // Example: itemCount 9 and spanCount 3 give 9 - 3 + 0 = 6, so positions 6 to 8 get
                // the inset; itemCount 10 gives 10 - 3 + 1 = 8, so positions 8 and 9; with
                // spanCount 1 it is itemCount - 1.
                int lastItemPosition = itemCount - spanCount + (itemCount % spanCount);
                if (adapterPosition >= lastItemPosition) {
                    outRect.bottom += insetBottom;
                }
            }
        }
    } // NavigationBarHeightItemDecoration
}
