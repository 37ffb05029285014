/*
 * Shows the customer's reviews as a paged list. onCreate sets up the adapter and asks for page 1.
 * Each response is appended to the shared reviewsWithLabels list: awaiting reviews (id 0) first,
 * then written reviews after a single label row. The recycler view is configured for scroll paging
 * on the first non-empty response, and later pages of 20 are requested through
 * mUpdateOnScrollListener. Tapping a review opens the review editor, for a new review when its id
 * is 0. A RESULT_OK from that editor clears the list and the label flag and reloads from page 1.
 */
package net.quamera.customer.activities.reviews;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.adapters.LabelsRecyclerAdapter;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants;
import net.quamera.customer.databinding.ActivityUserReviewsBinding;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.GetCustomerReviewsRequest;
import net.quamera.customer.lib.connection.response.cust.reviews.ReviewsResponse;
import net.quamera.customer.lib.data.cust.review.ReviewDetailed;
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.WideLinearLayoutManager;
import net.quamera.customer.views.ReviewItemView;
import net.quamera.customer.views.UpdateOnScrollRecyclerView;
import net.quamera.customer.views.header.TextHeaderView;

public class UserReviewsActivity extends BaseActivity {

    private ActivityUserReviewsBinding binding;
    private ReviewsRecyclerAdapter reviewsAdapter;
    /**
     * Mixed list of String label rows and ReviewDetailed items, handed whole to the adapter; it
     * grows across pages and is only cleared in onActivityResult.
     */
    private List<Object> reviewsWithLabels;
    /**
     * Set once the label row has been inserted, so later pages do not insert it again; it must be
     * reset whenever reviewsWithLabels is cleared.
     */
    private boolean labelAdded;

    private View.OnClickListener mOnExploreButtonClicked = v -> NavigationUtilsOld.RequestSoftRestart(this);

