/*
 * Draws a month grid of day cells into an offscreen bitmap and turns taps into date selections.
 * The constructor and the update methods store the displayed month, the selected date, an optional
 * date range and an optional list of available days. They then regenerate one CalendarViewItemData
 * per grid cell and invalidate. onDraw walks those items row by row, seven per row, picks a
 * background and a text paint from each item's flags, and copies the bitmap to the screen. A short
 * tap is mapped to a cell and a date, the old and new selection are recorded for a fade animation,
 * and the date goes to the listener.
 */
package net.quamera.customer.calendar.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.calendar.CalendarViewItemData;
import net.quamera.customer.calendar.utils.CalendarHelper;
import net.quamera.customer.utils.FontUtils;

/**
 * Cells are square, one seventh of mTotalWidth wide, and the grid has as many rows as
 * getNumberOfWeeksToDraw returns, so drawing and hit-testing must keep using the same arithmetic.
 */
public class CalendarContentView extends View {

    private String TAG = "CalendarContentView";

    private Drawable mTodayItemBackground;
    private Drawable mSelectedItemBackground;
    private Drawable mMultiRangeStartItemBackground;
    private Drawable mMultiRangeEndItemBackground;
    private Drawable mMultiRangeBetweenItemBackground;

    private Paint mItemBackgroundPaint;
    private TextPaint mSelectedDateTextPaint;
    private TextPaint mDateTextPaint;
    private TextPaint mSeaTextPaint;
    private TextPaint mInactiveDateTextPaint;
    private TextPaint pastDateTextPaint;

    /**
     * Month being shown; its MONTH and YEAR decide which cells belong to a neighboring month, and
     * it is cloned when a tap is turned into a date.
     */
    private Calendar mCalendar;
    /**
     * Single selected day; the Calendar object passed in is later overwritten in place by setTime
     * when a cell is tapped.
     */
    private Calendar mSelectedDate;
    /**
     * When not null, read as a two-element start and end of a selected range, which takes over
     * from single selection in generateCalendarItems.
     */
    private Calendar[] mDateRange;
    /**
     * When not null, only days sharing a date with one of these entries are active; when null,
     * days before today are inactive.
     */
    private List<Calendar> mAvailableTimeSlots;

    private int mTotalWidth;
    private int mOffsetExtraSmall;

    private OnCalendarContentViewStatusListener mCalendarContentViewStatusListener;

    private List<CalendarViewItemData> mCalendarItems;

    /**
     * Wall-clock time of the last ACTION_DOWN, used to tell a short tap from a long press.
     */
    private long mViewPressStartTime;

    /**
     * Reused scratch rectangle for text measurement, avoiding an allocation per cell per frame.
     */
    private Rect mBounds;

    /**
     * Offscreen target for all cell drawing; onDraw paints into mCanvas and then copies this
     * bitmap to the real canvas.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Rect mBitmapRect;

    /**
     * Alpha change per animation frame: 255 / 17 = 15 frames for a full fade in or out.
     */
    private final int ALPHA_STEP = 17;
    /**
     * Fade counters shared by all cells, so at most one day fades out and one fades in at a time;
     * each is reset once its fade completes.
     */
    private int mAlphaForLastSelected = 255;
    private int mAlphaForNewSelected = 0;
    /**
     * Days whose cells fade out and in; set by onTouchEvent, cleared by onDraw when the matching
     * fade ends, and turned into item flags only when generateCalendarItems runs.
     */
    private Calendar mLastSelectedCalendar;
    private Calendar mNewSelectedCalendar;

    /**
     * Paints and drawables are created first, then the grid width is fixed, and items are
     * generated so the first onDraw already has data.
     */
    public CalendarContentView(Context context, Calendar showedMonthCalendar, Calendar selectedDate) {
        super(context);

        initPaints();
        initResources();

        mSelectedDate = selectedDate;
        mCalendar = showedMonthCalendar;

        mBitmapRect = new Rect();

        // The grid width assumes a 24dp margin on each side of the view across the full screen
        // width.
        mTotalWidth = UiUtils.getScreenWidth(getContext()) - 2 * getResources().getDimensionPixelSize(R.dimen.offset_24dp);
        // Inset that keeps single-cell backgrounds from touching their neighbors.
        mOffsetExtraSmall = getResources().getDimensionPixelSize(R.dimen.offset_1dp);

        updateView();
    }

