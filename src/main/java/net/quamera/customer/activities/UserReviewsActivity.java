/*
 * Shows the user's reviews as a paged list and reloads it after a review screen returns
 * successfully. getReviews requests 20 reviews per page, and onReviewsRequestResult handles each
 * reply on the UI thread. addReviews appends every page to the shared reviewsWithLabels list and
 * inserts a single String label before the first review with a non-zero id. ReviewsRecyclerAdapter
 * draws String items as gray labels and ReviewDetailed items as ReviewItemViews. Taps are routed
 * through reviewItemListener: id 0 starts a new review, and any other id opens that review for
 * editing.
 */
package net.quamera.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.g_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.adapters.LabelsRecyclerAdapter;
import net.quamera.customer.databinding.ActivityUserReviewsBinding;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.GetCustomerReviewsRequest;
import net.quamera.customer.lib.connection.response.cust.reviews.ReviewsResponse;
import net.quamera.customer.lib.data.cust.review.ReviewDetailed;
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.WideLinearLayoutManager;
import net.quamera.customer.utils.analytics.AnalyticsConstants;
import net.quamera.customer.views.ReviewItemView;
import net.quamera.customer.views.UpdateOnScrollRecyclerView;
import net.quamera.customer.views.header.TextHeaderView;

import ty.a_2;

public class UserReviewsActivity extends BaseActivity
{
    ActivityUserReviewsBinding binding; 
    ReviewsRecyclerAdapter reviewsAdapter;
    /**
     * Flat list handed to the adapter: ReviewDetailed entries plus at most one String label per
     * load. It keeps growing as pages arrive and is emptied only on reload.
     */
    List<Object> reviewsWithLabels;
    /**
     * True once the label has been inserted. It keeps the label to one per load and adds one to
     * the item total that the paging logic expects.
     */
    boolean labelAdded;

    private View.OnClickListener mOnExploreButtonClicked = (view) -> NavigationUtilsOld.RequestSoftRestart(this);

    /**
     * The recycler view calls this with the next page number while scrolling. These loads show no
     * progress dialog.
     */
    UpdateOnScrollRecyclerView.UpdateOnScrollListener mUpdateOnScrollListener = (nextPage) -> getReviews(nextPage, false);