    private RequestResultListener onReviewsRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(BaseResponse response) {
            // The result may arrive off the main thread, so the dialog and all views are only
            // touched inside runOnUiThread.
            runOnUiThread(() -> {
                hideProgressDialog();
                // A null response only dismisses the progress dialog and leaves the list as it
                // was.
                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(UserReviewsActivity.this, response);
                        return;
                    }
                    ReviewsResponse reviewsResponse = (ReviewsResponse) response;

                    // A zero count swaps the list for the empty layout and skips adding reviews
                    // altogether.
                    int reviewCount = reviewsResponse.getReviewsWithAwaitingCount();
                    if (reviewCount == 0) {
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                    } else {

                        addReviews(reviewsResponse);

                        // the "written by you" label takes one extra row in the list
                        int additionalItems = labelAdded ? 1 : 0;

                        // The first time, paging is configured with 3 as the second argument, the
                        // total (awaiting count plus the label row) and the rows loaded so far;
                        // afterwards the view is only told the new loaded size. Example: a count
                        // of 25 with a label gives a total of 26, and a first page of 20 reviews
                        // plus the label gives 21 loaded.
                        if (!binding.recyclerView.canAddMoreElements()) {
                            binding.recyclerView.configureOnScrollUpdates(true,
                                    3,
                                    reviewsResponse.getReviewsWithAwaitingCount() + additionalItems,
                                    reviewsWithLabels.size(),
                                    mUpdateOnScrollListener);
                        } else {
                            binding.recyclerView.notifyItemsLoaded(reviewsWithLabels.size());
                        }

                        // The adapter always gets the whole accumulated list, not just the page
                        // that just arrived.
                        reviewsAdapter.setItems(reviewsWithLabels);
                        // The label row is counted here too, so the adapter's bottom loader uses
                        // the same total as the paging setup.
                        reviewsAdapter.setAddingLoaderToBottom(UserReviewsActivity.this,
                                reviewsResponse.getReviewsWithAwaitingCount() + additionalItems);
                    }
                }
            });
        }

    };

    /**
     * Pages after the first load without the blocking progress dialog.
     */
    private UpdateOnScrollRecyclerView.UpdateOnScrollListener mUpdateOnScrollListener = page -> {
        getReviews(page, false);
    };

    /**
     * Appends one page in order and inserts the label directly before the first review with a
     * nonzero id, on whichever page it appears. Example: ids [0, 0, 5, 7] become review, review,
     * label, review, review. A later id-0 review is appended at the end; it is not moved above the
     * label.
     */
    private void addReviews(ReviewsResponse reviewsResponse) {
        List<ReviewDetailed> reviews = reviewsResponse.getReviews();
        int reviewsCount = reviews.size();

        for (int i = 0; i < reviewsCount; i++) {
            ReviewDetailed review = reviews.get(i);
            int id = review.getId();
            // reviews without an id are still awaiting; written ones follow under a label
            if (id == 0) {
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
     * One listener shared by every ReviewItemView the adapter creates.
     */
    private ReviewItemView.ReviewItemListener reviewItemListener = new ReviewItemView.ReviewItemListener() {
        @Override
        public void onReviewClicked(ReviewDetailed reviewDetailed) {
            // A nonzero id opens the existing review for editing; id 0 starts a new review for
            // that business with the "Review_List" source.
            if (reviewDetailed.getId() != 0) {
                NavigationUtilsOld.Review.startActivityForEdit(UserReviewsActivity.this,
                        reviewDetailed.getBusiness(),
                        reviewDetailed.getBusiness().getId(),
                        reviewDetailed.getId(),
                        reviewDetailed);
            } else {
                NavigationUtilsOld.Review.startActivityForNew(UserReviewsActivity.this,
                        reviewDetailed.getBusiness(),
                        reviewDetailed.getBusiness().getId(),
                        null,
                        "Review_List",
                        null,
                        null);
            }
        }

        @Override
        public void onBusinessClicked(int businessId) {
            navigateTo(new BusinessDetailsViewModel.EntryDataObject(
                    businessId,
                    AnalyticsConstants.BookingSource.ReviewList.INSTANCE,
                    null)
            );
        }

        // The expanded flag is stored on the model, so the rebind from notifyItemChanged and any
        // later rebind keep it. The cast relies on the WideLinearLayoutManager set in init being a
        // LinearLayoutManager. It scrolls the item's top to the top of the list.
        @Override
        public void onExpandReviewClicked(ReviewDetailed reviewDetailed, int position, boolean useExpanded) {
            reviewDetailed.setExpanded(useExpanded);
            reviewsAdapter.notifyItemChanged(position);
            ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The paging state, label flag and list are reset before refetching page 1, so the list is
        // rebuilt rather than appended to.
        if (requestCode == NavigationUtilsOld.Review.REQUEST) {
            if (resultCode == RESULT_OK) {
                labelAdded = false;
                reviewsWithLabels.clear();
                binding.recyclerView.resetState();
                getReviews(1, true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_user_reviews, null, false);
        setContentView(binding.getRoot());

        // init must run before the first request because the response handler uses the adapter and
        // reviewsWithLabels that it creates.
        init();
        getReviews(1, true);
    }

    private void init() {
        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                onBackPressedAction();
            }

            @Override
            public void onRightObjClicked() {
            }
        });

        binding.book.setOnClickListener(mOnExploreButtonClicked);

        reviewsAdapter = new ReviewsRecyclerAdapter();
        binding.recyclerView.setAdapter(reviewsAdapter);
        binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(this));

        reviewsWithLabels = new ArrayList<>();
    }

    /**
     * Requests one page of 20 reviews; every page's result goes to onReviewsRequestResult.
     */
    private void getReviews(int page, boolean showDialog) {
        if (showDialog) {
            showProgressDialog();
        }

        GetCustomerReviewsRequest request = getRequestEndpoint(GetCustomerReviewsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(page, 20), onReviewsRequestResult);
    }

    /**
     * String items are drawn as label TextViews and ReviewDetailed items as ReviewItemViews;
     * String.class tells the base adapter which items are labels.
     */
    private class ReviewsRecyclerAdapter extends LabelsRecyclerAdapter<String, ReviewDetailed, TextView, ReviewItemView> {

        public ReviewsRecyclerAdapter() {
            super(String.class, false, false);
        }

        @Override
        public TextView createLabelItem() {
            TextView label = new AppCompatTextView(UserReviewsActivity.this);
            label.setTextAppearance(R.style.GrayLabel);
            // 24dp padding on the left, top and right and 16dp at the bottom.
            label.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_24dp),
                    getResources().getDimensionPixelSize(R.dimen.offset_24dp),
                    getResources().getDimensionPixelSize(R.dimen.offset_24dp),
                    getResources().getDimensionPixelSize(R.dimen.offset_16dp));
            label.setGravity(Gravity.CENTER_VERTICAL);
            return label;
        }

        @Override
        public void onBindLabelItem(TextView labelView, int position, String label) {
            labelView.setText(label);
        }

        @Override
        public ReviewItemView createItem() {
            ReviewItemView reviewItemView = new ReviewItemView(UserReviewsActivity.this);
            reviewItemView.setReviewItemListener(reviewItemListener);
            return reviewItemView;
        }

        @Override
        public void onBindItem(ReviewItemView reviewItemView, int position, ReviewDetailed reviewDetailed) {
            reviewItemView.assignReview(reviewDetailed, position);
        }
    }

}
