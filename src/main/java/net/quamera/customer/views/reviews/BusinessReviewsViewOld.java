/*
 * Shows a business's reviews in a list backed by BusinessReviewsAdapter, plus an add-review panel
 * and a book button whose clicks go to a listener. Set the customer info and listener before
 * loading reviews: addReviews reads the customer info to decide on the book button and passes the
 * current listener into the adapter's initData. Each addReviews call extends one accumulated list
 * of reviews and hands it to the adapter together with the rating totals. Later updates address a
 * review by its index in that list, offset by three to reach the adapter row. reset empties the
 * list and the list's scroll-loading state.
 */
package net.quamera.customer.views.reviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.g_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewBusinessReviewsBinding;
import net.quamera.customer.lib.data.cust.CustomerInfo;
import net.quamera.customer.lib.data.cust.review.Feedback;
import net.quamera.customer.lib.data.cust.review.FeedbackStatus;
import net.quamera.customer.lib.data.cust.review.ReviewDetailed;
import net.quamera.customer.lib.data.cust.review.ReviewNumPerRank;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.utils.LocalizationHelper;
import net.quamera.customer.utils.NavigationBarHeightItemDecoration;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.WideLinearLayoutManager;
import net.quamera.customer.views.UpdateOnScrollRecyclerView;

public class BusinessReviewsViewOld extends LinearLayout {

    private BusinessReviewsAdapter mBusinessReviewsRecyclerAdapter;
    /**
     * Rank and star values hold 0 when addReviews receives null for them.
     */
    private float mReviewsRank;
    private int mReviewsStars;
    private int mReviewsCount;

    /**
     * Kept as nullable values and passed to the adapter as given, null included, so reset can
     * rebuild the adapter with the same totals.
     */
    private Double googleRating;
    private Integer googleCount;
    private Double yelpRating;
    private Integer yelpCount;
    private ReviewNumPerRank reviewNumPerRank;

    /**
     * Reviews from all loaded pages. This stays null until the first call that has a nonzero
     * count. That call keeps the caller's list instance, and later pages are appended into it.
     */
    private List<ReviewDetailed> mReviews;
    private CustomerInfo mCustomerInfo;

    private BusinessReviewsAdapter.Listener listener;
    private ViewBusinessReviewsBinding binding;
    private NavigationBarHeightItemDecoration navigationBarHeightItemDecoration;

    public BusinessReviewsViewOld(Context context) {
        super(context);
        init();
    }

