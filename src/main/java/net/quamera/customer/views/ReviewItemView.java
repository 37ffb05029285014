/*
 * Renders one review in a list: business logo, name and address, star rank, date, review text,
 * services, staff and the business's reply. Each assignReview call sets visibility per section, so
 * a reused view shows no stale sections. A review id of 0 marks a business not yet reviewed: only
 * the add action is shown, in place of the rank, date, text, edit and book-again controls. Taps
 * are forwarded to ReviewItemListener along with the review and the list index stored by
 * assignReview; business taps send the business id.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import net.quamera.common.base.utils.StringUtils;
import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.localization.LocalizationHelper;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.lib.data.cust.review.BusinessSimplified;
import net.quamera.customer.lib.data.cust.review.ReviewDetailed;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.utils.NamedObjectUtils;

public class ReviewItemView extends LinearLayout {

    private RoundImageView mBusinessLogoView;
    private TextView mBusinessName;
    private TextView mBusinessAddress;
    private ReviewMarkView mRankView;
    private TextView reviewDateView;
    private View editView;
    private View addView;

    private TextView reviewView;
    private View mBusinessReplyLayout;
    private TextView mBusinessReplyNameView;
    private TextView mBusinessReplyDateView;
    private TextView mBusinessReplyContentView;
    private View verifiedView;
    private View bookAgainView;
    private TextView servicesView;
    private TextView staffersView;
    private View moreView;

    /**
     * Holds the review last passed to assignReview. It is null until then, which the click
     * handlers check.
     */
    private ReviewDetailed mReview;

    /**
     * The list position of that review, passed back with expand requests.
     */
    private int index = 0;

    private ReviewItemListener mReviewItemListener;

    public ReviewItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public ReviewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ReviewItemView(Context context) {
        super(context);
        initView();
    }

    /**
     * Inflation must come before findViews, and findViews before confView, since each step uses
     * the views from the step before it.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_review_item, this, true);
        findViews();
        confView();
    }

    private void findViews() {
        mBusinessLogoView = findViewById(R.id.reviewBusinessLogo);
        mBusinessName = findViewById(R.id.reviewBusinessName);
        mBusinessAddress = findViewById(R.id.reviewBusinessAddress);
        mRankView = findViewById(R.id.reviewRank);
        reviewDateView = findViewById(R.id.date);
        editView = findViewById(R.id.edit);
        addView = findViewById(R.id.add);
        reviewView = findViewById(R.id.review);
        mBusinessReplyLayout = findViewById(R.id.reviewBusinessReplyLayout);
        mBusinessReplyNameView = findViewById(R.id.reviewBusinessReplyNameView);
        mBusinessReplyDateView = findViewById(R.id.reviewBusinessReplyDateView);
        mBusinessReplyContentView = findViewById(R.id.reviewBusinessReplyContentView);
        verifiedView = findViewById(R.id.verified);
        bookAgainView = findViewById(R.id.bookAgain);
        servicesView = findViewById(R.id.services);
        staffersView = findViewById(R.id.staffers);
        moreView = findViewById(R.id.more);
    }

    private void confView() {
        // mOnBusinessClickListener is set by a field initializer, which runs before the
        // constructor body, so it is already assigned here.
        mBusinessLogoView.setOnClickListener(mOnBusinessClickListener);
        mBusinessName.setOnClickListener(mOnBusinessClickListener);
        mBusinessAddress.setOnClickListener(mOnBusinessClickListener);

        bookAgainView.setOnClickListener(mOnBusinessClickListener);
        // Edit and add both report onReviewClicked; the review id decides which of the two is
        // visible.
        editView.setOnClickListener(v -> {
            if (mReviewItemListener != null && mReview != null) {
                mReviewItemListener.onReviewClicked(mReview);
            }
        });
        addView.setOnClickListener(v -> {
            if (mReviewItemListener != null && mReview != null) {
                mReviewItemListener.onReviewClicked(mReview);
            }
        });

        // Both the more link and the review text ask the listener to expand, always passing true.
        // The expanded flag on the review decides the line limit on the next assignReview.
        moreView.setOnClickListener(v -> {
            if (mReviewItemListener != null) {
                mReviewItemListener.onExpandReviewClicked(mReview, index, true);
            }
        });
        reviewView.setOnClickListener(v -> {
            if (mReviewItemListener != null) {
                mReviewItemListener.onExpandReviewClicked(mReview, index, true);
            }
        });
    }

    /**
     * Requires a non-null review, since getBusiness is called on it directly. The position is
     * stored so that callbacks can identify the row.
     */
    public void assignReview(ReviewDetailed reviewDetailed, int position) {
        mReview = reviewDetailed;
        index = position;

        // Business.
        BusinessSimplified businessSimplified = mReview.getBusiness();

        // Without a business, the logo, name and address are left untouched and keep what they
        // showed before.
        if (businessSimplified != null) {
            // An empty thumbnail falls back to the default logo resource; the same drawable is
            // passed as the fallback when loading a URL.
            if (!StringJavaUtils.isNullOrEmpty(businessSimplified.getThumbnailPhoto())) {
                mBusinessLogoView.setImage(businessSimplified.getThumbnailPhoto(), R.drawable.business_logo_default);
            }
            else {
                mBusinessLogoView.setImageResource(R.drawable.business_logo_default);
            }
            mBusinessName.setText(businessSimplified.getName());
            mBusinessAddress.setText(businessSimplified.getFullAddress());
        }

        // Rank and logos.
        if (mReview.getId() != 0) {
            reviewDateView.setVisibility(View.VISIBLE);
            mRankView.setVisibility(View.VISIBLE);

            mRankView.setMark(mReview.getRank());

            reviewDateView.setText(LocalizationHelper.formatMediumDate(mReview.getCreatedAsDate()));

            // Collapsed reviews show at most four lines; expanded ones have no limit.
            if (reviewDetailed.getExpanded()) {
                reviewView.setMaxLines(Integer.MAX_VALUE);
            }
            else {
                reviewView.setMaxLines(4);
            }

            reviewView.setText(mReview.getReview());
            reviewView.setVisibility(View.VISIBLE);
            editView.setVisibility(View.VISIBLE);
            addView.setVisibility(View.GONE);
            bookAgainView.setVisibility(View.VISIBLE);
            // Ellipsis can only be measured after the text is laid out, so the check is posted to
            // run after layout. The more link appears only when the text was cut off.
            reviewView.post(() -> {
                boolean textLineTooLong = UiUtils.isTextViewEllipsized(reviewView);
                if (textLineTooLong) {
                    moreView.setVisibility(View.VISIBLE);
                }
                else {
                    moreView.setVisibility(View.GONE);
                }
            });
        }
        else {
            // No review yet: everything except the add action is hidden, including the more link,
            // so a recycled row cannot keep one.
            reviewDateView.setVisibility(View.GONE);
            mRankView.setVisibility(View.GONE);
            editView.setVisibility(View.GONE);
            addView.setVisibility(View.VISIBLE);
            bookAgainView.setVisibility(View.GONE);
            reviewView.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);
        }
        // The verified badge requires the verified flag and a user with a non-null id.
        ViewKt.setVisible(verifiedView, mReview.getVerified() && mReview.getUser() != null && mReview.getUser().getId() != null);

        // Services.
        if (mReview.getServices() != null && !mReview.getServices().isEmpty()) {
            servicesView.setVisibility(View.VISIBLE);
            servicesView.setText(NamedObjectUtils.getNameFromNamedObjects(mReview.getServices()));
        }
        else {
            servicesView.setVisibility(View.GONE);
        }

        // Staff.
        if (mReview.getStaff() != null && !mReview.getStaff().isEmpty()) {
            staffersView.setVisibility(View.VISIBLE);
            // The staff names are joined and inserted into the review_service_by format string.
            staffersView.setText(StringUtils.formatSafe(getResources().getString(R.string.review_service_by),
                    NamedObjectUtils.getNameFromNamedObjects(mReview.getStaff())));
        }
        else {
            staffersView.setVisibility(View.GONE);
        }

        // Business reply.
        if (StringJavaUtils.isNullOrEmpty(mReview.getReplyContent())) {
            mBusinessReplyLayout.setVisibility(View.GONE);
        }
        else {
            mBusinessReplyLayout.setVisibility(View.VISIBLE);

            // The reply is attributed to the business name, or left blank when there is no
            // business.
            mBusinessReplyNameView.setText(businessSimplified != null ? businessSimplified.getName() : "");
            // The reply date line is blank when the review has no reply update time.
            mBusinessReplyDateView.setText(null == mReview.getReplyUpdatedOnAsDate() ? "" :
                    StringUtils.formatSafe(getContext().getString(R.string.review_replied),
                            LocalizationHelper.formatMediumDate(mReview.getReplyUpdatedOnAsDate())));
            mBusinessReplyContentView.setText(mReview.getReplyContent());
        }
    }

    private View.OnClickListener mOnBusinessClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Reports only the business id, and only when a listener, a review and a business are
            // all present.
            if (mReviewItemListener != null && mReview != null && mReview.getBusiness() != null) {
                mReviewItemListener.onBusinessClicked(mReview.getBusiness().getId());
            }
        }
    };

    public void setReviewItemListener(ReviewItemListener reviewItemListener) {
        mReviewItemListener = reviewItemListener;
    }

    public interface ReviewItemListener {
        void onReviewClicked(ReviewDetailed review);

        void onBusinessClicked(int businessId);

        void onExpandReviewClicked(ReviewDetailed reviewDetailed, int index, boolean state);
    }
}
