/*
 * Shows one row of a point-of-sale transaction summary with an extra label, a label and a value.
 * Both constructors inflate the layout and cache the child views, so the assign and styling
 * methods work at any time after construction.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quamera.customer.R;
import net.quamera.customer.lib.data.cust.pos.PosTransactionSummary;
import net.quamera.customer.utils.FontUtils;
import net.quamera.customer.utils.UiUtils;

public class PosTransactionSummaryView extends LinearLayout {

	/**
	 * extra label text view
	 */
	private TextView mExtraLabel;

	/**
	 * label text view
	 */
	private TextView mLabel;

	/**
	 * value text view
	 */
	private TextView mValue;

	/**
	 * root linear layout
	 */
	private LinearLayout mRoot;

	public PosTransactionSummaryView(Context context) {
		super(context);
		init();
	}

	public PosTransactionSummaryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void findViews() {
		// Inflating with attachToRoot true makes the layout's views children of this view, so
		// findViewById can only find them after this call.
		LayoutInflater.from(getContext()).inflate(R.layout.view_pos_transaction_summary,
			this, true);

		mExtraLabel = (TextView) findViewById(R.id.extraLabel);
		mLabel = (TextView) findViewById(R.id.label);
		mValue = (TextView) findViewById(R.id.value);
		mRoot = (LinearLayout) findViewById(R.id.root);
	}

	private void init() {
		findViews();
	}

	public void assignData(String extraLabel, String label, String value) {
		mExtraLabel.setText(extraLabel);
		mLabel.setText(label);
		mValue.setText(value);
	}

	public void assignData(PosTransactionSummary summary) {
		// A null summary leaves the texts unchanged, and the extra label is never touched here, so
		// it keeps whatever an earlier call set.
		if (summary != null) {
			mLabel.setText(summary.getLabel());
			mValue.setText(summary.getText());
		}
	}

	/**
	 * Configures this for the paid layout: semi-bold value and extra bottom padding
	 */
	public void confForPaidView() {
		FontUtils.setTypefaceSemiBold(mValue);
		// Only the bottom padding is replaced; left, top and right are read back so they stay as
		// they are.
		mRoot.setPadding(mRoot.getPaddingLeft(), mRoot.getPaddingTop(), mRoot.getPaddingRight(),
			getResources().getDimensionPixelSize(R.dimen.offset_12dp));
	}

	/**
	 * Sets label and value text size to font_reg_small
	 */
	public void setLargeStyle() {
		// getDimensionPixelSize already returns pixels, so the size is passed in pixel units to
		// avoid scaling it again.
		mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg_small));
		mValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg_small));
	}

	/**
	 * Applies strike text on value text
	 */
	public void setStrikeThru() {
		UiUtils.setStrikeThru(mValue);
	}
}
