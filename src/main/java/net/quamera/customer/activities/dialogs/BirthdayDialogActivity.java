/*
 * Lets the user pick a birthday on day, month and year wheels and returns it as a Calendar under
 * the "birthday" extra with RESULT_OK. initData works out the bounds and the starting date, then
 * confViews fills the year, month and day pickers in that order, because each later list is built
 * from values already selected. The highest year, one past the current year, is shown as "-" and
 * means no year. It is stored as 1917 in the result and mapped back when it comes in. Month and
 * year changes rebuild and clamp the lists that depend on them, and every user change reruns the
 * optional adult-age check that gates the save button.
 */
package net.quamera.customer.activities.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogBirthdayBinding;
import net.quamera.customer.utils.BirthdayDialogUtils;
import net.quamera.customer.utils.DateUtils;
import net.quamera.customer.utils.LocalizationHelper;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.extensions.SerializableUtils;
import net.quamera.customer.views.ValuePickerView;

/**
 * Birthday picker activity.
 */

public class BirthdayDialogActivity extends BaseActivity {

    /**
     * Earliest year the year list offers; createYearList drops anything below it.
     */
    private static final int MIN_YEAR = 1920;
    /**
     * Number of years createYearList loads on each side of the selected year; the year listener
     * rebuilds this window around each newly chosen year.
     */
    private static final int LOADED_YEARS_RANGE = 30;

    //Year stored in the result when the user picks no year ("-")
    private static final int NOT_AVAILABLE_YEAR = 1917;

    private DialogBirthdayBinding binding;

    private Calendar mInitialCalendar;
    /**
     * One year after now. Its year is the "-" entry that means no year, so the latest real year
     * offered is the current one, limited to today's month and day.
     */
    private Calendar mMaxCalendar;

    private boolean ageValidation;
    /**
     * When true, the first picker holds months and the second holds days; otherwise they are
     * swapped. The year picker is the same in both layouts.
     */
    private boolean mIsUSDateStyle;