    /**
     * Rounds the width down to a whole number of equal cells: with mTotalWidth 1032, 1032 / 7 =
     * 147.4, truncated to 147, giving 147 * 7 = 1029 pixels.
     */
    public int getViewWidth(){
        return (int) (mTotalWidth / 7.0F) * 7;
    }

    /**
     * Height for the rows the displayed month needs, each row as tall as a cell is wide.
     */
    public int getViewHeight() {
        int weeks = getNumberOfWeeksToDraw();
        return (int) (mTotalWidth / 7.0F) * weeks;
    }

    /**
     * Height for six rows, the most getNumberOfWeeksToDraw can return.
     */
    public int getMaxViewHeight() {
        return (int) (mTotalWidth / 7.0F) * 6;
    }

    /**
     * The five text paints differ only in typeface and color and share one text size, which the
     * vertical centering in onDraw relies on because it measures with mDateTextPaint alone.
     */
    private void initPaints() {
        mSelectedDateTextPaint = new TextPaint();
        mSelectedDateTextPaint.setStyle(Paint.Style.FILL);
        mSelectedDateTextPaint.setTypeface(FontUtils.getTypefaceSemiBold(getContext()));
        mSelectedDateTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedDateTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_reg));
        mSelectedDateTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.contentWhite));
        mSelectedDateTextPaint.setAntiAlias(true);

        mDateTextPaint = new TextPaint();
        mDateTextPaint.setStyle(Paint.Style.FILL);
        mDateTextPaint.setTypeface(FontUtils.getTypefaceSemiBold(getContext()));
        mDateTextPaint.setTextAlign(Paint.Align.CENTER);
        mDateTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_reg));
        mDateTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.contentPrimary));
        mDateTextPaint.setAntiAlias(true);

        mSeaTextPaint = new TextPaint();
        mSeaTextPaint.setStyle(Paint.Style.FILL);
        mSeaTextPaint.setTypeface(FontUtils.getTypefaceSemiBold(getContext()));
        mSeaTextPaint.setTextAlign(Paint.Align.CENTER);
        mSeaTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_reg));
        mSeaTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.contentSea));
        mSeaTextPaint.setAntiAlias(true);

        mInactiveDateTextPaint = new TextPaint();
        mInactiveDateTextPaint.setStyle(Paint.Style.FILL);
        mInactiveDateTextPaint.setTypeface(FontUtils.getTypefaceRegular(getContext()));
        mInactiveDateTextPaint.setTextAlign(Paint.Align.CENTER);
        mInactiveDateTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_reg));
        mInactiveDateTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.contentDisabled));
        mInactiveDateTextPaint.setAntiAlias(true);

        pastDateTextPaint = new TextPaint();
        pastDateTextPaint.setStyle(Paint.Style.FILL);
        pastDateTextPaint.setTypeface(FontUtils.getTypefaceRegular(getContext()));
        pastDateTextPaint.setTextAlign(Paint.Align.CENTER);
        pastDateTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_reg));
        pastDateTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.contentTertiary));
        pastDateTextPaint.setAntiAlias(true);

        mBounds = new Rect();
    }

    /**
     * The range drawables have separate start, end and middle shapes so that adjacent cells form
     * one band.
     */
    private void initResources() {
        mItemBackgroundPaint = new Paint();
        mItemBackgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        mTodayItemBackground = ContextCompat.getDrawable(getContext(), R.drawable.calendar_today_background);
        mSelectedItemBackground = ContextCompat.getDrawable(getContext(), R.drawable.calendar_selected_background);
        mMultiRangeStartItemBackground = ContextCompat.getDrawable(getContext(), R.drawable.time_slot_selected_range_start_background);
        mMultiRangeEndItemBackground = ContextCompat.getDrawable(getContext(), R.drawable.time_slot_selected_range_end_background);
        mMultiRangeBetweenItemBackground = ContextCompat.getDrawable(getContext(), R.drawable.time_slot_selected_range_between_background);
    }

    /**
     * Only requests a layout pass; no state is changed here.
     */
    public void switchWeeksMode() {
        requestLayout();
    }

    /**
     * Each public update method replaces one input and regenerates all items, so callers can
     * change month, selection, range or availability independently.
     */
    public void updateCalendar(Calendar calendar) {
        mCalendar = calendar;
        updateView();
    }

    /**
     * A non-null dateRange switches drawing to range mode; null returns to single-day selection.
     */
    public void updateSelectedDate(Calendar selectedDate, Calendar[] dateRange) {
        mSelectedDate = selectedDate;
        mDateRange = dateRange;
        updateView();
    }

    /**
     * A null list removes the availability restriction and falls back to marking past days
     * inactive.
     */
    public void updateAvailableTimeSlots(List<Calendar> availableTimeSlots) {
        mAvailableTimeSlots = availableTimeSlots;
        updateView();
    }

    /**
     * Regenerates items synchronously; invalidate then schedules onDraw to paint them.
     */
    private void updateView() {
        Log.d(TAG, "updateView");
        updateCalendarItems();
        invalidate();
    }

    private void updateCalendarItems() {
        mCalendarItems = generateCalendarItems(mCalendar, mSelectedDate, mDateRange);
    }

    /**
     * Walks day by day from the first date returned by CalendarHelper up to, but not including,
     * the second, so leading and trailing cells hold days of neighboring months. Existing item
     * objects are reused by index and every flag is reassigned on each pass, so no state leaks
     * from the previous month. The do-while always adds at least one item.
     */
    private List<CalendarViewItemData> generateCalendarItems(Calendar showedMonthCalendar, Calendar selectedDate, Calendar[] range) {
        List<Calendar> dates = CalendarHelper.getCalendarStartAndEndDateForDesiredPeriod(showedMonthCalendar);

        Calendar currentDay = dates.get(0);
        Calendar endDay = dates.get(1);

        int currentMonth = mCalendar.get(Calendar.MONTH);
        int currentYear = mCalendar.get(Calendar.YEAR);

        List<CalendarViewItemData> result = new ArrayList<>();
        int i = 0;
        do {
            CalendarViewItemData item;

            // Reuse the item from the last generation at this index; new ones are created only
            // when the grid grows.
            if (mCalendarItems == null || i >= mCalendarItems.size()) {
                item = new CalendarViewItemData();
            } else {
                item = mCalendarItems.get(i);
            }

            item.setSelected(CalendarHelper.isSameDay(currentDay, selectedDate));
            item.setToday(CalendarHelper.isToday(currentDay));
            // MONTH is zero-based, so on a January page the leading December days have MONTH 11,
            // larger than 0. The year clauses keep them from being taken as next month, and
            // setInPrevMonth marks them through its smaller-year clause.
            item.setInNextMonth(currentDay.get(Calendar.MONTH) > currentMonth && currentDay.get(Calendar.YEAR) >= currentYear || currentDay.get(Calendar.YEAR) > currentYear);
            item.setInPrevMonth(currentDay.get(Calendar.MONTH) < currentMonth && currentDay.get(Calendar.YEAR) <= currentYear || currentDay.get(Calendar.YEAR) < currentYear);
            Calendar now = Calendar.getInstance();
            // A day counts as past when its date, ignoring time of day, is before today's.
            item.setPast(CalendarHelper.compareDateWithoutTime(currentDay, now) == -1);
            if (mLastSelectedCalendar != null) {
                item.setWasSelected(CalendarHelper.isSameDay(currentDay, mLastSelectedCalendar));
            } else {
                item.setWasSelected(false);
            }
            if (mNewSelectedCalendar != null) {
                item.setNewSelected(CalendarHelper.isSameDay(currentDay, mNewSelectedCalendar));
            } else {
                item.setNewSelected(false);
            }
            // Each day starts inactive and becomes active on the first slot with the same date,
            // where the loop stops.
            if (mAvailableTimeSlots != null) {
                item.setInactive(true);
                for (Calendar availableTimeSlot : mAvailableTimeSlots) {
                    if (CalendarHelper.compareDateWithoutTime(currentDay, availableTimeSlot) == 0) {
                        item.setInactive(false);
                        break;
                    }
                }
            } else {
                item.setInactive(CalendarHelper.compareDateWithoutTime(currentDay, now) == -1);
            }
            item.setDayInMonth(currentDay.get(Calendar.DATE));
            // Range flags are cleared before the range checks so that items reused from an earlier
            // range start clean.
            item.setMultiRangeStart(false);
            item.setMultiRangeEnd(false);
            item.setMultiRange(false);

            // In range mode the single-day selection is discarded. A day is marked selected only
            // when both ends of the range fall on it, so a one-day range is drawn with the plain
            // selected background.
            if (range != null) {
                item.setSelected(false);

                if (CalendarHelper.isSameDay(range[0], currentDay) && CalendarHelper.isSameDay(range[1], currentDay)) {
                    item.setSelected(true);
                }

                if (CalendarHelper.isSameDay(currentDay, range[0])) {
                    item.setMultiRangeStart(true);
                }

                if (CalendarHelper.isSameDay(currentDay, range[1])) {
                    item.setMultiRangeEnd(true);
                }

                // after and before compare full instants, not dates. onDraw checks the start and
                // end flags before the middle flag, so endpoint days keep their own shapes even if
                // this also matches.
                if (currentDay.after(range[0]) && currentDay.before(range[1])) {
                    item.setMultiRange(true);
                }
            }

            result.add(item);
            // currentDay is advanced in place, and the same object is compared with endDay in the
            // loop condition.
            currentDay.add(Calendar.DATE, 1);
            i++;
        } while (!CalendarHelper.isSameDay(currentDay, endDay));

        return result;
    }

    /**
     * The offscreen bitmap must match the new laid-out size before the next draw.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        calcView(w, h);
    }

    /**
     * Reallocates the bitmap only when it is missing, recycled or a different size, and only for
     * positive sizes; a zero dimension keeps the old one. The replaced bitmap is recycled to free
     * its pixels. mBitmapRect spans the whole view and serves as both source and destination, so
     * the final copy is one to one.
     */
    private void calcView(int w, int h) {
        if (mBitmap == null || mBitmap.isRecycled() || mBitmap.getHeight() != h || mBitmap.getWidth() != w) {
            if (w > 0 && h > 0) {
                if (mBitmap != null) {
                    mBitmap.recycle();
                }
                mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                mCanvas = new Canvas(mBitmap);
            }
        }
        mBitmapRect.top = 0;
        mBitmapRect.bottom = h;
        mBitmapRect.left = 0;
        mBitmapRect.right = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before items exist.
        if (mCalendarItems == null || mCalendarItems.size() == 0) {
            Log.d(TAG, "onDraw items are empty");
            return;
        }

        Canvas localCanvas = mCanvas;

        int weeks = getNumberOfWeeksToDraw();

        // Cell size uses the same truncation as getViewWidth, so the last column ends exactly at
        // the reported view width.
        int mItemWidth = (int) (mTotalWidth / 7.0F);
        int mItemHeight = (int) (mItemWidth);

        int itemNumber = 0;

        for (int week = 0; week < weeks; week++) {
            for (int day = 0; day < 7; day++) {
                // Ends the row early when there are fewer items than rows times seven.
                if (itemNumber >= mCalendarItems.size()) {
                    break;
                }

                CalendarViewItemData item = mCalendarItems.get(itemNumber);

                // Cell rectangle: with 147-pixel cells, column 2 of row 1 spans x 294 to 441 and y
                // 147 to 294.
                int startXPos = day * mItemWidth;
                int startYPos = week * mItemHeight;
                int endXPos = startXPos + mItemWidth;
                int endYPos = startYPos + mItemHeight;


                localCanvas.save();

                // Repaints the cell white first, since the bitmap persists between frames and an
                // earlier fade frame would otherwise show through.
                localCanvas.drawRect(startXPos, startYPos, endXPos, endYPos, mItemBackgroundPaint);

                // Backgrounds go by priority: fade-in, static selection, fade-out, range start,
                // range end, range middle, then today. Only the first matching flag is drawn.
                if (item.getNewSelected()) { // Start new selected animation
                    int alpha = mAlphaForNewSelected;
                    Drawable drawable = mSelectedItemBackground;

                    // Each fade-in frame draws at the current alpha, raises it by ALPHA_STEP and
                    // schedules a redraw of this cell in 10 ms. Starting from 0, the fifteenth
                    // step reaches exactly 255; that frame draws the full background and clears
                    // the fade state.
                    if (alpha < 255) {
                        drawable.setBounds(startXPos + mOffsetExtraSmall,
                                startYPos + mOffsetExtraSmall,
                                endXPos - mOffsetExtraSmall,
                                (endYPos - mOffsetExtraSmall));
                        drawable.setAlpha(mAlphaForNewSelected);
                        drawable.draw(localCanvas);

                        mAlphaForNewSelected += ALPHA_STEP;
                        // Only this cell's area is invalidated, but the next onDraw still repaints
                        // every cell into the bitmap.
                        postInvalidateDelayed(10, startXPos + mOffsetExtraSmall,
                                startYPos + mOffsetExtraSmall,
                                endXPos - mOffsetExtraSmall,
                                (endYPos - mOffsetExtraSmall));
                    } else {
                        drawable.setBounds(startXPos + mOffsetExtraSmall,
                                startYPos + mOffsetExtraSmall,
                                endXPos - mOffsetExtraSmall,
                                (endYPos - mOffsetExtraSmall));
                        drawable.setAlpha(255);
                        drawable.draw(localCanvas);

                        // Resetting the shared counter and mNewSelectedCalendar lets the next tap
                        // start a fresh fade from zero.
                        mAlphaForNewSelected = 0;
                        item.setNewSelected(false);
                        mNewSelectedCalendar = null;
                    }
                } else if (item.getSelected()) { // Draw static selected state
                    Drawable drawable = mSelectedItemBackground;

                    drawable.setBounds(startXPos + mOffsetExtraSmall,
                            startYPos + mOffsetExtraSmall,
                            endXPos - mOffsetExtraSmall,
                            (endYPos - mOffsetExtraSmall));
                    drawable.setAlpha(255);
                    drawable.draw(localCanvas);
                } else if (item.getWasSelected()) { // Fade out the previously selected item
                    int alpha = mAlphaForLastSelected;
                    Drawable drawable = mSelectedItemBackground;

                    // Fade-out mirrors the fade-in: 255 minus fifteen steps of 17 is 0, and the
                    // frame that sees 0 draws no selection background.
                    if (alpha > 0) {
                        drawable.setBounds(startXPos + mOffsetExtraSmall,
                                startYPos + mOffsetExtraSmall,
                                endXPos - mOffsetExtraSmall,
                                (endYPos - mOffsetExtraSmall));
                        drawable.setAlpha(mAlphaForLastSelected);
                        drawable.draw(localCanvas);

                        mAlphaForLastSelected -= ALPHA_STEP;
                        postInvalidateDelayed(10, startXPos + mOffsetExtraSmall,
                                startYPos + mOffsetExtraSmall,
                                endXPos - mOffsetExtraSmall,
                                (endYPos - mOffsetExtraSmall));
                    } else {
                        // The drawable is shared with the selected and fade-in branches, so its
                        // alpha goes back to 255 before they draw with it.
                        drawable.setAlpha(255);
                        mAlphaForLastSelected = 255;
                        item.setWasSelected(false);
                        mLastSelectedCalendar = null;

                        // In single-day mode only, the end of the fade-out requests a layout pass
                        // and notifies the listener.
                        if(mDateRange == null) { // Switch weeks mode only for one day range
                            switchWeeksMode();
                            if (mCalendarContentViewStatusListener != null) {
                                mCalendarContentViewStatusListener.onShowAllWeeksChanged();
                            }
                        }
                    }
                } else if (item.getMultiRangeStart()) {
                    Drawable drawable = mMultiRangeStartItemBackground;

                    // Range start keeps its left inset but reaches the right cell edge to join the
                    // next cell; range end does the opposite, and middle cells span both edges.
                    drawable.setBounds(startXPos + mOffsetExtraSmall,
                            startYPos + mOffsetExtraSmall,
                            endXPos,
                            (endYPos - mOffsetExtraSmall));
                    drawable.draw(localCanvas);
                } else if (item.getMultiRangeEnd()) {
                    Drawable drawable = mMultiRangeEndItemBackground;

                    drawable.setBounds(startXPos,
                            startYPos + mOffsetExtraSmall,
                            endXPos - mOffsetExtraSmall,
                            (endYPos - mOffsetExtraSmall));
                    drawable.draw(localCanvas);
                } else if (item.getMultiRange()) {
                    Drawable drawable = mMultiRangeBetweenItemBackground;

                    drawable.setBounds(startXPos,
                            startYPos + mOffsetExtraSmall,
                            endXPos,
                            (endYPos - mOffsetExtraSmall));
                    drawable.draw(localCanvas);
                } else if (item.getToday()) {
                    Drawable drawable = mTodayItemBackground;

                    drawable.setBounds(startXPos + mOffsetExtraSmall,
                            startYPos + mOffsetExtraSmall,
                            endXPos - mOffsetExtraSmall,
                            (endYPos - mOffsetExtraSmall));
                    drawable.draw(localCanvas);
                }

                localCanvas.restore();

                localCanvas.save();

                // The baseline is the cell center plus half the measured digit height: a 147-pixel
                // cell at y 0 with 30-pixel-tall digits gets 73 + 15 = 88, which centers the
                // digits vertically.
                mDateTextPaint.getTextBounds(String.valueOf(item.getDayInMonth()), 0, String.valueOf(item.getDayInMonth()).length(), mBounds);

                // Text paint follows its own priority: white on selected and range endpoints, the
                // sea color on today and range middles, otherwise chosen by activity, with
                // inactive past and inactive future days in different colors.
                if (item.getSelected() || item.getMultiRangeStart() || item.getMultiRangeEnd()) {
                    localCanvas.drawText(String.valueOf(item.getDayInMonth()), startXPos + mItemWidth / 2, startYPos + mItemHeight / 2 + (mBounds.bottom - mBounds.top) / 2, mSelectedDateTextPaint);
                } else if (item.getToday() || item.getMultiRange()) {
                    localCanvas.drawText(String.valueOf(item.getDayInMonth()), startXPos + mItemWidth / 2, startYPos + mItemHeight / 2 + (mBounds.bottom - mBounds.top) / 2, mSeaTextPaint);
                } else {
                    if (item.getInactive()) {
                        if(item.getPast()){
                            localCanvas.drawText(String.valueOf(item.getDayInMonth()), startXPos + mItemWidth / 2, startYPos + mItemHeight / 2 + (mBounds.bottom - mBounds.top) / 2, pastDateTextPaint);
                        } else {
                            localCanvas.drawText(String.valueOf(item.getDayInMonth()), startXPos + mItemWidth / 2, startYPos + mItemHeight / 2 + (mBounds.bottom - mBounds.top) / 2, mInactiveDateTextPaint);
                        }
                    } else {
                        localCanvas.drawText(String.valueOf(item.getDayInMonth()), startXPos + mItemWidth / 2, startYPos + mItemHeight / 2 + (mBounds.bottom - mBounds.top) / 2, mDateTextPaint);
                    }
                }

                localCanvas.restore();

                itemNumber++;
            }
        }

        // Copies the finished offscreen image to the screen canvas in one call.
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, mBitmapRect, mBitmapRect, null);
        }
    }

    /**
     * Index of the first item flagged selected, or -1; in range mode only a range starting and
     * ending on one day sets that flag.
     */
    private int getPressedItemIndex() {
        int index = 0;
        for (CalendarViewItemData item : mCalendarItems) {
            if (item.getSelected()) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Clears every selected flag so that pressItem can set exactly one.
     */
    private void clearItemsPress() {
        for (CalendarViewItemData item : mCalendarItems) {
            item.setSelected(false);
        }
    }

    /**
     * Hit-tests with the same grid as onDraw and selects the tapped cell unless its day is past.
     * The comparisons are strict, so a tap exactly on a boundary pixel matches no cell and returns
     * false.
     */
    private boolean pressItem(int x, int y) {
        int itemNumber = 0;

        int weeks = getNumberOfWeeksToDraw();

        int mItemWidth = (int) (mTotalWidth / 7.0F);
        int mItemHeight = (int) (mItemWidth);

        for (int week = 0; week < weeks; week++) {
            for (int day = 0; day < 7; day++) {
                if (itemNumber >= mCalendarItems.size()) {
                    break;
                }

                int startXPos = day * mItemWidth;
                int startYPos = week * mItemHeight;
                int endYPos = startYPos + mItemHeight;
                int endXPos = startXPos + mItemWidth;

                if (y > startYPos && y < endYPos && x > startXPos && x < endXPos) {
                    if (!mCalendarItems.get(itemNumber).getPast()) {
                        mCalendarItems.get(itemNumber).setSelected(true);
                        return true;
                    }
                }

                itemNumber++;
            }
        }
        return false;
    }

    /**
     * Returns true, consuming every event. Only ACTION_DOWN and ACTION_UP are handled, and a
     * release within 500 ms of the press counts as a tap however far the finger moved.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mViewPressStartTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                long deltaTime = System.currentTimeMillis() - mViewPressStartTime;

                if (deltaTime < 500) {
                    // The old selection index is read before clearing, so it can drive the
                    // fade-out or be restored if the tap selects nothing.
                    int lastSelectedItemPosition = getPressedItemIndex();
                    clearItemsPress();

                    if (pressItem(x, y)) {
                        int selectedItemPosition = getPressedItemIndex();

                        if (selectedItemPosition >= 0) {
                            // Turns the cell back into a date: clone the shown month, move one
                            // month forward or back for overflow cells, then set the day. Tapping
                            // 3 in a page's trailing row yields the 3rd of the next month.
                            Calendar newSelectedCalendar = (Calendar) mCalendar.clone();

                            if (mCalendarItems.get(selectedItemPosition).getInNextMonth()) {
                                newSelectedCalendar.add(Calendar.MONTH, 1);
                            } else if (mCalendarItems.get(selectedItemPosition).getInPrevMonth()) {
                                newSelectedCalendar.add(Calendar.MONTH, -1);
                            }
                            newSelectedCalendar.set(Calendar.DATE, mCalendarItems.get(selectedItemPosition).getDayInMonth());

                            if (mSelectedDate == null) {
                                mSelectedDate = Calendar.getInstance();
                            }
                            // Copies the time into the existing object instead of replacing it, so
                            // a Calendar handed in by the caller sees the change.
                            mSelectedDate.setTime(newSelectedCalendar.getTime());

                            if (mNewSelectedCalendar == null) {
                                mNewSelectedCalendar = Calendar.getInstance();
                            }
                            // These fields only record which days should animate.
                            // generateCalendarItems turns them into the wasSelected and
                            // newSelected item flags, so the fades start after one of the update
                            // methods regenerates the items.
                            mNewSelectedCalendar.setTime(newSelectedCalendar.getTime());

                            if (lastSelectedItemPosition >= 0) {
                                if (mLastSelectedCalendar == null) {
                                    mLastSelectedCalendar = Calendar.getInstance();
                                }
                                Calendar lastSelectedCalendar = (Calendar) mCalendar.clone();
                                if (mCalendarItems.get(lastSelectedItemPosition).getInNextMonth()) {
                                    lastSelectedCalendar.add(Calendar.MONTH, 1);
                                } else if (mCalendarItems.get(lastSelectedItemPosition).getInPrevMonth()) {
                                    lastSelectedCalendar.add(Calendar.MONTH, -1);
                                }
                                lastSelectedCalendar.set(Calendar.DATE, mCalendarItems.get(lastSelectedItemPosition).getDayInMonth());
                                mLastSelectedCalendar.setTime(lastSelectedCalendar.getTime());
                            } else {
                                // With no previous selection there is nothing to fade out.
                                mLastSelectedCalendar = null;
                            }

                            if (mCalendarContentViewStatusListener != null) {
                                // The listener gets the local clone, a separate object from
                                // mSelectedDate.
                                mCalendarContentViewStatusListener.onItemClick(newSelectedCalendar);
                            }
                        }
                    } else if (lastSelectedItemPosition >= 0) {
                        // A missed or past-day tap restores the previous selection that
                        // clearItemsPress removed.
                        mCalendarItems.get(lastSelectedItemPosition).setSelected(true);
                    }
                }
                // Redraws after every release, tap or not.
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Callbacks for a tapped date and for the end of a single-day fade-out.
     */
    public interface OnCalendarContentViewStatusListener {
        void onItemClick(Calendar newSelectedCalendar);

        void onShowAllWeeksChanged();
    }

    public void setOnCalendarContentViewStatusListener(OnCalendarContentViewStatusListener calendarContentViewStatusListener) {
        this.mCalendarContentViewStatusListener = calendarContentViewStatusListener;
    }

    /**
     * With minimal days in the first week set to 1, the week holding the 1st counts as week 1, so
     * getActualMaximum of WEEK_OF_MONTH gives the number of grid rows under the calendar's first
     * day of week. A 31-day month starting on that week's last day needs 6. Working on a clone
     * leaves mCalendar's settings untouched.
     */
    private int getNumberOfWeeksToDraw() {
        Calendar instance = (Calendar) mCalendar.clone();
        instance.setMinimalDaysInFirstWeek(1);
        return instance.getActualMaximum(Calendar.WEEK_OF_MONTH);
    }

}
