/*
 * Lists a business's reviews below a summary header, and shows an empty layout with optional
 * add-review and book buttons when there are none. addReviews stores the rating figures that the
 * header reads and appends each page to one review list that the adapter displays. The caller sets
 * up paging through configureOnScrollUpdates and notifyItemsLoaded. Because the adapter has a
 * header, each review sits one adapter position after its list index, which updateReview and
 * updateReviewWithFeedback allow for. Button clicks and per-review actions go to the single
 * Listener.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.g_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import net.quamera.customer.R;
import net.quamera.customer.adapters.SimpleRecyclerAdapter;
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

public class BusinessReviewsView extends LinearLayout {

	private BusinessReviewsRecyclerAdapter mBusinessReviewsRecyclerAdapter;

	/**
	 * After the first non-empty addReviews this is the caller's own list object, not a copy, so
	 * later pages and reset change that list.
	 */
	private List<ReviewDetailed> mReviews;

	/**
	 * These figures feed only the header and are overwritten on every addReviews call.
	 */
	private int mReviewsCount;
	private int mReviewsStars;
	private float mReviewsRank;
	private Listener listener;
	private ViewBusinessReviewsBinding binding;
	private NavigationBarHeightItemDecoration navigationBarHeightItemDecoration;
	private Double googleRating;
	private Integer googleCount;
	private ReviewNumPerRank reviewNumPerRank;
	private Double yelpRating;
	private Integer yelpCount;
	/**
	 * addReviews reads this to decide whether to show the book button, so setCustomerInfo must be
	 * called first for that choice to take it into account.
	 */
	private CustomerInfo mCustomerInfo;

	public interface Listener extends ReviewView.ReviewListener {
		void onAddReviewClicked();

		void onShowServices();
	}

	private class BusinessReviewsRecyclerAdapter extends SimpleRecyclerAdapter<ReviewDetailed, ReviewView> {

		private BusinessReviewsRecyclerAdapter() {
			super(BusinessReviewsView.this.getContext());
			// The header takes adapter position 0, which is why review positions are shifted by
			// one elsewhere in this class.
			setHeader(() -> new BusinessReviewsHeaderView(getContext()));
		}

		@Override
		public void bindItemView(ReviewView view, ReviewDetailed item, int position) {
			view.assign(item, position);
		}

		@Override
		public ReviewView createItemView() {
			ReviewView v = new ReviewView(getContext());
			// Each item view gets the listener held at the moment it is created; a listener set
			// later reaches only views created after that.
			v.setReviewListener(BusinessReviewsView.this.listener);
			return v;
		}

		@Override
		protected void bindHeaderView(View view) {
			((BusinessReviewsHeaderView) view).assign(mReviewsRank, mReviewsStars, mReviewsCount, googleRating, googleCount,
					yelpRating, yelpCount, reviewNumPerRank);

		}
	}

	public BusinessReviewsView(Context context) {
		super(context);
		init();
	}

	public BusinessReviewsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BusinessReviewsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		binding = (ViewBusinessReviewsBinding) g_2.f(LayoutInflater.from(getContext()), R.layout.view_business_reviews, this, true);
		mBusinessReviewsRecyclerAdapter = new BusinessReviewsRecyclerAdapter();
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
	 * A total of zero shows the empty layout and leaves the review list untouched. Otherwise the
	 * page is appended, and the adapter receives the accumulated list and the total. The book
	 * button appears only when services can be shown and the customer is either unknown or cannot
	 * add a review.
	 */
	public void addReviews(List<ReviewDetailed> reviews, int totalReviewsCount, Integer reviewsStars,
						   Float reviewsRank, Double googleRating, Integer googleCount,
						   Double yelpRating, Integer yelpCount, ReviewNumPerRank reviewNumPerRank, boolean canShowServices) {
		this.googleRating = googleRating;
		this.googleCount = googleCount;
		this.yelpRating = yelpRating;
		this.yelpCount = yelpCount;
		// Null stars or rank become 0, so the header always receives numbers.
		this.mReviewsStars = (reviewsStars == null) ? 0 : reviewsStars;
		this.mReviewsRank = (reviewsRank == null) ? 0 : reviewsRank;
		this.mReviewsCount = totalReviewsCount;
		this.reviewNumPerRank = reviewNumPerRank;
		if (totalReviewsCount == 0) {
			binding.emptyLayout.setVisibility(VISIBLE);
			binding.recyclerView.setVisibility(GONE);
			if ((mCustomerInfo == null || !mCustomerInfo.canAddReview()) && canShowServices) {
				binding.book.setVisibility(VISIBLE);
			}
		} else {
			if (mReviews == null) {
				mReviews = reviews;
			} else {
				mReviews.addAll(reviews);
			}

			mBusinessReviewsRecyclerAdapter.setItems(mReviews, mReviewsCount);
			binding.emptyLayout.setVisibility(GONE);
			binding.recyclerView.setVisibility(VISIBLE);
		}
	}

	/**
	 * Applies the inset to the bottom margins of both buttons, with the 24dp dimension given for
	 * the book button, then rebinds every item so the bottom decoration uses the new inset.
	 */
	public void applyInsetBottom(int inset) {
		UiUtils.setMarginBottom(binding.book, R.dimen.offset_24dp, inset);
		UiUtils.setMarginBottom(binding.addReview, 0, inset);
		navigationBarHeightItemDecoration.setInsetBottom(inset);
		mBusinessReviewsRecyclerAdapter.notifyDataSetChanged();
	}

	public void configureOnScrollUpdates(boolean configure, int elementsBufferSize, int totalItemsCount, int presentItemsCount,
										 UpdateOnScrollRecyclerView.UpdateOnScrollListener updateOnScrollListener) {
		binding.recyclerView.configureOnScrollUpdates(configure, elementsBufferSize, totalItemsCount,
				presentItemsCount, updateOnScrollListener);
	}

	/**
	 * Reports the adapter's current item count as the number loaded.
	 */
	public void notifyItemsLoaded() {
		binding.recyclerView.notifyItemsLoaded(binding.recyclerView.getAdapter().getItemCount());
	}

	/**
	 * Empties the list in place rather than dropping it, so the next addReviews appends to the
	 * same list object; the recycler's paging state is reset as well.
	 */
	public void reset() {
		if (mReviews != null) {
			mReviews.clear();
		}
		binding.recyclerView.resetState();
	}

	/**
	 * The add-review area shows only when the customer can add a review. Inside it, the last visit
	 * date and a top line background appear only when the last appointment has a booking date.
	 */
	public void setCustomerInfo(CustomerInfo customerInfo) {
		this.mCustomerInfo = customerInfo;
		if (customerInfo != null && customerInfo.canAddReview()) {
			binding.addReviewLayout.setVisibility(VISIBLE);
			if (customerInfo.getLastAppointment() != null && customerInfo.getLastAppointment().getBookedFromAsDate() != null) {
				binding.lastVisitLayout.setVisibility(VISIBLE);
				ContextUtils.setBackgroundResource(binding.addReviewLayout, R.drawable.top_line_background);
				binding.lastVisit.setText(LocalizationHelper.formatMediumDate(
						customerInfo.getLastAppointment().getBookedFromAsDate()));
			} else {
				binding.lastVisitLayout.setVisibility(GONE);
				ContextUtils.setBackgroundResource(binding.addReviewLayout, 0);
			}
		} else {
			binding.addReviewLayout.setVisibility(GONE);
		}
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Adds one for the header: review index 3 is refreshed and scrolled to the top at adapter
	 * position 4.
	 */
	public void updateReview(int reviewPosition) {
		mBusinessReviewsRecyclerAdapter.notifyItemChanged(reviewPosition + 1);
		LinearLayoutManager mgr = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
		mgr.scrollToPositionWithOffset(reviewPosition + 1, 0);
	}

	/**
	 * Writes the feedback into the stored review before refreshing, so the rebind reads the new
	 * values; the position must be a valid index into the review list.
	 */
	public void updateReviewWithFeedback(int reviewPosition, Feedback userFeedback, FeedbackStatus newFeedbackStatus) {
		mReviews.get(reviewPosition).setFeedback(userFeedback);
		mReviews.get(reviewPosition).setFeedbackStatus(newFeedbackStatus);
		mBusinessReviewsRecyclerAdapter.notifyItemChanged(reviewPosition + 1);
	}
}
