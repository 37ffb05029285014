/*
 * Fills a header with a business's own average rank, its mark and its review count, then picks
 * what shows under a divider. Google and Yelp ranks show when at least one of them qualifies;
 * otherwise a per-rank breakdown shows when one is given; otherwise neither shows. All child views
 * come from a binding that every constructor creates before assign can be used. Each call sets the
 * visibility of every optional section again, but the count text changes only when a count is
 * passed.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.g_2;

import kq.d_2;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewBusinessReviewsHeaderBinding;
import net.quamera.customer.lib.data.cust.review.ReviewNumPerRank;
import net.quamera.customer.lib.utils.DoubleUtils;
import net.quamera.customer.lib.utils.StringUtils;

public class BusinessReviewsHeaderView extends LinearLayout {


	/**
	 * Created once in init with this view as its attached parent, so every call to assign writes
	 * into the same inflated children.
	 */
	private ViewBusinessReviewsHeaderBinding binding;

	public BusinessReviewsHeaderView(Context context) {
		super(context);
		init();
	}

	public BusinessReviewsHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}


	public BusinessReviewsHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}


	private void init() {
		binding = g_2.f(LayoutInflater.from(getContext()), R.layout.view_business_reviews_header, this, true);
	}

	public void assign(float business_rank, int mark, Integer review_count, Double google_rank, Integer google_review_count, Double yelp_rank, Integer yelp_review_count, ReviewNumPerRank reviewNumPerRank) {
		// The business rank is shown with one digit after the decimal separator of the app's
		// locale, e.g. 4.67 becomes 4.7.
		binding.rank.setText(StringUtils.formatSafe(QuameraApplication.getLocale(), "%.01f", business_rank));
		binding.mark.setMark(mark);
		// A null count leaves the count text as it was; otherwise the plural review phrase for the
		// count is put into the reviews-based template.
		if (review_count != null) {
			binding.count.setText(StringUtils.formatSafe(getResources().getString(R.string.business_details_reviews_based), getResources().getQuantityString(R.plurals.review, review_count, review_count)));
		}
		// Set by either qualifying external source and then used to decide which section shows
		// under the divider.
		boolean hasExternalReviews = false;
		// Google shows only when its rank passes DoubleUtils.isMoreThanZero and its count passes
		// the second check against 0; otherwise its rank layout and count line are both hidden.
		if (DoubleUtils.isMoreThanZero(google_rank) && d_2.e(google_review_count, 0)) {
			binding.googleRankLayout.setVisibility(VISIBLE);
			binding.googleCount.setVisibility(VISIBLE);
			binding.googleRank.setText(StringUtils.formatSafe(QuameraApplication.getLocale(), "%.01f", google_rank));
			// The count line is the source name and the plural review count joined by a bullet.
			binding.googleCount.setText(StringUtils.formatSafe("%s \u2022 %s", getContext().getString(R.string.google), getResources().getQuantityString(R.plurals.review, google_review_count, google_review_count)));
			hasExternalReviews = true;
		} else {
			binding.googleRankLayout.setVisibility(GONE);
			binding.googleCount.setVisibility(GONE);
		}
		// Same rule as Google but checked on its own, so either, both or neither source can show.
		if (DoubleUtils.isMoreThanZero(yelp_rank) && d_2.e(yelp_review_count, 0)) {
			binding.yelpRankLayout.setVisibility(VISIBLE);
			binding.yelpCount.setVisibility(VISIBLE);
			binding.yelpRank.setText(StringUtils.formatSafe(QuameraApplication.getLocale(), "%.01f", yelp_rank));
			binding.yelpCount.setText(StringUtils.formatSafe("%s \u2022 %s", getContext().getString(R.string.yelp), getResources().getQuantityString(R.plurals.review, yelp_review_count, yelp_review_count)));
			hasExternalReviews = true;
		} else {
			binding.yelpRankLayout.setVisibility(GONE);
			binding.yelpCount.setVisibility(GONE);
		}
		// External ranks take priority: when any of them shows, the per-rank breakdown is hidden
		// even if one was passed.
		if (hasExternalReviews) {
			binding.divider.setVisibility(VISIBLE);
			binding.externalReviewsLayout.setVisibility(VISIBLE);
			binding.reviewNumPerRank.setVisibility(GONE);
		} else if (reviewNumPerRank != null) {
			binding.divider.setVisibility(VISIBLE);
			binding.reviewNumPerRank.setVisibility(VISIBLE);
			binding.reviewNumPerRank.assign(reviewNumPerRank);
			binding.externalReviewsLayout.setVisibility(GONE);
		} else {
			binding.divider.setVisibility(GONE);
			binding.externalReviewsLayout.setVisibility(GONE);
			binding.reviewNumPerRank.setVisibility(GONE);
		}
	}
}
