/*
 * Builds a home-screen section with an optional upcoming-appointment card, a horizontally paged
 * list of favorite or visited businesses and a category strip that repeats without end, and
 * forwards every tap to one HomeFavoritesListener. Each constructor inflates the binding and then
 * runs confViews to create both adapters and wire the static click handlers. Callers then push
 * data through assign, assignCategories and the header setters, in any order. Every callback reads
 * the listener field at tap time, so setHomeFavoritesListener may be called before or after data
 * is assigned.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;

import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.databinding.ViewHomeFavoritesBinding;
import net.quamera.customer.lib.data.Appointment;
import net.quamera.customer.lib.data.Business;
import net.quamera.customer.lib.data.cust.BookingBox;
import net.quamera.customer.lib.data.cust.Category;
import net.quamera.customer.lib.data.cust.FavoriteVisited;
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver;
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver;
import net.quamera.customer.utils.BusinessDividerItemDecoration;
import net.quamera.customer.utils.VisibilityUtils;
import net.quamera.customer.utils.extensions.DataBindingUtils;

public class HomeFavoritesView extends LinearLayout {
    private BusinessesRecyclerAdapter mFavoritesVisitedRecyclerAdapter;
    private HomeFavoritesListener mHomeFavoritesListener;
    private Category[] mCategories;
    private CategoriesRecyclerAdapter mCategoriesRecyclerAdapter;
    private LinearLayoutManager layoutManager;
    private final ViewHomeFavoritesBinding binding;

    public HomeFavoritesView(Context context) {
        super(context);
        // The binding must be assigned before confViews runs, because confViews reaches every
        // child view through it.
        binding = (ViewHomeFavoritesBinding) DataBindingUtils.inflateView(this, R.layout.view_home_favorites);
        confViews();
    }

    public HomeFavoritesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = (ViewHomeFavoritesBinding) DataBindingUtils.inflateView(this, R.layout.view_home_favorites);
        confViews();
    }

    public HomeFavoritesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = (ViewHomeFavoritesBinding) DataBindingUtils.inflateView(this, R.layout.view_home_favorites);
        confViews();
    }

    private void confViews() {
        mCategoriesRecyclerAdapter = new CategoriesRecyclerAdapter();
        // Kept in a field because assignCategories later scrolls the category strip through this
        // same manager.
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        this.binding.categoriesRecyclerView.setLayoutManager(layoutManager);
        this.binding.categoriesRecyclerView.setAdapter(mCategoriesRecyclerAdapter);

        // The search field opens explore with no category, while a category item passes its own
        // category to the same callback.
        this.binding.search.setOnClicked(() -> {
            if (mHomeFavoritesListener != null) {
                mHomeFavoritesListener.onExploreClicked(null);
            }
            return kotlin.Unit.INSTANCE;
        });

        mFavoritesVisitedRecyclerAdapter = new BusinessesRecyclerAdapter();
        this.binding.favoritesVisitedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        this.binding.favoritesVisitedRecyclerView.setAdapter(mFavoritesVisitedRecyclerAdapter);
        this.binding.favoritesVisitedRecyclerView.addItemDecoration(new BusinessDividerItemDecoration(getContext()));
        // Snaps the favorites list so a fling settles on one business card at a time.
        new PagerSnapHelper().attachToRecyclerView(this.binding.favoritesVisitedRecyclerView);
        this.binding.infoButton.setOnClickListener(view -> {
            if (mHomeFavoritesListener != null) mHomeFavoritesListener.onInfoButtonClicked();
        });
    }

    /**
     * Each section is shown or hidden from its own argument, so a null booking box hides only the
     * appointment card and its divider, and the favorites section is decided separately below.
     */
    public void assign(BookingBox bookingBox, List<FavoriteVisited> favoritesVisited, ResourcesResolver resolver,
                       LocalizationHelperResolver helper) {
        if (bookingBox != null) {
            this.binding.upcomingAppointment.assign(bookingBox, resolver, helper,
                    () -> {
                        if (mHomeFavoritesListener != null) {
                            mHomeFavoritesListener.onBookingBoxClicked(bookingBox);
                        }
                        return kotlin.Unit.INSTANCE;
                    },
                    () -> {
                        if (mHomeFavoritesListener != null) {
                            mHomeFavoritesListener.onShowAllAppointmentsClicked();
                        }
                        return kotlin.Unit.INSTANCE;
                    },
                    () -> {
                        if (mHomeFavoritesListener != null) {
                            mHomeFavoritesListener.onMyAppointmentsClicked();
                        }
                        return kotlin.Unit.INSTANCE;
                    },
                    () -> {
                        if (mHomeFavoritesListener != null) {
                            // The appointment id is read from the booking box captured when assign
                            // was called, not from a later one.
                            mHomeFavoritesListener.onQuameraPayClicked(bookingBox.getAppointmentId());
                        }
                        return kotlin.Unit.INSTANCE;
                    });
            this.binding.upcomingAppointment.setVisibility(VISIBLE);
            this.binding.upcomingAppointmentDivider.setVisibility(VISIBLE);
        } else {
            this.binding.upcomingAppointment.setVisibility(GONE);
            this.binding.upcomingAppointmentDivider.setVisibility(GONE);
        }
        // A null or empty list hides the label, divider and list together, so no empty header is
        // left on screen.
        if (favoritesVisited == null || favoritesVisited.isEmpty()) {
            this.binding.labelContainer.setVisibility(GONE);
            this.binding.favoritesDivider.setVisibility(GONE);
            this.binding.favoritesVisitedRecyclerView.setVisibility(GONE);
        } else {
            boolean containsSelectedForYou = false;
            // Stops at the first business marked selected-for-you and skips entries with no
            // business. One such entry is enough to switch the label and show the info button.
            for (FavoriteVisited f : favoritesVisited) {
                if (f.getBusiness() != null && f.getBusiness().isSelectedForYou()) {
                    containsSelectedForYou = true;
                    break;
                }
            }
            if (containsSelectedForYou) {
                this.binding.favoritesLabel.setText(R.string.home_faves_and_finds);
                this.binding.infoButton.setVisibility(VISIBLE);
            } else {
                this.binding.favoritesLabel.setText(R.string.home_visited_favorites);
                this.binding.infoButton.setVisibility(GONE);
            }
            this.binding.labelContainer.setVisibility(VISIBLE);
            this.binding.favoritesDivider.setVisibility(VISIBLE);
            this.binding.favoritesVisitedRecyclerView.setVisibility(VISIBLE);
            // Hands the caller's list object to the adapter, which reads it again on every bind.
            mFavoritesVisitedRecyclerAdapter.setFavoritesVisited(favoritesVisited);
        }
    }

    public void assignBuyQuameraGiftCardsButton(boolean shouldShow) {
        binding.header.assignBuyQuameraGiftCardsButton(shouldShow, () -> {
            mHomeFavoritesListener.onBuyQuameraGiftCardClicked();
            return Unit.INSTANCE;
        });
    }

    public void setHeaderVisibility(boolean shouldShow) {
        VisibilityUtils.setVisibility(binding.header,shouldShow);
    }

    public void assignCategories(Category[] categories) {
        mCategories = categories;
        // hidden until the initial scroll position has been applied
        binding.categoriesRecyclerView.setAlpha(0f);
        // Notified before the scroll so the item count has already changed from zero to
        // Integer.MAX_VALUE when the scroll runs.
        mCategoriesRecyclerAdapter.notifyDataSetChanged();
        if (mCategories.length > 0) {
            // A multiple of the length keeps the first visible item on the first category. With 8
            // categories the start is 8000, and 8000 % 8 = 0.
            int position = mCategories.length * 1000; // start far from 0 so the endless list can be scrolled both ways
            float density = getContext().getResources().getDisplayMetrics().density;
            // Leading offset of 28 density-independent pixels, which is 56 px at a density of 2.0.
            int pxMargin = (int) (2 * 14 * density);
            // Posted to the view's queue so the scroll and the fade back in run after the pending
            // data change, not inside this call.
            binding.categoriesRecyclerView.post(() -> {
                layoutManager.scrollToPositionWithOffset(position, pxMargin);
                binding.categoriesRecyclerView.setAlpha(1f);
            });
        }
    }

    public void setHomeFavoritesListener(HomeFavoritesListener l) {
        mHomeFavoritesListener = l;
    }

    /**
     * One callback per tap target in this section. The adapters and the booking card call it only
     * through the null-checked lambdas set up in this class.
     */
    public interface HomeFavoritesListener {
        void onExploreClicked(Category category);

        void onBookingBoxClicked(BookingBox bookingBox);

        void onShowAllAppointmentsClicked();

        void onMyAppointmentsClicked();

        void onQuameraPayClicked(int appointmentId);

        void onInfoButtonClicked();

        void onBookAgainClicked(Business business, Appointment appointment);

        void onBusinessClicked(int businessId, Business business, View logo, View photo);

        void onBuyQuameraGiftCardClicked();
    }

    /**
     * Shows each FavoriteVisited as its own item view, and picks a full-width layout when the list
     * holds exactly one entry.
     */
    private class BusinessesRecyclerAdapter extends RecyclerView.Adapter<BusinessesRecyclerAdapter.BusinessViewHolder> {
        private final int TYPE_FULLSCREEN = 0;
        private final int TYPE_SCROLL = 1;
        private List<FavoriteVisited> mFavoritesVisited;

        public void setFavoritesVisited(List<FavoriteVisited> favoritesVisited) {
            mFavoritesVisited = favoritesVisited;
            notifyDataSetChanged();
        }

        @Override
        public BusinessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // A new item view and forwarding listener are made per holder, and each reads
            // mHomeFavoritesListener only when tapped.
            FavoriteVisitedItemScrollView favoriteVisitedItemScrollView = new FavoriteVisitedItemScrollView(context);
            favoriteVisitedItemScrollView.setOnFavoriteVisitedListener(new FavoriteVisitedItemScrollView.OnFavoriteVisitedListener() {
                @Override
                public void onBookAgainClicked(Business business, Appointment lastAppointment) {
                    if (mHomeFavoritesListener != null) {
                        mHomeFavoritesListener.onBookAgainClicked(business, lastAppointment);
                    }
                }

                @Override
                public void onClick(Business business, View logo, View photo) {
                    if (mHomeFavoritesListener != null) {
                        mHomeFavoritesListener.onBusinessClicked(business.getId(), business, logo, photo);
                    }
                }
            });

            // The single card fills the screen minus two offsets and is shifted right by one
            // offset. With a 1080 px screen and a 72 px offset_24dp, the width is 1080 − 144 = 936
            // and the left margin is 72.
            if (viewType == TYPE_FULLSCREEN) {
                int screenWidth = UiUtils.getScreenWidth(context);
                int margin = context.getResources().getDimensionPixelSize(R.dimen.offset_24dp) * 2;
                favoriteVisitedItemScrollView.customizeWidth(screenWidth - margin);
                margin = context.getResources().getDimensionPixelSize(R.dimen.offset_24dp);
                favoriteVisitedItemScrollView.setLeftMargin(margin);
            }

            return new BusinessViewHolder(favoriteVisitedItemScrollView);
        }

        @Override
        public void onBindViewHolder(BusinessViewHolder holder, int position) {
            holder.mView.assignFavoriteVisited(mFavoritesVisited.get(position));
        }

        @Override
        public int getItemCount() {
            // Zero until setFavoritesVisited has been called at least once.
            if (mFavoritesVisited == null) {
                return 0;
            }

            return mFavoritesVisited.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The type depends on the whole list size, not the position, so all items in one list
            // share a type.
            int viewType = TYPE_SCROLL;

            if (getItemCount() == 1) {
                viewType = TYPE_FULLSCREEN;
            }

            return viewType;
        }

        public class BusinessViewHolder extends RecyclerView.ViewHolder {
            private FavoriteVisitedItemScrollView mView;

            public BusinessViewHolder(FavoriteVisitedItemScrollView view) {
                super(view);
                mView = view;
            }
        }
    }

    /**
     * Reports a huge item count and maps each position back onto the category array, so the strip
     * can be scrolled in both directions.
     */
    private class CategoriesRecyclerAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CategoryItemView categoryItemView = new CategoryItemView(getContext());
            categoryItemView.setCategoryItemListener(category -> {
                if (mHomeFavoritesListener != null) {
                    mHomeFavoritesListener.onExploreClicked(category);
                }
            });
            return new CategoryViewHolder(categoryItemView);
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            // Wraps the virtual position onto the real array. With 8 categories, position 8003
            // shows index 3.
            int posForCategory = position % mCategories.length;
            holder.mView.assignCategory(mCategories[posForCategory]);
        }

        @Override
        public int getItemCount() {
            // With no categories the strip is empty, which keeps the modulo in onBindViewHolder
            // from dividing by zero.
            return (mCategories == null || mCategories.length == 0) ? 0 : Integer.MAX_VALUE;
        }
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        private CategoryItemView mView;

        public CategoryViewHolder(CategoryItemView view) {
            super(view);
            mView = view;
        }
    }
}
