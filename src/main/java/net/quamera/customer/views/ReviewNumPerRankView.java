/*
 * Shows how many reviews fall under each of five ranks, as a count label and a proportional
 * progress bar for each rank. Construction inflates the layout into this view and looks up the ten
 * child views once. assign then fills them from a ReviewNumPerRank, or hides the whole view when
 * the five counts add up to zero.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.quamera.customer.R;
import net.quamera.customer.lib.data.cust.review.ReviewNumPerRank;

public class ReviewNumPerRankView extends LinearLayout {

	/**
	 * Smallest bar value for a rank with at least one review, so a rare rank still shows a sliver
	 * instead of truncating to nothing; ranks with no reviews get 0.
	 */
	private final int MIN_PROGRESS = 4;

	private ProgressBar mProgressRank1View;
	private ProgressBar mProgressRank2View;
	private ProgressBar mProgressRank3View;
	private ProgressBar mProgressRank4View;
	private ProgressBar mProgressRank5View;
	private TextView mCountRank1View;
	private TextView mCountRank2View;
	private TextView mCountRank3View;
	private TextView mCountRank4View;
	private TextView mCountRank5View;

	public ReviewNumPerRankView(Context context) {
		super(context);
		initView(null);
	}

	public ReviewNumPerRankView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public ReviewNumPerRankView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(attrs);
	}

	private void confView() {
	}

	/**
	 * Must run after inflation because these ids belong to the inflated layout; before that, every
	 * field would end up null.
	 */
	private void findViews() {
		mProgressRank1View = findViewById(R.id.progressBarRank1);
		mCountRank1View = findViewById(R.id.reviewCountRank1);
		mProgressRank2View = findViewById(R.id.progressBarRank2);
		mCountRank2View = findViewById(R.id.reviewCountRank2);
		mProgressRank3View = findViewById(R.id.progressBarRank3);
		mCountRank3View = findViewById(R.id.reviewCountRank3);
		mProgressRank4View = findViewById(R.id.progressBarRank4);
		mCountRank4View = findViewById(R.id.reviewCountRank4);
		mProgressRank5View = findViewById(R.id.progressBarRank5);
		mCountRank5View = findViewById(R.id.reviewCountRank5);
	}

	private void initView(AttributeSet attrs) {

		// Inflate main layout
		LayoutInflater.from(getContext()).inflate(R.layout.view_review_num_per_rank, this, true);

		findViews();

		confView();
	}

	public void assign(ReviewNumPerRank reviewNumPerRank) {
		// Total over all five ranks and the denominator for every bar, so each bar shows its share
		// of all reviews.
		int size = reviewNumPerRank.getRank1() + reviewNumPerRank.getRank2() + reviewNumPerRank.getRank3() + reviewNumPerRank.getRank4() + reviewNumPerRank.getRank5();
		// A zero total would make every ratio undefined, so the view is hidden instead, and the
		// labels keep whatever they showed before.
		if (size > 0) {
			setVisibility(VISIBLE);
			mCountRank1View.setText(String.valueOf(reviewNumPerRank.getRank1()));
			mCountRank2View.setText(String.valueOf(reviewNumPerRank.getRank2()));
			mCountRank3View.setText(String.valueOf(reviewNumPerRank.getRank3()));
			mCountRank4View.setText(String.valueOf(reviewNumPerRank.getRank4()));
			mCountRank5View.setText(String.valueOf(reviewNumPerRank.getRank5()));
			// Each bar gets its share of the total as a whole percent, truncated, then raised to
			// MIN_PROGRESS. E.g. counts 1, 0, 2, 10, 87 add up to 100: rank 1 gives 1, raised to
			// 4; rank 2 stays 0; rank 3 gives 2, raised to 4; ranks 4 and 5 give 10 and 87.
			// Because of the raise, the bars can add up to more than 100, here 105.
			mProgressRank1View.setProgress(reviewNumPerRank.getRank1() > 0 ? Math.max(MIN_PROGRESS, (int) (((float) reviewNumPerRank.getRank1() / (float) size) * 100)) : 0);
			mProgressRank2View.setProgress(reviewNumPerRank.getRank2() > 0 ? Math.max(MIN_PROGRESS, (int) (((float) reviewNumPerRank.getRank2() / (float) size) * 100)) : 0);
			mProgressRank3View.setProgress(reviewNumPerRank.getRank3() > 0 ? Math.max(MIN_PROGRESS, (int) (((float) reviewNumPerRank.getRank3() / (float) size) * 100)) : 0);
			mProgressRank4View.setProgress(reviewNumPerRank.getRank4() > 0 ? Math.max(MIN_PROGRESS, (int) (((float) reviewNumPerRank.getRank4() / (float) size) * 100)) : 0);
			mProgressRank5View.setProgress(reviewNumPerRank.getRank5() > 0 ? Math.max(MIN_PROGRESS, (int) (((float) reviewNumPerRank.getRank5() / (float) size) * 100)) : 0);
		} else {
			setVisibility(GONE);
		}
	}
}
