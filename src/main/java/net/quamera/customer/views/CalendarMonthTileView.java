/*
 * A small tile that shows the abbreviated month name of a date. init inflates the layout in
 * findViews and keeps the content and month views for later calls. alignRight moves the content to
 * the right edge.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.quamera.customer.R;

public class CalendarMonthTileView extends RelativeLayout {

	private TextView mMonthView;
	private View mContentLayout;

	public CalendarMonthTileView(Context context, AttributeSet attrs,
	                             int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CalendarMonthTileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CalendarMonthTileView(Context context) {
		super(context);
		init();
	}

	private void init() {
		initData();
		findViews();
		confViews();
	}

	private void initData() {

	}

	private void findViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_calendar_month_tile, this, true);

		mContentLayout = findViewById(R.id.contentLayout);
		mMonthView = (TextView) findViewById(R.id.month);
	}

	private void confViews() {
	}

	public void assignDate(Date date) {
		// Pattern "MMM" with the default locale gives the short month name, so a March date shows
		// "Mar" in English.
		mMonthView.setText(new SimpleDateFormat("MMM", Locale.getDefault()).format(date));
	}

	/**
	 * The content's existing layout params are edited in place, with no setLayoutParams call, so
	 * the rule applies at the next layout pass; the cast requires those params to be
	 * RelativeLayout params.
	 */
	public void alignRight() {
		((LayoutParams) mContentLayout.getLayoutParams()).addRule(ALIGN_PARENT_RIGHT);
	}
}
