/*
 * Draws the calendar header: the displayed month and year, a row of seven short weekday names
 * starting at the calendar's first day of the week, and a promotions filter that toggles on tap.
 * Construction inflates the layout, takes the current time and default locale, wires the filter
 * click and draws the texts; updateCalendar redraws the texts for another month. The filter flag
 * is kept here and each change made by a tap or by setPromotionsFilterEnabled is reported to the
 * single Listener, while hiding the filter resets the flag without a report.
 */
package net.quamera.customer.calendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import net.quamera.common.base.utils.StringUtils;
import net.quamera.customer.R;

public class CalendarTitleView extends LinearLayout {

    private TextView mTxtDate;
    private LinearLayout mLnlDayOfWeeks;
    private View promotionsFilterView;

    private Calendar mCalendar;
    private Locale mLocale;

    private boolean promotionsFilterEnabled;

    private Listener mListener;

    public CalendarTitleView(final Context context) {
        super(context);
        init();
    }

    public CalendarTitleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarTitleView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Order matters: views must be found before the click listener is set and the texts drawn, and
     * mCalendar and mLocale must exist before updateTexts formats them.
     */
    private void init() {
        initViews();
        initVariables();
        initEvents();
        updateTexts();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_calendar_month_title, this, true);

        mTxtDate = findViewById(R.id.txtDate);
        promotionsFilterView = findViewById(R.id.promotionsFilter);
        mLnlDayOfWeeks = findViewById(R.id.lnlDayOfWeeks);
    }

    private void initVariables() {
        mCalendar = Calendar.getInstance();
        mLocale = Locale.getDefault();
    }

    private void initEvents() {
        promotionsFilterView.setOnClickListener(v -> {
            promotionsFilterEnabled = !promotionsFilterEnabled;
            updatePromotionsFilter();
        });
    }

    private void updatePromotionsFilter() {
        promotionsFilterView.setSelected(promotionsFilterEnabled);
        if(mListener != null){
            mListener.onPromotionsFilterClicked(promotionsFilterEnabled);
        }
    }

    private void updateTexts() {
        updateDayTexts();
        updateDayOfWeekNames();
    }

    private void updateDayTexts() {
        // "LLLL" is the stand-alone month name, followed by the four-digit year; the result is
        // passed through StringUtils.capitalizeFirstLetter before display.
        SimpleDateFormat sdf = new SimpleDateFormat("LLLL yyyy", mLocale);
        mTxtDate.setText(StringUtils.capitalizeFirstLetter(sdf.format(mCalendar.getTime())));
    }

    private void updateDayOfWeekNames() {
        DateFormatSymbols dfs = new DateFormatSymbols(mLocale);
        // The array is indexed by Calendar day constants, SUNDAY (1) through SATURDAY (7), so
        // firstDayOfWeek can index it directly.
        String[] weekdayNames = dfs.getShortWeekdays();

        // Clearing first keeps repeated updates from appending a second row of labels.
        mLnlDayOfWeeks.removeAllViews();
        int firstDayOfWeek = mCalendar.getFirstDayOfWeek();

        // Walks seven days from the first day of the week and wraps after SATURDAY. With MONDAY
        // (2) first, the indices used are 2, 3, 4, 5, 6, 7, 1.
        for (int i = 0; i < 7; i++) {
            TextView txtDayOfWeek = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_calendar_day_of_week, null);
            txtDayOfWeek.setText(weekdayNames[firstDayOfWeek]);
            // Zero width with weight 1 splits the row into seven equal columns.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1f;
            mLnlDayOfWeeks.addView(txtDayOfWeek, params);
            firstDayOfWeek++;
            if (firstDayOfWeek > Calendar.SATURDAY) {
                firstDayOfWeek = Calendar.SUNDAY;
            }
        }
    }

    public void updateCalendar(final Calendar calendar) {
        // Stores the caller's Calendar object itself, so the texts reflect it only at the moments
        // this method is called.
        mCalendar = calendar;
        updateTexts();
    }

    public void setPromotionsFilterVisibility(boolean enabled){
        if(enabled){
            promotionsFilterView.setVisibility(View.VISIBLE);
        } else {
            // Hiding also clears the flag and selected state without notifying the listener.
            // Showing the filter again does not restore the earlier value.
            promotionsFilterView.setVisibility(View.GONE);
            promotionsFilterEnabled = false;
            promotionsFilterView.setSelected(false);
        }
    }

    public boolean isPromotionsFilterEnabled() {
        return promotionsFilterEnabled;
    }

    public void setPromotionsFilterEnabled(boolean promotionsFilterEnabled) {
        // The listener fires only on an actual change, so setting the current value again is
        // silent.
        if(this.promotionsFilterEnabled != promotionsFilterEnabled){
            this.promotionsFilterEnabled = promotionsFilterEnabled;
            updatePromotionsFilter();
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onPromotionsFilterClicked(boolean enabled);
    }
}
