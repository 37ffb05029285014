/*
 * Android view that shows a business's reviews in a RecyclerView fed by BusinessReviewsAdapter.
 * Around the list it has an empty state, an add-review block and a book button. addReviews runs
 * once for each loaded page: it stores the rating summary, appends the page to one accumulated
 * list and gives the adapter the whole list again. setCustomerInfo controls the add-review block
 * and the last-visit date, and the empty state reads whatever customer info was set before it.
 * Paging on scroll is handed to UpdateOnScrollRecyclerView, and each review's adapter row is its
 * list index plus three.
 */
package net.quamera.customer.views.reviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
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

public class BusinessReviewsView extends LinearLayout {

    private ViewBusinessReviewsBinding binding;

    private NavigationBarHeightItemDecoration navigationBarHeightItemDecoration;

    /**
     * Created once in init; addReviews and reset each pass it the full list and summary again.
     */
    private BusinessReviewsAdapter mBusinessReviewsRecyclerAdapter;

    private float mReviewsRank;
    private int mReviewsStars;
    /**
     * Holds every loaded page. The first page's list object is kept, and later pages are appended
     * to that same object.
     */
    private List<ReviewDetailed> mReviews;
    private int mReviewsCount;
    /**
     * Click handlers read this field when a click happens, so it can be set after init. The
     * adapter only receives it at the next addReviews or reset.
     */
    private BusinessReviewsAdapter.Listener listener;
    private CustomerInfo mCustomerInfo;
    /**
     * These rating values are stored so reset can rebuild the adapter with the same summary.
     */
    private Double googleRating, yelpRating;
    private Integer googleCount, yelpCount;
    private ReviewNumPerRank reviewNumPerRank;

    public BusinessReviewsView(Context context) {
        super(context);
        init();
    }

    public BusinessReviewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BusinessReviewsView(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the binding and adapter exist before any public method
     * runs.
     */
    private void init() {
        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_business_reviews, this, true);

        mBusinessReviewsRecyclerAdapter = new BusinessReviewsAdapter();
        binding.recyclerView.setAdapter(mBusinessReviewsRecyclerAdapter);
        binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(getContext()));
        navigationBarHeightItemDecoration = new NavigationBarHeightItemDecoration(getContext());
        // The decoration is kept in a field so applyInsetBottom can change its inset later.
        binding.recyclerView.addItemDecoration(navigationBarHeightItemDecoration);