    private RequestResultListener onReviewsRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final a_2 result) {
            // This request gives a result in worker thread.
            // To manipulate the views elements result must be taken in UI thread
            UserReviewsActivity.this.runOnUiThread(() -> {
                hideProgressDialog();
                if (result != null) {
                    if (result.hasException()) {
                        UiUtils.showToastFromException(UserReviewsActivity.this, result);
                    } else {
                        ReviewsResponse reviewsResponse = (ReviewsResponse) result;

                        // A zero total hides the list and shows the empty layout, whose button
                        // restarts to explore.
                        if (reviewsResponse.getReviewsWithAwaitingCount() == 0) {
                            binding.emptyLayout.setVisibility(View.VISIBLE);
                            binding.recyclerView.setVisibility(View.GONE);
                        } else {
                            addReviews(reviewsResponse);
                            // The label is a list item but not a review, so the expected total
                            // grows by one once it exists. For example, 7 reviews plus the label
                            // give 8 items.
                            int addOffset = labelAdded ? 1 : 0;
                            // If the view already accepts more elements, it only gets the new item
                            // count. Otherwise paging is set up with threshold 3, the expected
                            // total and the number of items so far.
                            if (binding.recyclerView.canAddMoreElements()) {
                                binding.recyclerView.notifyItemsLoaded(reviewsWithLabels.size());
                            } else {
                                binding.recyclerView.configureOnScrollUpdates(true, 3, reviewsResponse.getReviewsWithAwaitingCount() + addOffset, reviewsWithLabels.size(), mUpdateOnScrollListener);
                            }
                            // The whole accumulated list is passed, not just the new page.
                            reviewsAdapter.setItems(reviewsWithLabels);
                            reviewsAdapter.setAddingLoaderToBottom(UserReviewsActivity.this, reviewsResponse.getReviewsWithAwaitingCount() + addOffset);
                        }
                    }
                }
            });
        }
    };

    /**
     * Keeps the server order. Entries with id 0 go straight in, and the label goes just before the
     * first entry with a non-zero id. For example, ids 0, 0, 5, 8 become review, review, label,
     * review, review.
     */
    final void addReviews(ReviewsResponse reviewsResponse) {
        for (ReviewDetailed review : reviewsResponse.getReviews()) {
            if (review.getId() == 0) {
                reviewsWithLabels.add(review);
            } else {
                if (!labelAdded) {
                    reviewsWithLabels.add(getString(R.string.review_reviews_written_by_you));
                    labelAdded = true;
                }
                reviewsWithLabels.add(review);
            }
        }
    }

    /**
     * The reply goes to onReviewsRequestResult, which appends to reviewsWithLabels. Callers must
     * clear the list and labelAdded before requesting page 1 again.
     */
    private void getReviews(int page, boolean showProgressDialog) {
        if (showProgressDialog) {
            showProgressDialog();
        }

        GetCustomerReviewsRequest requestEndpoint = getRequestEndpoint(GetCustomerReviewsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(requestEndpoint.get(page, 20), onReviewsRequestResult);
    }

    /**
     * Must run before any getReviews call, because it creates the adapter and the list that the
     * result listener uses.
     */
    private void init() {
        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked()
            {
                onBackPressedAction();
            }

            @Override
            public void onRightObjClicked() {}
        });
        binding.book.setOnClickListener(mOnExploreButtonClicked);
        ReviewsRecyclerAdapter adapter = new ReviewsRecyclerAdapter();
        this.reviewsAdapter = adapter;
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(this));
        reviewsWithLabels = new ArrayList<>();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resets the label flag, the list and the scroll state before reloading page 1. Without
        // the clear, the reloaded items would be appended after the old ones.
        if (requestCode == 29 && resultCode == RESULT_OK) {
            labelAdded = false;
            reviewsWithLabels.clear();
            binding.recyclerView.resetState();
            getReviews(1, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityUserReviewsBinding) g_2.f(getLayoutInflater(), R.layout.activity_user_reviews, null, false);
        setContentView(binding.getRoot());

        init();
        getReviews(1, true);
    }

    private ReviewItemView.ReviewItemListener reviewItemListener = new ReviewItemView.ReviewItemListener() {
        @Override
        public void onBusinessClicked(int businessId) {
            UserReviewsActivity.this.navigateTo(new BusinessDetailsViewModel.EntryDataObject(businessId, AnalyticsConstants.BookingSource.ReviewList.INSTANCE, null));
        }

        @Override
        public void onReviewClicked(ReviewDetailed review) {
            // A non-zero id opens the existing review for editing. Id 0 starts a new review for
            // that business, with the source string "Review_List".
            if (review.getId() != 0) {
                NavigationUtilsOld.Review.startActivityForEdit(UserReviewsActivity.this, review.getBusiness(), review.getBusiness().getId(), review.getId(), review);
            } else {
                NavigationUtilsOld.Review.startActivityForNew(UserReviewsActivity.this, review.getBusiness(), review.getBusiness().getId(), null, "Review_List", null);
            }
        }

        @Override
        public void onExpandReviewClicked(ReviewDetailed review, int position, boolean isExpanded) {
            // The expanded state is stored on the review itself, so it survives rebinding. The
            // item is then scrolled to the top of the list.
            review.setExpanded(isExpanded);
            reviewsAdapter.notifyItemChanged(position);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    };

    /**
     * Passes String.class as the label type, matching the String labels that addReviews puts into
     * the list.
     */
    class ReviewsRecyclerAdapter extends LabelsRecyclerAdapter<String, ReviewDetailed, TextView, ReviewItemView>
    {
        public ReviewsRecyclerAdapter() {
            super(String.class, false, false);
        }

        @Override
        public ReviewItemView createItem()
        {
            ReviewItemView itemView = new ReviewItemView(UserReviewsActivity.this);
            itemView.setReviewItemListener(reviewItemListener);
            return itemView;
        }

        @Override
        public TextView createLabelItem()
        {
            AppCompatTextView labelView = new AppCompatTextView(UserReviewsActivity.this);
            labelView.setTextAppearance(R.style.GrayLabel);
            // Padding is 24dp on the left, top and right, and 16dp at the bottom.
            labelView.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_24dp), getResources().getDimensionPixelSize(R.dimen.offset_24dp), getResources().getDimensionPixelSize(R.dimen.offset_24dp), getResources().getDimensionPixelSize(R.dimen.offset_16dp));
            labelView.setGravity(Gravity.CENTER_VERTICAL);
            return labelView;
        }

        @Override
        public void onBindItem(final ReviewItemView view, final int position, final ReviewDetailed value)
        {
            view.assignReview(value, position);
        }

        @Override
        public void onBindLabelItem(final TextView view, final int position, final String value)
        {
            view.setText(value);
        }
    }
}