    /**
     * Lists loaded into the pickers: days hold 1-based day numbers, months hold 0-based Calendar
     * month constants, and years hold year numbers.
     */
    private List<ValuePickerView.ValuePickerData> mDaysList;
    private List<ValuePickerView.ValuePickerData> mMonthsList;
    private List<ValuePickerView.ValuePickerData> mYearsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_birthday, null, false);
        setContentView(binding.getRoot());

        initData();
        confViews();
    }

    private void initData() {
        mMaxCalendar = Calendar.getInstance();
        mMaxCalendar.add(Calendar.YEAR, 1);
        mIsUSDateStyle = LocalizationHelper.isMonthBeforeDayInDate();
        // Optional starting date from the caller, under the same "birthday" key used for the
        // result.
        mInitialCalendar = (Calendar) SerializableUtils.getIntentSerializable(this.getIntent(), "birthday");
        ageValidation = getIntent().getBooleanExtra("age_validation", false);

        // without an initial date, start at the max year, which stands for no year selected
        if (mInitialCalendar == null) {
            mInitialCalendar = Calendar.getInstance();
            mInitialCalendar.add(Calendar.YEAR, 1);
        } else {
            // A birthday saved without a year comes back as 1917; moving it to the max year makes
            // the year picker open on "-".
            if (mInitialCalendar.get(Calendar.YEAR) == NOT_AVAILABLE_YEAR) {
                mInitialCalendar.set(Calendar.YEAR, mMaxCalendar.get(Calendar.YEAR));
            }
        }
    }

    private void confViews() {
        if (ageValidation) {
            BirthdayDialogUtils.setupAdultAlert(binding.adultAlert);
        } else {
            binding.adultAlert.setVisibility(View.GONE);
        }

        // Order matters: selectMonth reads the year picker, and selectDay reads both the year and
        // month pickers to build its list. The year must therefore be set first and the month
        // before the day.
        selectYear(mInitialCalendar.get(Calendar.YEAR));
        selectMonth(mInitialCalendar.get(Calendar.MONTH));
        selectDay(mInitialCalendar.get(Calendar.DAY_OF_MONTH));

        // Runs once up front so the save button and the alert match the starting date before any
        // change.
        validateDateIfNeeded();

        binding.root.setOnClickListener(v -> BirthdayDialogActivity.this.onBackPressedAction());
        binding.cancel.setOnClickListener(v -> BirthdayDialogActivity.this.onBackPressedAction());
        binding.save.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            // Built from the pickers at tap time, so it carries the 1917 marker when "-" is
            // selected.
            resultIntent.putExtra("birthday", prepareCalendarFromCurrentData());
            NavigationUtilsOld.finishWithResult(BirthdayDialogActivity.this, RESULT_OK, resultIntent);
        });
    }

    private void validateDateIfNeeded() {
        if (ageValidation) {
            Calendar calendar = prepareCalendarFromCurrentData();
            boolean ageValid = DateUtils.isUserAgeValid(calendar);
            // INVISIBLE rather than GONE keeps the alert's space in the layout while it is hidden.
            binding.save.setEnabled(ageValid);
            binding.adultAlert.setVisibility(ageValid ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private Calendar prepareCalendarFromCurrentData() {
        // Starts from the current moment, so the time of day, and any field whose picker has no
        // value, keep today's values.
        Calendar calendar = Calendar.getInstance();

        // In the US order, the first picker is the month and the second is the day.
        if (mIsUSDateStyle) {
            if (binding.secondPicker.getCurrentValue() != null) {
                calendar.set(Calendar.DAY_OF_MONTH, (Integer) binding.secondPicker.getCurrentValue());
            }
            if (binding.firstPicker.getCurrentValue() != null) {
                calendar.set(Calendar.MONTH, (Integer) binding.firstPicker.getCurrentValue());
            }
        } else {
            if (binding.firstPicker.getCurrentValue() != null) {
                calendar.set(Calendar.DAY_OF_MONTH, (Integer) binding.firstPicker.getCurrentValue());
            }
            if (binding.secondPicker.getCurrentValue() != null) {
                calendar.set(Calendar.MONTH, (Integer) binding.secondPicker.getCurrentValue());
            }
        }
        if (binding.yearPicker.getCurrentValue() != null) {
            // Example: "-" with 29 February, which is only listed when the max year is a leap
            // year, is saved as 28 February 1917.
            if ((Integer) binding.yearPicker.getCurrentValue() == mMaxCalendar.get(Calendar.YEAR)) {
                //the user selected "-", so no year is stored. 1917 has no 29 February, so that
                //day is kept in February as the 28th instead of rolling over to March.
                calendar.set(Calendar.YEAR, mMaxCalendar.get(Calendar.YEAR));
                if (calendar.get(Calendar.MONTH) == Calendar.FEBRUARY && calendar.get(Calendar.DAY_OF_MONTH) == 29) {
                    calendar.set(Calendar.DAY_OF_MONTH, 28);
                }
                calendar.set(Calendar.YEAR, NOT_AVAILABLE_YEAR);
            } else {
                calendar.set(Calendar.YEAR, (Integer) binding.yearPicker.getCurrentValue());
            }
        }

        return calendar;
    }

    /**
     * A day change needs no list rebuilding, only revalidation.
     */
    private final ValuePickerView.OnValueChangeListener mOnDayValueChangeListener = value -> validateDateIfNeeded();

    private final ValuePickerView.OnValueChangeListener mOnMonthValueChangeListener = new ValuePickerView.OnValueChangeListener() {
        @Override
        public void onValueChanged(int position) {
            // The range and non-null guards matter because checkForDayListChanged unboxes the year
            // and day read back from the pickers.
            if (position >= 0 && position < mMonthsList.size()) {
                if (binding.firstPicker.getCurrentValue() != null
                        && binding.secondPicker.getCurrentValue() != null
                        && binding.yearPicker.getCurrentValue() != null) {
                    // The new month is taken from the list at position, while the year and day are
                    // read back from the pickers.
                    checkForDayListChanged(getSelectedYear(), (int) mMonthsList.get(position).getValue(), getSelectedDay());
                }
            }
            validateDateIfNeeded();
        }
    };

    private final ValuePickerView.OnValueChangeListener mOnYearValueChangeListener = new ValuePickerView.OnValueChangeListener() {
        @Override
        public void onValueChanged(int position) {
            if (position >= 0 && position < mYearsList.size()) {
                if (binding.firstPicker.getCurrentValue() != null
                        && binding.secondPicker.getCurrentValue() != null
                        && binding.yearPicker.getCurrentValue() != null) {
                    int year = (int) mYearsList.get(position).getValue();
                    // Months are clamped first so the day check that follows reads a month that
                    // exists in the new year. Example: with month index 9 selected and the current
                    // month at index 5, moving to the current year first makes it 5.
                    checkForMonthListChanged(year, getSelectedMonth());
                    checkForDayListChanged(year, getSelectedMonth(), getSelectedDay());
                    // Rebuilds the year list around the chosen year, so the window of up to 30
                    // years on each side moves with the selection.
                    selectYear(year);
                }
            }
            validateDateIfNeeded();
        }
    };

    //region Helpers

    private void checkForDayListChanged(int year, int month, int currentDay) {
        // in the current month of the last selectable year, days end at today's day
        int daysInMonth;
        if (year == mMaxCalendar.get(Calendar.YEAR) - 1 && month == mMaxCalendar.get(Calendar.MONTH)) {
            daysInMonth = mMaxCalendar.get(Calendar.DAY_OF_MONTH);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, 1);
            daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        // The list is rebuilt only when the loaded day count differs, and the day is clamped.
        // Example: day 31 of January moving to a 28-day February gives selectDay(28). selectDay
        // builds from the pickers' year and month, not from these arguments.
        if (mDaysList.size() != daysInMonth) {
            selectDay(currentDay > daysInMonth ? daysInMonth : currentDay);
        }
    }

    private void checkForMonthListChanged(int year, int currentMonth) {
        int monthsInYear;
        // monthsInYear is the highest allowed 0-based month index. It is the current month in the
        // current year; otherwise getActualMaximum gives 11 (December) for a Gregorian calendar.
        if (year == mMaxCalendar.get(Calendar.YEAR) - 1) {
            monthsInYear = mMaxCalendar.get(Calendar.MONTH);
        } else {
            monthsInYear = Calendar.getInstance().getActualMaximum(Calendar.MONTH);
        }
        // Always rebuilds the month list. selectMonth builds it from the year picker's value; an
        // index of 9 against a limit of 4 becomes 4.
        selectMonth(currentMonth > monthsInYear ? monthsInYear : currentMonth);
    }

    private void selectDay(int day) {
        // createDaysList reads the year and month pickers, so both must hold values before this
        // runs.
        createDaysList(getSelectedYear(), getSelectedMonth());
        if (mIsUSDateStyle) {
            // Detaching the listener around setPickableValues and select stops these programmatic
            // changes from firing the day listener; selectMonth and selectYear use the same
            // pattern.
            binding.secondPicker.setOnValueChangeListener(null);
            binding.secondPicker.setPickableValues(mDaysList);
            // day - 1 turns the 1-based day into a list index.
            binding.secondPicker.select(day - 1, false);
            binding.secondPicker.setOnValueChangeListener(mOnDayValueChangeListener);
        } else {
            binding.firstPicker.setOnValueChangeListener(null);
            binding.firstPicker.setPickableValues(mDaysList);
            binding.firstPicker.select(day - 1, false);
            binding.firstPicker.setOnValueChangeListener(mOnDayValueChangeListener);
        }
    }

    private void selectMonth(int month) {
        createMonthList(getSelectedYear());
        if (mIsUSDateStyle) {
            binding.firstPicker.setOnValueChangeListener(null);
            binding.firstPicker.setPickableValues(mMonthsList);
            // The list starts at January and month constants start at 0, so the month value is
            // also its index.
            binding.firstPicker.select(month, false);
            binding.firstPicker.setOnValueChangeListener(mOnMonthValueChangeListener);
        } else {
            binding.secondPicker.setOnValueChangeListener(null);
            binding.secondPicker.setPickableValues(mMonthsList);
            binding.secondPicker.select(month, false);
            binding.secondPicker.setOnValueChangeListener(mOnMonthValueChangeListener);
        }
    }

    private void selectYear(int year) {
        // createYearList returns the position of year in the new list.
        int itemSelected = createYearList(year);
        binding.yearPicker.setOnValueChangeListener(null);
        binding.yearPicker.setPickableValues(mYearsList);
        binding.yearPicker.select(itemSelected, false);
        binding.yearPicker.setOnValueChangeListener(mOnYearValueChangeListener);
    }

    public void createDaysList(int year, int month) {
        mDaysList = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);

        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= daysInMonth; i++) {
            // Applies in the current year from the current month on; createMonthList offers no
            // later months for that year.
            if (year == mMaxCalendar.get(Calendar.YEAR) - 1 && month >= mMaxCalendar.get(Calendar.MONTH)) {
                //in this situation we cannot be greater than current day
                if (i > mMaxCalendar.get(Calendar.DAY_OF_MONTH)) {
                    break;
                }
            }
            String displayedDay = String.valueOf(i);
            // The stored value equals i, because calendar starts on the 1st and advances one day
            // per pass.
            mDaysList.add(new ValuePickerView.ValuePickerData(displayedDay, calendar.get(Calendar.DAY_OF_MONTH)));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public void createMonthList(int year) {
        if (mMaxCalendar == null && mMonthsList != null) {
            return;
        }

        mMonthsList = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        // Only the month is reset, and only names and month indexes are read. Calendar.add on
        // MONTH keeps the day valid, so starting from a 31st never skips a month.
        calendar.set(Calendar.MONTH, Calendar.JANUARY);

        for (int i = 0; i < 12; i++) {
            // In the current year, months after the current one are left out; for example, current
            // index 4 allows January to May.
            if (year == mMaxCalendar.get(Calendar.YEAR) - 1 && i > mMaxCalendar.get(Calendar.MONTH)) {
                break;
            }
            // Short month names follow the device's default locale.
            mMonthsList.add(new ValuePickerView.ValuePickerData(calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()),
                    calendar.get(Calendar.MONTH)));
            calendar.add(Calendar.MONTH, 1);
        }
    }

    /**
     * Creates year list
     *
     * @param year current year to show
     * @return index that represents initial year
     */
    public int createYearList(final int year) {
        // middleIndex counts the earlier years that pass MIN_YEAR, which is the index the given
        // year lands on. Example: year 1935 keeps 1920 to 1934, 15 entries, so the method returns
        // 15.
        int middleIndex = 0;
        mYearsList = new ArrayList<>();

        for (int i = LOADED_YEARS_RANGE; i > 0; i--) {
            int y = year - i;
            if (y >= MIN_YEAR) {
                mYearsList.add(new ValuePickerView.ValuePickerData(Integer.toString(y), y));
                middleIndex++;
            }
        }

        //the given year; the max year is shown as "-"
        mYearsList.add(new ValuePickerView.ValuePickerData((mMaxCalendar.get(Calendar.YEAR) == year ? "-" : Integer.toString(year)), year));
        // Later years stop at the max year, which is added as "-". When year is already the max,
        // the first step exceeds it and the loop ends at once, leaving "-" last.
        for (int i = 1; i <= LOADED_YEARS_RANGE; i++) {
            int y = year + i;
            if (y < mMaxCalendar.get(Calendar.YEAR)) {
                mYearsList.add(new ValuePickerView.ValuePickerData(Integer.toString(y), y));
            } else if (y == mMaxCalendar.get(Calendar.YEAR)) {
                //the max year stands for no year and is shown as "-"
                mYearsList.add(new ValuePickerView.ValuePickerData("-", y));
            } else {
                break;
            }
        }
        return middleIndex;
    }

    //endregion

    //region Getters

    public int getSelectedDay() {
        // The getters unbox the picker's value, so the picker must hold one. The listeners check
        // for null first, and confViews fills the pickers before they are read.
        if (mIsUSDateStyle) {
            return (int) binding.secondPicker.getCurrentValue();
        } else {
            return (int) binding.firstPicker.getCurrentValue();
        }
    }

    public int getSelectedMonth() {
        if (mIsUSDateStyle) {
            return (int) binding.firstPicker.getCurrentValue();
        } else {
            return (int) binding.secondPicker.getCurrentValue();
        }
    }

    public int getSelectedYear() {
        return (int) binding.yearPicker.getCurrentValue();
    }

    //endregion
}
