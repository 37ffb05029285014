/*
 * Renders one review: its mark, text capped at four lines until expanded, services and staff, a
 * grid of photo thumbnails, the business reply, helpful-vote counts, and an author line with a
 * verified badge. The logged-in account decides whether the row offers report or edit. Taps go
 * through one shared click listener, or a per-photo listener, to the ReviewListener set by the
 * host. The callbacks carry the review and the index stored by the last assign. Expansion and
 * votes are not applied here; only the new wanted state is reported, and nothing happens until a
 * listener is set.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.d1_2;
import androidx.gridlayout.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

import net.quamera.common.base.utils.ThumbnailsUtils;
import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.lib.data.cust.review.Feedback;
import net.quamera.customer.lib.data.cust.review.ReviewDetailed;
import net.quamera.customer.lib.data.cust.review.ReviewPhoto;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.utils.GlideModule;
import net.quamera.customer.utils.LocalizationHelper;
import net.quamera.customer.utils.NamedObjectUtils;
import net.quamera.customer.utils.UiUtils;

public class ReviewView extends LinearLayout {

	/**
	 * Copied from the review on each assign; the more button reports its inverse as the new wanted
	 * state.
	 */
	private boolean mExpanded;
	/**
	 * Row position given to assign and handed back unchanged in the callbacks that take an index.
	 */
	private int mIndex;
	private ReviewDetailed mReviewDetailed;
	private ReviewListener mReviewListener;

	private TextView mBusinessReplyContentView;
	private View mBusinessReplyLayout;
	private TextView mBusinessReplyDateView;
	private TextView mBusinessReplyNameView;
	private TextView mContentView;
	private TextView mHelpfulNoButton;
	private TextView mHelpfulYesButton;
	private TextView mMoreButton;
	private ReviewMarkView mReviewMarkView;
	private GridLayout mPhotosContainer;
	private TextView servicesView, staffersView;
	private TextView nameAndDateView;
	private View mVerifiedView, editView, reportView;

	/**
	 * One listener serves the row and its clickable children and tells them apart by view id.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (mReviewListener != null) {
				if (v.getId() == mHelpfulYesButton.getId()) {
					// Tapping the vote already chosen sends null to clear it; otherwise that vote
					// is sent. E.g. with YES current, tapping yes sends null and tapping no sends
					// NO.
					Feedback feedback = Feedback.YES.equals(mReviewDetailed.getFeedback()) ? null : Feedback.YES;
					mReviewListener.onIsHelpfulClicked(mReviewDetailed, mIndex, feedback);
				} else if (v.getId() == mHelpfulNoButton.getId()) {
					Feedback feedback = Feedback.NO.equals(mReviewDetailed.getFeedback()) ? null : Feedback.NO;
					mReviewListener.onIsHelpfulClicked(mReviewDetailed, mIndex, feedback);
				} else if (v.getId() == mMoreButton.getId()) {
					// Asks for a toggle by sending the opposite of the expanded state stored at
					// the last assign.
					mReviewListener.onExpandReviewClicked(mReviewDetailed, mIndex, !mExpanded);
				} else if (v.getId() == reportView.getId()) {
					mReviewListener.onReportClicked(mReviewDetailed.getId());
				} else if (v.getId() == mMoreButton.getId()) {
					if (!mExpanded) {
						mReviewListener.onExpandReviewClicked(mReviewDetailed, mIndex, true);
					}
				} else if (v.getId() == mVerifiedView.getId() || v.getId() == nameAndDateView.getId()) {
					// The badge and the name line react only for verified reviews, and they pass
					// the name line's screen rectangle even when the badge was tapped.
					if (mReviewDetailed != null && mReviewDetailed.getVerified()) {
						mReviewListener.onVerifiedClicked(UiUtils.getViewLocationOnScreen(nameAndDateView));
					}
				} else if (v.getId() == editView.getId()) {
					mReviewListener.onEditClicked(mReviewDetailed, mIndex);
				}
			}
		}
	};

	/**
	 * Callbacks for the user actions on a review; each carries the review or its id and, where
	 * relevant, the row index from assign.
	 */
	public interface ReviewListener {
		void onEditClicked(ReviewDetailed reviewDetailed, int index);

		void onExpandReviewClicked(ReviewDetailed reviewDetailed, int index, boolean expanded);

		void onIsHelpfulClicked(ReviewDetailed reviewDetailed, int index, Feedback feedback);

		/**
		 * photos holds the review's unmodified photo URLs in order, and views holds the grid's
		 * current children in the order they were added, so photoIndex points into both.
		 */
		void onPhotoClicked(int reviewId, int photoIndex, ArrayList<String> photos, List<View> views);

		void onReportClicked(Integer id);

		void onVerifiedClicked(Rect locationOnScreen);
	}

	public ReviewView(Context context) {
		super(context);
		init(null);
	}

	public ReviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public ReviewView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	/**
	 * Listeners are registered on the row and on the children found in findViews, so this must run
	 * after findViews.
	 */
	private void confViews(AttributeSet attrs) {

		// Set listeners
		this.setOnClickListener(mOnClickListener);
		mHelpfulYesButton.setOnClickListener(mOnClickListener);
		mHelpfulNoButton.setOnClickListener(mOnClickListener);
		mMoreButton.setOnClickListener(mOnClickListener);
		reportView.setOnClickListener(mOnClickListener);
		mVerifiedView.setOnClickListener(mOnClickListener);
		nameAndDateView.setOnClickListener(mOnClickListener);
		editView.setOnClickListener(mOnClickListener);
	}

	private void findViews() {
		mReviewMarkView = findViewById(R.id.reviewMarkView);
		nameAndDateView = findViewById(R.id.nameAndDate);
		mContentView = findViewById(R.id.reviewContentView);
		mPhotosContainer = findViewById(R.id.reviewPhotosContainer);
		mBusinessReplyLayout = findViewById(R.id.reviewBusinessReplyLayout);
		mBusinessReplyNameView = findViewById(R.id.reviewBusinessReplyNameView);
		mBusinessReplyDateView = findViewById(R.id.reviewBusinessReplyDateView);
		mBusinessReplyContentView = findViewById(R.id.reviewBusinessReplyContentView);
		mHelpfulYesButton = findViewById(R.id.reviewHelpfulYes);
		mHelpfulNoButton = findViewById(R.id.reviewHelpfulNo);
		mMoreButton = findViewById(R.id.reviewMoreButton);
		mVerifiedView = findViewById(R.id.reviewVerified);
		reportView = findViewById(R.id.report);
		servicesView = findViewById(R.id.services);
		staffersView = findViewById(R.id.staffers);
		editView = findViewById(R.id.edit);
	}

	/**
	 * Inflation, lookup, then listener setup; each step uses the views produced by the one before
	 * it.
	 */
	private void init(AttributeSet attrs) {

		// Inflate main layout
		LayoutInflater.from(getContext()).inflate(R.layout.view_review, this, true);

		findViews();

		confViews(attrs);
	}

	/**
	 * Rebinds every part from reviewDetailed, showing or hiding each optional section explicitly
	 * so nothing carries over from an earlier call on the same view. The feedback status and the
	 * user must not be null, since both are dereferenced without checks.
	 */
	public void assign(ReviewDetailed reviewDetailed, int index) {

		mIndex = index;
		mReviewDetailed = reviewDetailed;
		mExpanded = reviewDetailed.getExpanded();

		mReviewMarkView.setMark(reviewDetailed.getRank());
		// Expanded reviews show all lines; collapsed ones are capped at four, the cap that the
		// later ellipsis check measures against.
		if (mExpanded) {
			mContentView.setMaxLines(Integer.MAX_VALUE);
		} else {
			mContentView.setMaxLines(4);
		}
		mContentView.setText(reviewDetailed.getReview());
		// The services row shows only for a non-empty list; null and empty are treated the same.
		if (reviewDetailed.getServices() != null && !reviewDetailed.getServices().isEmpty()) {
			servicesView.setVisibility(VISIBLE);
			servicesView.setText(NamedObjectUtils.getNameFromNamedObjects(reviewDetailed.getServices()));
		} else {
			servicesView.setVisibility(GONE);
		}
		if (reviewDetailed.getStaff() != null && !reviewDetailed.getStaff().isEmpty()) {
			staffersView.setVisibility(VISIBLE);
			staffersView.setText(StringUtils.formatSafe(getResources().getString(R.string.review_service_by), NamedObjectUtils.getNameFromNamedObjects(reviewDetailed.getStaff())));
		} else {
			staffersView.setVisibility(GONE);
		}

		// Clearing first matters because assign can run again on the same view; without it,
		// earlier thumbnails would stay and the new ones would be added after them.
		mPhotosContainer.removeAllViews();
		if (reviewDetailed.getPhotos() != null) {
			int offset = getResources().getDimensionPixelOffset(R.dimen.offset_8dp);
			int size = getResources().getDimensionPixelSize(R.dimen.height_54dp);
			int count = reviewDetailed.getPhotos().size();
			// Columns = (screen width - 2 x 24dp) / 54dp, reduced one at a time until the tiles plus
			// the 8dp gaps between them fit. E.g. at 1px per dp, a 372px screen leaves 324px: 6
			// columns need 6x54 + 5x8 = 364, so 5 are used (310).
			int columnsCount = (UiUtils.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.offset_24dp) * 2) / size;
			while (UiUtils.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.offset_24dp) * 2 - ((size * columnsCount) + ((columnsCount - 1) * offset)) < 0) {
				columnsCount--;
			}
			mPhotosContainer.setColumnCount(columnsCount);
			// With a null photo list the grid stays empty after the clear above.
			for (int i = 0; i < count; i++) {
				SingleRoundCornerImageView imageView = new SingleRoundCornerImageView(getContext());
				// The formatted string combines the review id and the photo index, so it differs
				// for every thumbnail of every review.
				d1_2.M0(imageView, StringUtils.formatSafe(getContext().getString(R.string.review_image_transition), reviewDetailed.getId(),
						i));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setRoundCorners(true);
				imageView.setOnClickListener(new PhotosClickListener(i));
				// The grid loads a square thumbnail variant of each URL, while the photo click
				// listener passes the unmodified URLs.
				GlideModule.load(getContext(), ThumbnailsUtils.a(reviewDetailed.getPhotos().get(i).getUrl(), ThumbnailsUtils.ThumbnailType.SQUARE), imageView);
				GridLayout.o_2 params = new GridLayout.o_2();
				params.height = getResources().getDimensionPixelSize(R.dimen.height_54dp);
				params.width = getResources().getDimensionPixelSize(R.dimen.height_54dp);
				// i % columnsCount and floor(i / columnsCount) are the photo's column and row;
				// e.g. with 5 columns, photo 7 is at column 2, row 1.
				params.b = GridLayout.G(i % columnsCount, 1f);
				params.a = GridLayout.F((int) Math.floor((double) i / columnsCount));
				// Only tiles after the first in their row get a left gap, so a row's tiles and
				// gaps match the width worked out above.
				if (i % columnsCount == 0) {
					params.leftMargin = 0;
				} else {
					params.leftMargin = offset;
				}
				// Rows after the first are spaced by the 8dp offset; the first row gets twice that
				// as its top margin.
				if ((int) Math.floor((double) i / columnsCount) != 0) {
					params.topMargin = offset;
				}else{
					params.topMargin = offset*2;
				}
				mPhotosContainer.addView(imageView, params);
			}
		}

		// The reply section depends only on the reply content; a missing business or reply date
		// just leaves that label empty.
		if (StringUtils.isNullOrEmpty(reviewDetailed.getReplyContent())) {
			mBusinessReplyLayout.setVisibility(GONE);
		} else {
			mBusinessReplyLayout.setVisibility(VISIBLE);
			mBusinessReplyNameView.setText(reviewDetailed.getBusiness() != null ? reviewDetailed.getBusiness().getName() : "");
			mBusinessReplyDateView.setText(reviewDetailed.getReplyUpdatedOnAsDate() == null ? "" : StringUtils.formatSafe(getContext().getString(R.string.review_replied),
					LocalizationHelper.formatMediumDate(reviewDetailed.getReplyUpdatedOnAsDate())));
			mBusinessReplyContentView.setText(reviewDetailed.getReplyContent());
		}

		// Set 'is helpful'
		mHelpfulYesButton.setText(String.valueOf(reviewDetailed.getFeedbackStatus().getYesCount()));
		mHelpfulNoButton.setText(String.valueOf(reviewDetailed.getFeedbackStatus().getNoCount()));
		// Selection marks the user's current vote; at most one button is selected because feedback
		// holds a single value.
		mHelpfulYesButton.setSelected(Feedback.YES.equals(reviewDetailed.getFeedback()));
		mHelpfulNoButton.setSelected(Feedback.NO.equals(reviewDetailed.getFeedback()));

		// Set expand less/more button
		if (mExpanded) {
			mMoreButton.setVisibility(GONE);
		} else {
			// Ellipsis can only be measured after layout, so the check is posted to the text
			// view's queue; the more button appears only when the four-line cap actually cut the
			// text.
			mContentView.post(() -> {
				if (UiUtils.isTextViewEllipsized(mContentView)) {
					mMoreButton.setVisibility(VISIBLE);
				} else {
					mMoreButton.setVisibility(GONE);
				}
			});
		}

		String createdMonthAndYear = LocalizationHelper.formatMediumDate(reviewDetailed.getCreatedAsDate());
		// With nobody logged in, every review shows the author's first name and a report button.
		if (QuameraApplication.getLoggedInAccount() == null) {
			nameAndDateView.setText(StringUtils.format2ValuesWithDot(reviewDetailed.getUser().getFirstName(), createdMonthAndYear));
			reportView.setVisibility(VISIBLE);
			editView.setVisibility(GONE);
		} else {
			// The user's own review is labelled with the you string and offers edit instead of
			// report; a null author id is treated as someone else's review.
			if (reviewDetailed.getUser().getId() != null && reviewDetailed.getUser().getId().equals(QuameraApplication.getLoggedInAccount().getId())) {
				nameAndDateView.setText(StringUtils.format2ValuesWithDot(getResources().getString(R.string.you), createdMonthAndYear));
				reportView.setVisibility(GONE);
				editView.setVisibility(VISIBLE);
			} else {
				nameAndDateView.setText(StringUtils.format2ValuesWithDot(reviewDetailed.getUser().getFirstName(), createdMonthAndYear));
				reportView.setVisibility(VISIBLE);
				editView.setVisibility(GONE);
			}
		}
		// Unverified reviews use INVISIBLE rather than GONE, so the badge keeps its space in the
		// layout.
		if (reviewDetailed.getVerified()) {
			mVerifiedView.setVisibility(VISIBLE);
		} else {
			mVerifiedView.setVisibility(INVISIBLE);
		}
	}

	/**
	 * Each thumbnail gets its own instance holding its index. Its mIndex hides the outer row
	 * index, so onPhotoClicked receives the photo position, not the row.
	 */
	private  class PhotosClickListener implements OnClickListener {
		int mIndex;

		private PhotosClickListener(int i) {
			this.mIndex = i;
		}

		@Override
		public void onClick(View v) {
			if (mReviewListener != null) {
				// Both lists are built at tap time from the review bound now, so they follow the
				// latest assign.
				ArrayList<String> photos = new ArrayList<>(mReviewDetailed.getPhotos().size());
				for (int i = 0; i < mReviewDetailed.getPhotos().size(); i++) {
					photos.add(mReviewDetailed.getPhotos().get(i).getUrl());
				}
				List<View> views = new ArrayList<>();
				for (int i = 0; i < mPhotosContainer.getChildCount(); i++) {
					views.add(mPhotosContainer.getChildAt(i));
				}
				mReviewListener.onPhotoClicked(mReviewDetailed.getId(), mIndex, photos, views);
			}
		}
	}

	/**
	 * Can be set before or after assign; while it is null, every tap does nothing.
	 */
	public void setReviewListener(ReviewListener reviewListener) {
		mReviewListener = reviewListener;
	}
}