    public BusinessReviewsViewOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BusinessReviewsViewOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout attached to this view and wires up the list. The click handlers read the
     * listener field only when clicked, so a listener set after construction still gets clicks,
     * and clicks made before one is set do nothing.
     */
    private void init() {
        binding = g_2.f(LayoutInflater.from(getContext()), R.layout.view_business_reviews, this, true);

        mBusinessReviewsRecyclerAdapter = new BusinessReviewsAdapter();
        binding.recyclerView.setAdapter(mBusinessReviewsRecyclerAdapter);
        binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(getContext()));
        navigationBarHeightItemDecoration = new NavigationBarHeightItemDecoration(getContext());
        binding.recyclerView.addItemDecoration(navigationBarHeightItemDecoration);
        binding.addReview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddReviewClicked();
                }
            }
        });
        binding.book.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShowServices();
                }
            }
        });
    }

    /**
     * Shows the add-review panel only when the customer can add a review. The last-visit row
     * appears only if the last appointment has a booked-from date. When that row is hidden, the
     * panel gets 0 instead of the top-line drawable as its background.
     */
    public void setCustomerInfo(CustomerInfo customerInfo) {
        this.mCustomerInfo = customerInfo;

        if (customerInfo != null && customerInfo.getCanAddReview()) {
            binding.addReviewLayout.setVisibility(View.VISIBLE);

            if (customerInfo.getLastAppointment() != null && customerInfo.getLastAppointment().getBookedFromAsDate() != null) {
                binding.lastVisitLayout.setVisibility(View.VISIBLE);
                ContextUtils.setBackgroundResource(binding.addReviewLayout, R.drawable.top_line_background);
                binding.lastVisit.setText(LocalizationHelper.formatMediumDate(customerInfo.getLastAppointment().getBookedFromAsDate()));
            } else {
                binding.lastVisitLayout.setVisibility(View.GONE);
                ContextUtils.setBackgroundResource(binding.addReviewLayout, 0);
            }
        } else {
            binding.addReviewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Null stars or rank become 0. A review count of 0 shows the empty layout instead of the list
     * and ignores the reviews argument. In that case the book button is made visible only if
     * booking is available and there is no customer info or the customer cannot add a review.
     * Otherwise the new page is appended, and the adapter is given the whole accumulated list.
     */
    public void addReviews(List<ReviewDetailed> reviews, int reviewCount, Integer rankStars, Float rankFloat,
                           Double googleRating, Integer googleCount, Double yelpRating, Integer yelpCount,
                           ReviewNumPerRank reviewNumPerRank, boolean isBookingAvailable) {
        this.googleRating = googleRating;
        this.googleCount = googleCount;
        this.yelpRating = yelpRating;
        this.yelpCount = yelpCount;
        this.mReviewsStars = rankStars == null ? 0 : rankStars;
        this.mReviewsRank = rankFloat == null ? 0 : rankFloat;
        this.mReviewsCount = reviewCount;
        this.reviewNumPerRank = reviewNumPerRank;

        if(this.mReviewsCount == 0) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            if(mCustomerInfo == null || !mCustomerInfo.getCanAddReview()) {
                if (isBookingAvailable) {
                    binding.book.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (mReviews == null) {
                mReviews = reviews;
            } else {
                this.mReviews.addAll(reviews);
            }

            mBusinessReviewsRecyclerAdapter.initData(mReviewsRank, mReviewsStars, mReviewsCount,
                    googleRating, googleCount, yelpRating, yelpCount, reviewNumPerRank, mReviews, listener);

            binding.emptyLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The position indexes mReviews, and the adapter row is position + 3, so review 0 refreshes
     * row 3. The review object is changed in place before the notify so that the rebound row shows
     * the new feedback. This fails if no reviews are loaded yet or the position is out of range.
     */
    public void updateReviewWithFeedback(int position, Feedback feedback, FeedbackStatus feedbackStatus) {
        int totalHeaderItemCount = 3;
        mReviews.get(position).setFeedback(feedback);
        mReviews.get(position).setFeedbackStatus(feedbackStatus);
        mBusinessReviewsRecyclerAdapter.notifyItemChanged(position + totalHeaderItemCount);
    }

    /**
     * Refreshes the row of a review already changed elsewhere and scrolls that row to the top. For
     * example, position 2 becomes row 5 at offset 0.
     */
    public void updateReview(int position) {
        int totalHeaderItemCount = 3;
        mBusinessReviewsRecyclerAdapter.notifyItemChanged(position + totalHeaderItemCount);
        LinearLayoutManager layoutManager= (LinearLayoutManager)binding.recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position + totalHeaderItemCount, 0);
    }

    public void setListener(BusinessReviewsAdapter.Listener listener) {
        this.listener = listener;
    }

    public void configureOnScrollUpdates(boolean enabled, int bufferItemsCount, int loadingItemsCount,
                                         int totalCountLimit, UpdateOnScrollRecyclerView.UpdateOnScrollListener updateOnScrollListener) {
        binding.recyclerView.configureOnScrollUpdates(enabled, bufferItemsCount, loadingItemsCount, totalCountLimit, updateOnScrollListener);
    }

    /**
     * Passes the adapter's full item count, not the size of mReviews.
     */
    public void notifyItemsLoaded() {
        binding.recyclerView.notifyItemsLoaded(binding.recyclerView.getAdapter().getItemCount());
    }

    /**
     * Keeps the rating totals and count, so the next addReviews appends to an empty list. The
     * list's scroll state is reset even when no reviews were ever loaded.
     */
    public void reset() {
        if (mReviews != null) {
            this.mReviews.clear();
            // Rebuilds the rows so the adapter no longer counts the cleared reviews.
            mBusinessReviewsRecyclerAdapter.initData(mReviewsRank, mReviewsStars, mReviewsCount,
                    googleRating, googleCount, yelpRating, yelpCount, reviewNumPerRank, mReviews, listener);
        }
        binding.recyclerView.resetState();
    }

    /**
     * Applies the bottom inset to both buttons' margins and to the item decoration. All rows are
     * then redrawn, because the decoration's spacing has changed.
     */
    public void applyInsetBottom(int insetBottom) {
        UiUtils.setMarginBottom(binding.book, R.dimen.offset_24dp, insetBottom);
        UiUtils.setMarginBottom(binding.addReview, 0, insetBottom);
        navigationBarHeightItemDecoration.setInsetBottom(insetBottom);
        mBusinessReviewsRecyclerAdapter.notifyDataSetChanged();
    }

    public void showReviewsLoader() {
        mBusinessReviewsRecyclerAdapter.showLoader();
    }
}
