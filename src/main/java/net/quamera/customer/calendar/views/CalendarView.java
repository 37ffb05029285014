/*
 * Builds a month calendar from a title header, previous and next arrows, and a three-page pager.
 * The pager's middle page is the live CalendarContentView and its outer pages are tiles of the
 * adjacent months. Swiping to an outer page or tapping an arrow shifts mCalendar by a month,
 * refreshes the content, title and side tiles, and reports the change to
 * OnCalendarViewStatusListener. Callers push a selected date and range through setSelectedDate,
 * whose month navigation runs later through mHandler, and push available days through
 * setAvailableTimeSlots. The back arrow is hidden while today's month is shown, and the same flag
 * goes to the pager's setSwipeableRight.
 */
package net.quamera.customer.calendar.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.quamera.common.base.utils.QuameraHandler;
import net.quamera.customer.R;
import net.quamera.customer.basic.logic.utils.date.DateUtils;
import net.quamera.customer.calendar.utils.CalendarHelper;
import net.quamera.customer.lib.data.business.timeslots.TimeSlotWithDate;
import net.quamera.customer.utils.CalendarUtils;
import net.quamera.customer.views.CalendarMonthTileView;

public class CalendarView extends RelativeLayout {

    private RelativeLayout mRllCalendarContent;
    private CalendarTitleView mCalendarTitleView;
    private CalendarSwipeableViewPager mCalendarPagerView;
    private View mPrevMonthView;
    private View mNextMonthView;

    private Handler mHandler;
    private Calendar mCalendar; // Currently displayed month.
    private Calendar mSelectedDate; // Actual selected date.
    /**
     * First day of the week from the default Calendar at construction; applied to mCalendar and to
     * each stored selected date.
     */
    private int mWeekStartDay;

    /**
     * False while the displayed month is today's month; recomputed on every content refresh and
     * mode configuration.
     */
    private boolean mPrevMonthAvailable;
    private Animation mInAnimationForward;
    private Animation mOutAnimationForward;

    private CalendarContentView mCalendarContentView;
    private CalendarMonthTileView mPrevMonthPageView;
    private CalendarMonthTileView mNextMonthPageView;

    /**
     * When true, a month move made while the selection lay in the displayed month selects day 1 of
     * the new month.
     */
    private boolean mSetFirstDayAfterMonthChanged;

    /**
     * Range from the latest setSelectedDate call; passed to the content view with every selection
     * update.
     */
    private Calendar[] mDateRange;

    private OnCalendarViewStatusListener mCalendarViewStatusListener;

    public CalendarView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CalendarView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarView(final Context context) {
        super(context);
        init();
    }

    /**
     * Order is required: initCalendar needs the views from initViews and creates
     * mCalendarContentView and the pager, which initEvents and switchMode then use.
     * mCalendarPagerAdapter is set by a field initializer, so it already exists when initCalendar
     * runs.
     */
    private void init() {
        initViews();
        initVariables();
        initCalendar();
        initEvents();
        initAnimations();
        updateCalendarTitle();
        switchMode();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_calendar, this, true);

        mRllCalendarContent = findViewById(R.id.rllCalendarContent);
        mCalendarTitleView = findViewById(R.id.cltCalendarTitle);
        mPrevMonthView = findViewById(R.id.prevMonth);
        mNextMonthView = findViewById(R.id.nextMonth);