        binding.addReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If setListener has not been called yet, the click is ignored.
                if (listener != null) {
                    listener.onAddReviewClicked();
                }
            }
        });
        binding.book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onShowServices();
                }
            }
        });
    }

    public void addReviews(List<ReviewDetailed> mReviews, int mReviewsCount, Integer mReviewsStars,
                           Float mReviewsRank, Double googleRating, Integer googleCount, Double yelpRating,
                           Integer yelpCount, ReviewNumPerRank reviewNumPerRank, boolean canBook) {
        this.googleRating = googleRating;
        this.googleCount = googleCount;
        this.yelpRating = yelpRating;
        this.yelpCount = yelpCount;
        // Null stars and null rank are stored as 0 and 0f, because the fields are primitives.
        this.mReviewsStars = mReviewsStars == null ? 0 : mReviewsStars;
        this.mReviewsRank = mReviewsRank == null ? 0f : mReviewsRank;
        this.mReviewsCount = mReviewsCount;
        this.reviewNumPerRank = reviewNumPerRank;

        // This branches on the total count, not on the page size. A total of 0 shows the empty
        // layout and hides the list. Any other total appends the page, even an empty one.
        if (mReviewsCount == 0) {
            binding.emptyLayout.setVisibility(VISIBLE);
            binding.recyclerView.setVisibility(GONE);
            // The book button shows only when booking is allowed and the customer is unknown or
            // cannot add a review. Nothing in this method hides it again.
            if ((mCustomerInfo == null || !mCustomerInfo.canAddReview()) && canBook) {
                binding.book.setVisibility(VISIBLE);
            }
        } else {
            // The first page's list object is kept as is, and later pages must be non-null because
            // addAll throws on null. Example: pages of 10 and 10 make a list of 20.
            if (this.mReviews == null) {
                this.mReviews = mReviews;
            } else {
                this.mReviews.addAll(mReviews);
            }
            // The adapter gets the whole accumulated list and the current summary each time, not
            // just the new page.
            mBusinessReviewsRecyclerAdapter.initData(this.mReviewsRank, this.mReviewsStars, this.mReviewsCount,
                    googleRating, googleCount, yelpRating, yelpCount, reviewNumPerRank, this.mReviews, listener);
            binding.emptyLayout.setVisibility(GONE);
            binding.recyclerView.setVisibility(VISIBLE);
        }
    }

    public void showReviewsLoader() {
        mBusinessReviewsRecyclerAdapter.showLoader();
    }

    public void configureOnScrollUpdates(boolean trySavedState, int headersCount, int numOfReviewsPerPage,
                                         int currentCount,
                                         UpdateOnScrollRecyclerView.UpdateOnScrollListener listener) {
        // Passes the paging settings unchanged to the recycler view, which reports to the given
        // UpdateOnScrollListener. That listener is separate from the click listener field.
        binding.recyclerView.configureOnScrollUpdates(trySavedState, headersCount, numOfReviewsPerPage,
                currentCount, listener);
    }

    public void notifyItemsLoaded() {
        // Reports the adapter's full item count, which includes the rows before the reviews, not
        // just the number of reviews.
        binding.recyclerView.notifyItemsLoaded(binding.recyclerView.getAdapter().getItemCount());
    }

    /**
     * Clears the list in place without nulling it, so the next addReviews appends to the same
     * empty object. The summary values stay as they were.
     */
    public void reset() {
        if (mReviews != null) {
            mReviews.clear();
            // Rebuilds the rows so the adapter no longer counts the cleared reviews.
            mBusinessReviewsRecyclerAdapter.initData(mReviewsRank, mReviewsStars, mReviewsCount, googleRating, googleCount,
                    yelpRating, yelpCount, reviewNumPerRank, mReviews, listener);
        }
        // Runs even when no reviews were ever loaded, which resets the recycler view's paging
        // state in every case.
        binding.recyclerView.resetState();
    }

    public void setCustomerInfo(CustomerInfo customerInfo) {
        this.mCustomerInfo = customerInfo;
        // With null info, or info that cannot add a review, the whole add-review block is hidden.
        // This method does not change the book button.
        if ((customerInfo != null) && customerInfo.canAddReview()) {
            binding.addReviewLayout.setVisibility(VISIBLE);
            // The last visit shows only when both the last appointment and its start date exist.
            // Only then does the block get the top-line background; resource 0 clears the
            // background otherwise.
            if ((customerInfo.getLastAppointment() != null) && (customerInfo.getLastAppointment()
                    .getBookedFromAsDate() != null)) {
                binding.lastVisitLayout.setVisibility(VISIBLE);
                ContextUtils.setBackgroundResource(binding.addReviewLayout, R.drawable.top_line_background);
                binding.lastVisit.setText(
                        LocalizationHelper.formatMediumDate(customerInfo.getLastAppointment().getBookedFromAsDate()));
            } else {
                binding.lastVisitLayout.setVisibility(GONE);
                ContextUtils.setBackgroundResource(binding.addReviewLayout, 0);
            }
        } else {
            binding.addReviewLayout.setVisibility(GONE);
        }
    }

    public void setListener(BusinessReviewsAdapter.Listener listener) {
        this.listener = listener;
    }

    public void applyInsetBottom(int insetBottom) {
        // The book button's bottom margin combines the offset_24dp dimension with the inset, while
        // the add-review button combines 0 with the inset.
        UiUtils.setMarginBottom(binding.book, R.dimen.offset_24dp, insetBottom);
        UiUtils.setMarginBottom(binding.addReview, 0, insetBottom);

        navigationBarHeightItemDecoration.setInsetBottom(insetBottom);

        // A full refresh makes the rows lay out again with the decoration's new inset.
        mBusinessReviewsRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * reviewPosition is an index into the accumulated list; e.g. review 0 is adapter row 3. That
     * row is redrawn and then scrolled to the top with no offset.
     */
    public void updateReview(int reviewPosition) {
        // adapter positions of reviews are offset by the items shown before them
        mBusinessReviewsRecyclerAdapter.notifyItemChanged(reviewPosition + 3);
        ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(reviewPosition + 3, 0);
    }

    /**
     * Writes the feedback and its status into the stored review, then redraws the row with the
     * same +3 offset. The list must already be filled by addReviews and the position must be in
     * range, or get throws.
     */
    public void updateReviewWithFeedback(int reviewPosition, Feedback feedback, FeedbackStatus feedbackStatus) {
        mReviews.get(reviewPosition).setFeedback(feedback);
        mReviews.get(reviewPosition).setFeedbackStatus(feedbackStatus);
        mBusinessReviewsRecyclerAdapter.notifyItemChanged(reviewPosition + 3);
    }

}