        // The two side tiles are built once here and only re-dated later by
        // updatePrevAndNextPageViews. alignRight is called on the previous tile only.
        mPrevMonthPageView = new CalendarMonthTileView(getContext());
        mPrevMonthPageView.alignRight();
        mNextMonthPageView = new CalendarMonthTileView(getContext());
    }

    private void initVariables() {
        mHandler = new QuameraHandler();
        mWeekStartDay = Calendar.getInstance().getFirstDayOfWeek();
        mCalendar = Calendar.getInstance();
        mCalendar.setFirstDayOfWeek(mWeekStartDay);

        mSelectedDate = null;

        mSetFirstDayAfterMonthChanged = false;
    }

    private void initEvents() {
        mCalendarContentView.setOnCalendarContentViewStatusListener(onCalendarContentViewStatusChanged);
        mCalendarTitleView.setListener(enabled -> {
            if(mCalendarViewStatusListener != null){
                mCalendarViewStatusListener.onPromotionsFilterClicked(enabled);
            }
        });
        // Arrows pass whether the selection lies outside the displayed month before the move,
        // which decides whether day 1 gets selected.
        mPrevMonthView.setOnClickListener(v -> {
            goToPrevMonth(1, !isSelectedDateInCurrentMonth());
        });
        mNextMonthView.setOnClickListener(v -> {
            goToNextMonth(1, !isSelectedDateInCurrentMonth());
        });
    }

    private void switchMode() {
        mCalendarContentView.switchWeeksMode();
        confSwitchModeView();
        // Puts the content into its weeks mode, refreshes the tiles and arrows, then makes the
        // pager re-query its pages.
        mCalendarPagerAdapter.notifyDataSetChanged();
    }

    private void confSwitchModeView() {
        updatePrevAndNextPageViews();
        Calendar currentTime = Calendar.getInstance();
        boolean sameMonth = DateUtils.isSameMonth(mCalendar, currentTime);
        // Back navigation is offered only when DateUtils says the displayed month differs from
        // today's. INVISIBLE, unlike GONE, keeps the arrow's space in the layout.
        mPrevMonthAvailable = !sameMonth;
        if (sameMonth) {
            mPrevMonthView.setVisibility(View.INVISIBLE);
        } else {
            mPrevMonthView.setVisibility(View.VISIBLE);
        }
        mNextMonthView.setVisibility(View.VISIBLE);
        // Swiping stays off from initCalendar until this configuration turns it on.
        mCalendarPagerView.setSwipeable(true);
        mCalendarPagerView.setSwipeableRight(mPrevMonthAvailable);
    }

    private void initAnimations() {
        mInAnimationForward = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_left_in);

        mOutAnimationForward = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_left_out);
    }

    private void initOrUpdateCalendarContent() {
        // The content view gets its own clone, so later adds to mCalendar during navigation reach
        // it only through updateCalendar.
        Calendar calendarCopy = (Calendar) mCalendar.clone();
        // The first call comes from initCalendar before the pager exists, hence the null check
        // below. The else branch runs only after the pager is built.
        if (mCalendarContentView == null) {
            mCalendarContentView = new CalendarContentView(getContext(), calendarCopy, mSelectedDate);
        } else {
            mCalendarContentView.updateCalendar(calendarCopy);
            Calendar currentTime = Calendar.getInstance();
            boolean sameMonth = DateUtils.isSameMonth(mCalendar, currentTime);
            mPrevMonthAvailable = !sameMonth;
            if (sameMonth) {
                mPrevMonthView.setVisibility(View.INVISIBLE);
            } else {
                mPrevMonthView.setVisibility(View.VISIBLE);
            }
            mCalendarPagerView.setSwipeableRight(mPrevMonthAvailable);
        }
        if (mCalendarPagerAdapter != null) {
            mCalendarPagerAdapter.notifyDataSetChanged();
        }
        if(mCalendarPagerView != null){
            mCalendarPagerView.requestLayout();
        }
    }

    private void initCalendar() {
        initOrUpdateCalendarContent();

        // The pager's layout starts at the content's width and its maximum height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mCalendarContentView.getViewWidth(),
                mCalendarContentView.getMaxViewHeight());

        mCalendarPagerView = new CalendarSwipeableViewPager(getContext());
        mCalendarPagerView.setId(R.id.calendarPagerView);
        mCalendarPagerView.addOnPageChangeListener(onCalendarPageChanged);
        mCalendarPagerView.setAdapter(mCalendarPagerAdapter);
        mCalendarPagerView.setSwipeable(false);
        // Page 1 is the live month and pages 0 and 2 are the side tiles, so the pager must start
        // in the middle for swipes in both directions to reach a tile.
        mCalendarPagerView.setCurrentItem(1, false);

        mRllCalendarContent.addView(mCalendarPagerView, layoutParams);
    }

    private CalendarContentView.OnCalendarContentViewStatusListener onCalendarContentViewStatusChanged = new CalendarContentView.OnCalendarContentViewStatusListener() {

        @Override
        public void onItemClick(Calendar clickedItem) {
            // Taps are only forwarded and mSelectedDate is not changed here, so a new selection
            // has to come back through setSelectedDate.
            if (clickedItem != null) {
                Log.d("Calendar", "onItemClick " + clickedItem.getTime());
                if (mCalendarViewStatusListener != null) {
                    mCalendarViewStatusListener.onSelectedDateChanged(clickedItem);
                }
            }
        }

        // Re-runs confSwitchModeView, refreshing side tile padding, arrow visibility and swipe
        // flags.
        public void onShowAllWeeksChanged() {
            confSwitchModeView();
        }
    };

    private void updateCalendarTitle() {
        mCalendarTitleView.setVisibility(View.VISIBLE);
    }

    private PagerAdapter mCalendarPagerAdapter = new PagerAdapter() {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Positions map to fixed views: 0 is the previous tile, 1 the live content and 2 the
            // next tile. The same long-lived view objects are returned each time.
            View calendarView = null;
            if (position == 0) {
                calendarView = mPrevMonthPageView;
            } else if (position == 1) {
                calendarView = mCalendarContentView;
            } else {
                calendarView = mNextMonthPageView;
            }
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

            container.addView(calendarView, layoutParams);
            return calendarView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view, since instantiateItem re-adds the same three objects.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    private ViewPager.OnPageChangeListener onCalendarPageChanged = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(final int position, final float positionOffset,
                                   final int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Landing on an outer page snaps straight back to page 1 without animation and then
            // moves the month, so the pager does not stay on a side tile.
            if (position == 0) {
                mCalendarPagerView.setCurrentItem(1, false);
                goToPrevMonth(1, !isSelectedDateInCurrentMonth());
            } else if (position == 2) {
                mCalendarPagerView.setCurrentItem(1, false);
                goToNextMonth(1, !isSelectedDateInCurrentMonth());
            }
        }

        @Override
        public void onPageScrollStateChanged(final int state) {
        }

    };

    private void updatePrevAndNextPageViews() {
        // The previous tile gets the displayed month minus one; adding two to the same copy gives
        // the next month.
        Calendar calendarCopy = (Calendar) mCalendar.clone();
        calendarCopy.add(Calendar.MONTH, -1);
        mPrevMonthPageView.assignDate(calendarCopy.getTime());
        // Bottom padding covers the gap between the content's maximum and current heights. With
        // 300 and 240, each tile gets 60 px of bottom padding.
        mPrevMonthPageView.setPadding(0, 0, 0, mCalendarContentView.getMaxViewHeight() - mCalendarContentView.getViewHeight());
        calendarCopy.add(Calendar.MONTH, 2);
        mNextMonthPageView.assignDate(calendarCopy.getTime());
        mNextMonthPageView.setPadding(0, 0, 0, mCalendarContentView.getMaxViewHeight() - mCalendarContentView.getViewHeight());
    }

    private void setFirstDayOfWeekAsSelectedDay() {
        // Selects day 1 of the displayed month, keeping mCalendar's year, month and time fields,
        // and pushes it with the current range to the content view.
        mSelectedDate = (Calendar) mCalendar.clone();
        mSelectedDate.set(Calendar.DAY_OF_MONTH, 1);
        mCalendarContentView.updateSelectedDate(mSelectedDate, mDateRange);
    }

    private void goToNextMonth(int numberOfMonthsToGo, boolean dateOutsideMonth) {
        Log.d("Calendar", "goToNextMonth " + numberOfMonthsToGo + " " + dateOutsideMonth);
        // Calendar.add rolls the year as needed, so December plus one month becomes January of the
        // next year.
        mCalendar.add(Calendar.MONTH, numberOfMonthsToGo);
        // dateOutsideMonth describes the selection relative to the month before the move. Day 1 is
        // selected only when the selection was inside that month and the option is on.
        if (mSetFirstDayAfterMonthChanged && !dateOutsideMonth) {
            setFirstDayOfWeekAsSelectedDay();
        }
        initOrUpdateCalendarContent();
        mCalendarTitleView.updateCalendar(mCalendar);
        updatePrevAndNextPageViews();
        mCalendarPagerView.startAnimation(mInAnimationForward);
        if(mCalendarViewStatusListener != null){
            // nextMonth is true here and false in goToPrevMonth, telling the listener the
            // direction.
            mCalendarViewStatusListener.onMonthChanged(dateOutsideMonth, true);
        }
    }

    private void goToPrevMonth(int numberOfMonthsToGo, boolean dateOutsideMonth) {
        Log.d("Calendar", "goToPrevMonth " + numberOfMonthsToGo + " " + dateOutsideMonth);
        mCalendar.add(Calendar.MONTH, -numberOfMonthsToGo);
        if (mSetFirstDayAfterMonthChanged && !dateOutsideMonth) {
            setFirstDayOfWeekAsSelectedDay();
        }
        initOrUpdateCalendarContent();
        mCalendarTitleView.updateCalendar(mCalendar);
        updatePrevAndNextPageViews();
        mCalendarPagerView.startAnimation(mOutAnimationForward);
        if(mCalendarViewStatusListener != null){
            mCalendarViewStatusListener.onMonthChanged(dateOutsideMonth, false);
        }
    }

    /**
     * Refreshes content, title and tiles for the current mCalendar without moving it. The optional
     * animation is always the forward slide.
     */
    private void goToSelectedDate(boolean animate) {
        initOrUpdateCalendarContent();
        mCalendarTitleView.updateCalendar(mCalendar);
        updatePrevAndNextPageViews();
        if(animate){
            mCalendarPagerView.startAnimation(mInAnimationForward);
        }
    }

    private int getNumberOfWeeksInMonth(Calendar calendar) {
        Calendar tempCalendar = (Calendar) calendar.clone();
        // Minimal days of 1 counts a partial first week. A 31-day month starting on Saturday with
        // Sunday as week start spans six weeks: 1, 2–8, 9–15, 16–22, 23–29 and 30–31.
        tempCalendar.setMinimalDaysInFirstWeek(1);

        return tempCalendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
    }

    private boolean isSelectedDateInCurrentMonth() {
        // With no selection or month, the date counts as inside, so an arrow move may select day 1
        // when that option is on.
        if(mSelectedDate == null || mCalendar == null){
            return true;
        }

        return mSelectedDate.get(Calendar.MONTH) == mCalendar.get(Calendar.MONTH);
    }

    public void setPromotionsFilterVisibility(boolean enabled){
        mCalendarTitleView.setPromotionsFilterVisibility(enabled);
    }

    public boolean isPromotionsFilterEnabled(){
        return mCalendarTitleView.isPromotionsFilterEnabled();
    }

    public void setPromotionsFilterEnabled(boolean enabled){
        mCalendarTitleView.setPromotionsFilterEnabled(enabled);
    }

    public Calendar getSelectedDate(){
        return this.mSelectedDate;
    }

    /**
     * @param selectedDate   - new selected date
     * @param dateRange      - manually set date range of calendar
     * @param goToDate       - if set, the calendar switches to the month of the selected date
     * @param triggerEnabled - if set together with goToDate, the switch is animated
     */

    public void setSelectedDate(Calendar selectedDate, Calendar[] dateRange, boolean goToDate, boolean triggerEnabled) {

        // Stored before the deferred block so every later content update uses this range.
        mDateRange = dateRange;

        if (selectedDate == null) {
            mSelectedDate = null;
        } else {
            mSelectedDate = (Calendar) selectedDate.clone();
            mSelectedDate.setFirstDayOfWeek(mWeekStartDay);
        }
        updatePrevAndNextPageViews();
        // The content view receives the caller's selectedDate argument, while mSelectedDate holds
        // the clone set to mWeekStartDay.
        mCalendarContentView.updateSelectedDate(selectedDate, mDateRange);

        // Month navigation is queued on mHandler instead of running inline. The block reads
        // mSelectedDate when it runs, so a later call made before then decides the date it uses.
        mHandler.post(() -> {
            updateCalendarTitle();

            Calendar selectedDateTemp = mSelectedDate;

            // goToDate jumps straight to the selected month by replacing mCalendar with a clone of
            // the selection. With no selection, it only refreshes the current month.
            if (goToDate) {
                if (selectedDateTemp != null) {
                    mCalendar = (Calendar) selectedDateTemp.clone();
                }
                goToSelectedDate(triggerEnabled);

            } else {
                // Without goToDate, the view follows a selection in another month. A
                // CalendarHelper difference of one or more moves forward by the months DateUtils
                // counts from mCalendar to the selection, and a difference of -1 or less moves
                // back by the count the other way. Both pass dateOutsideMonth true, so day 1 is
                // not auto-selected.
                if (selectedDateTemp != null &&
                        (CalendarHelper.getMonthDifference(selectedDateTemp, mCalendar) > 1 ||
                                CalendarHelper.getMonthDifference(mSelectedDate, mCalendar) == 1
                        )) {
                    goToNextMonth(DateUtils.monthsBetween(mCalendar.getTime(), mSelectedDate.getTime()), true);
                } else if (mSelectedDate != null && (CalendarHelper.getMonthDifference(mSelectedDate, mCalendar) < -1 ||
                        CalendarHelper.getMonthDifference(mSelectedDate, mCalendar) == -1)) {
                    Log.d("Calendar", "mSelectedDate = " + mSelectedDate.getTime() + " mCalendar = " + mCalendar.getTime());
                    Log.d("Calendar", "CalendarHelper.getMonthDifference(mSelectedDate,mCalendar)  = " + CalendarHelper.getMonthDifference(mSelectedDate, mCalendar));
                    Log.d("Calendar", "CalendarUtils.getWeekOfMonth(mSelectedDate)  = " + CalendarUtils.getWeekOfMonth(mSelectedDate));
                    Log.d("Calendar", "getNumberOfWeeksInMonth(mSelectedDate)  = " + getNumberOfWeeksInMonth(mSelectedDate));
                    goToPrevMonth(DateUtils.monthsBetween(mSelectedDate.getTime(), mCalendar.getTime()), true);
                }

            }
        });
    }

    public void setSetFirstDayAfterMonthChanged(boolean setFirstDayAfterMonthChanged) {
        mSetFirstDayAfterMonthChanged = setFirstDayAfterMonthChanged;
    }

    public void setAvailableTimeSlots(List<TimeSlotWithDate> timeSlotWithDates){
        // Null is forwarded unchanged to the content view.
        if(timeSlotWithDates == null){
            mCalendarContentView.updateAvailableTimeSlots(null);
            return;
        }
        List<Calendar> availableDates = new ArrayList<>();
        // Only entries whose slot list is non-null and non-empty become available days. Of three
        // entries where one has an empty list, two dates are passed on.
        for (TimeSlotWithDate timeSlotWithDate :
                timeSlotWithDates) {
            if (timeSlotWithDate.getSlots() != null && !timeSlotWithDate.getSlots().isEmpty()) {
                // Each date gets a fresh default Calendar set to the entry's date.
                Calendar c = Calendar.getInstance();
                c.setTime(timeSlotWithDate.getDateAsDate());
                availableDates.add(c);
            }
        }
        mCalendarContentView.updateAvailableTimeSlots(availableDates);
    }

    public void setCalendarViewStatusListener(OnCalendarViewStatusListener calendarViewStatusListener) {
        mCalendarViewStatusListener = calendarViewStatusListener;
    }

    /**
     * onSelectedDateChanged fires for non-null taps on the content view; onMonthChanged reports
     * dateOutsideMonth and whether the move went forward.
     */
    public interface OnCalendarViewStatusListener {
        void onSelectedDateChanged(Calendar date);

        void onMonthChanged(final boolean dateOutsideMonth, final boolean nextMonth);

        void onPromotionsFilterClicked(boolean enabled);
    }
}
