/*
 * Shows a day, month and year wheel dialog for picking a birthday, starting from the Calendar in
 * the "birthday" extra and returning the chosen Calendar under the same key with RESULT_OK. The
 * dialog shares state across three pickers: the year picker, plus two pickers whose day and month
 * roles swap with the locale's date order. The lists are built in year, month, day order because
 * each later list depends on the values already selected, and the change listeners cascade the
 * same way. The listeners clamp month and day so that no date after today can be picked in the
 * current year. The year after the current one is offered as "-" for an unknown year, and when
 * "age_validation" is set every change re-checks the date.
 */
package net.quamera.customer.activities.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.quamera.common.base.utils.extensions.SerializableUtils;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.android.utils.localization.LocalizationHelper;
import net.quamera.customer.basic.logic.utils.date.DateUtils;
import net.quamera.customer.databinding.DialogBirthdayBinding;
import net.quamera.customer.utils.BirthdayDialogUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.views.ValuePickerView;

public class BirthdayDialogActivity extends BaseActivity {

    /**
     * Lowest year ever added to the year list; years in the window that fall below it are skipped.
     */
    private static final int MIN_YEAR = 1920;
    /**
     * Number of years listed on each side of the selected year. The list is rebuilt around every
     * new selection, so the wheel can reach farther years one step at a time.
     */
    private static final int LOADED_YEARS_RANGE = 30;

    /**
     * Read from the "age_validation" extra; when false, validateDateIfNeeded does nothing and the
     * adult alert stays hidden.
     */
    private boolean ageValidation;
    private Calendar mInitialCalendar;
    /**
     * True puts months in firstPicker and days in secondPicker, false the reverse; every selector,
     * getter and prepareCalendarFromCurrentData follows this split.
     */
    private boolean mIsUSDateStyle;

    private DialogBirthdayBinding binding;

    private List<ValuePickerView.ValuePickerData> mDaysList;
    private List<ValuePickerView.ValuePickerData> mMonthsList;
    private List<ValuePickerView.ValuePickerData> mYearsList;

    /**
     * One year after now. Its year is the unknown-year entry shown as "-", and its year minus one
     * is the current year, where its month and day cap the month and day lists at today.
     */
    private Calendar mMaxCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_birthday, null, false);
        setContentView(binding.getRoot());

        // initData must run first, because building the lists reads mMaxCalendar, mInitialCalendar
        // and mIsUSDateStyle.
        initData();
        confViews();
    }

    private void initData() {
        mMaxCalendar = Calendar.getInstance();
        mMaxCalendar.add(Calendar.YEAR, 1);

        // When the locale puts the month before the day, the month picker comes first
        mIsUSDateStyle = LocalizationHelper.isMonthBeforeDayInDate();

        mInitialCalendar = (Calendar) SerializableUtils.getIntentSerializable(getIntent(), "birthday");
        ageValidation = getIntent().getBooleanExtra("age_validation", false);
        // With no birthday passed, the initial date is today in the unknown year, so the year
        // wheel starts on "-".
        if (mInitialCalendar == null) {
            mInitialCalendar = Calendar.getInstance();
            mInitialCalendar.add(Calendar.YEAR, 1);

        } else if (mInitialCalendar.get(Calendar.YEAR) == 1917) {
            // 1917 marks an unknown year
            mInitialCalendar.set(Calendar.YEAR, mMaxCalendar.get(Calendar.YEAR));
        }
    }

    private void confViews() {
        if (ageValidation) {
            BirthdayDialogUtils.setupAdultAlert(binding.adultAlert);
        } else {
            binding.adultAlert.setVisibility(View.GONE);
        }

        // Order matters here: selectMonth reads the year picker, and selectDay reads both the year
        // and month pickers to size its list.
        selectYear(mInitialCalendar.get(Calendar.YEAR));
        selectMonth(mInitialCalendar.get(Calendar.MONTH));
        selectDay(mInitialCalendar.get(Calendar.DAY_OF_MONTH));

        // Sets the save button and alert for the initial date before any user input.
        validateDateIfNeeded();

        binding.root.setOnClickListener(v -> onBackPressedAction());

        binding.cancel.setOnClickListener(v -> onBackPressedAction());

        binding.save.setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra("birthday", prepareCalendarFromCurrentData());
            // With the unknown year selected, the returned Calendar carries 1917 as its year.
            NavigationUtilsOld.finishWithResult(BirthdayDialogActivity.this, Activity.RESULT_OK, result);
        });
    }

    /**
     * Recentres the year list on year and selects it. The listener is detached during the change
     * so this programmatic select does not fire mOnYearValueChangeListener, which itself calls
     * selectYear.
     */
    private void selectYear(int year) {
        int selectedYearIndex = createYearList(year);
        binding.yearPicker.setOnValueChangeListener(null);
        binding.yearPicker.setPickableValues(mYearsList);
        binding.yearPicker.select(selectedYearIndex, false);
        binding.yearPicker.setOnValueChangeListener(mOnYearValueChangeListener);
    }

    /**
     * The month list always starts at January (value 0), so month doubles as its list index; the
     * list is built for the year currently on the year picker.
     */
    private void selectMonth(int month) {
        createMonthList(getSelectedYear());
        if (mIsUSDateStyle) {
            binding.firstPicker.setOnValueChangeListener(null);
            binding.firstPicker.setPickableValues(mMonthsList);
            binding.firstPicker.select(month, false);
            binding.firstPicker.setOnValueChangeListener(mOnMonthValueChangeListener);
        } else {
            binding.secondPicker.setOnValueChangeListener(null);
            binding.secondPicker.setPickableValues(mMonthsList);
            binding.secondPicker.select(month, false);
            binding.secondPicker.setOnValueChangeListener(mOnMonthValueChangeListener);
        }
    }

    /**
     * Days start at 1, so day 15 sits at position 14.
     */
    private void selectDay(int day) {
        createDaysList(getSelectedYear(), getSelectedMonth());
        if (mIsUSDateStyle) {
            binding.secondPicker.setOnValueChangeListener(null);
            binding.secondPicker.setPickableValues(mDaysList);
            binding.secondPicker.select(day - 1, false);
            binding.secondPicker.setOnValueChangeListener(mOnDayValueChangeListener);
        } else {
            binding.firstPicker.setOnValueChangeListener(null);
            binding.firstPicker.setPickableValues(mDaysList);
            binding.firstPicker.select(day - 1, false);
            binding.firstPicker.setOnValueChangeListener(mOnDayValueChangeListener);
        }
    }

    /**
     * These return the Integer payloads of ValuePickerData, not list positions.
     */
    public int getSelectedYear() {
        return (int) binding.yearPicker.getCurrentValue();
    }

    public int getSelectedMonth() {
        if (mIsUSDateStyle) {
            return (int) binding.firstPicker.getCurrentValue();
        } else {
            return (int) binding.secondPicker.getCurrentValue();
        }
    }

    public int getSelectedDay() {
        if (mIsUSDateStyle) {
            return (int) binding.secondPicker.getCurrentValue();
        } else {
            return (int) binding.firstPicker.getCurrentValue();
        }
    }

    /*
    VALUE CHANGE LISTENERS
     */

    private final ValuePickerView.OnValueChangeListener mOnDayValueChangeListener = new ValuePickerView.OnValueChangeListener() {
        // A day change never reshapes the other lists; it only re-validates.
        @Override
        public void onValueChanged(int position) {
            validateDateIfNeeded();
        }
    };

    private final ValuePickerView.OnValueChangeListener mOnMonthValueChangeListener = new ValuePickerView.OnValueChangeListener() {
        @Override
        public void onValueChanged(int position) {
            // Reshaping is skipped while any picker lacks a value or position falls outside the
            // list. The new month is taken from mMonthsList at position.
            if (0 <= position && position < mMonthsList.size() && binding.firstPicker.getCurrentValue() != null && binding.secondPicker.getCurrentValue() != null && binding.yearPicker.getCurrentValue() != null) {
                checkForDayListChanged(getSelectedYear(), (Integer) mMonthsList.get(position).getValue(), getSelectedDay());
            }
            validateDateIfNeeded();
        }
    };

    private final ValuePickerView.OnValueChangeListener mOnYearValueChangeListener = new ValuePickerView.OnValueChangeListener() {
        @Override
        public void onValueChanged(int position) {
            if (0 <= position && position < mYearsList.size() && binding.firstPicker.getCurrentValue() != null && binding.secondPicker.getCurrentValue() != null && binding.yearPicker.getCurrentValue() != null) {
                // The month is clamped first, so the second getSelectedMonth() call reads the
                // possibly clamped month when sizing the day list; selectYear then recentres the
                // window on the new year.
                int selectedYear = (Integer) mYearsList.get(position).getValue();
                checkForMonthListChanged(selectedYear, getSelectedMonth());
                checkForDayListChanged(selectedYear, getSelectedMonth(), getSelectedDay());
                selectYear(selectedYear);
            }
            validateDateIfNeeded();
        }
    };

    /*
    PICKERS DATA CREATORS
     */

    //Year
    public int createYearList(final int selectedYear) {
        mYearsList = new ArrayList<>();

        // Counts only the years actually added before the selected one, which makes it the
        // selected year's index.
        int selectedYearPosition = 0;
        int previousYears = LOADED_YEARS_RANGE;

        // Fill list from min year to chosen
        while (previousYears > 0) {
            // Example: for a selected year of 1935, the candidates are 1905..1934, but only
            // 1920..1934 are kept, so 1935 lands at index 15.
            int yearToAdd = selectedYear - previousYears;
            if (yearToAdd >= MIN_YEAR) {
                mYearsList.add(new ValuePickerView.ValuePickerData(Integer.toString(yearToAdd), yearToAdd));
                selectedYearPosition++;
            }
            previousYears--;
        }
        // Add chosen year (the max year stands for an unknown year and is displayed as "-")
        String displayName = mMaxCalendar.get(Calendar.YEAR) == selectedYear ? "-" : Integer.toString(selectedYear);
        mYearsList.add(new ValuePickerView.ValuePickerData(displayName, selectedYear));

        // Fill list from chosen + 1 year
        previousYears = 1;
        // Years after the selected one stop at the max year, which is added as "-" and ends the
        // list. If the max year itself is selected, nothing follows it, because its first follower
        // is already past the max.
        while (previousYears <= LOADED_YEARS_RANGE) {
            int yearToAdd = selectedYear + previousYears;
            if (yearToAdd < mMaxCalendar.get(Calendar.YEAR)) {
                mYearsList.add(new ValuePickerView.ValuePickerData(Integer.toString(yearToAdd), yearToAdd));

            } else if (yearToAdd == mMaxCalendar.get(Calendar.YEAR)) {
                mYearsList.add(new ValuePickerView.ValuePickerData("-", yearToAdd));
                break;
            } else {
                break;
            }
            previousYears++;
        }

        return selectedYearPosition;
    }

    //Month
    public void createMonthList(int selectedYear) {
        if (!(mMaxCalendar == null && mMonthsList != null)) {
            mMonthsList = new ArrayList<>();

            Calendar calendar = Calendar.getInstance();
            // Adding one month per entry makes each value equal to i. Calendar.add clamps the day,
            // e.g. Jan 31 becomes Feb 28, so no month is skipped.
            calendar.set(Calendar.MONTH, 0);

            // If selected year is the last calendar year
            boolean isLastYear = selectedYear == mMaxCalendar.get(Calendar.YEAR) - 1;
            // In the current year, months stop at today's month: in April the list holds Jan..Apr
            // with values 0..3. The unknown year gets all twelve.
            for (int i = 0; i < 12; i++) {
                if (!isLastYear || i <= mMaxCalendar.get(Calendar.MONTH)) {
                    mMonthsList.add(new ValuePickerView.ValuePickerData(calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()), calendar.get(Calendar.MONTH)));
                    calendar.add(Calendar.MONTH, 1);
                } else {
                    break;
                }
            }
        }
    }

    //Day
    public void createDaysList(int selectedYear, int selectedMonth) {
        mDaysList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Setting day 1 of the chosen month lets getActualMaximum return that month's length, e.g.
        // 29 for February of a leap year.
        calendar.set(selectedYear, selectedMonth, 1);
        int daysNumber = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // If selected year is the last calendar year and selected month is the last calendar year month
        boolean isLastYear = selectedYear == mMaxCalendar.get(Calendar.YEAR) - 1;
        for (int i = 1; i <= daysNumber; i++) {
            if (isLastYear) {
                // In the current year, only the current month is cut at today; earlier months keep
                // their full length. If today is the 10th, the current month lists 1..10.
                if (selectedMonth < mMaxCalendar.get(Calendar.MONTH) || i <= mMaxCalendar.get(Calendar.DAY_OF_MONTH)) {
                    mDaysList.add(new ValuePickerView.ValuePickerData(String.valueOf(i), calendar.get(Calendar.DAY_OF_MONTH)));
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                } else {
                    break;
                }
            } else {
                mDaysList.add(new ValuePickerView.ValuePickerData(String.valueOf(i), calendar.get(Calendar.DAY_OF_MONTH)));
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }


    /*
    LISTS CONFIGURATOR
     */

    private void checkForMonthListChanged(final int selectedYear, int selectedCalendarMonth) {
        // Check if need to change selection due to max year and month
        int maxSelectionMonth;
        // In the current year the month is capped at today's month; in any other year the cap is
        // getActualMaximum(MONTH), which is 11 (December) for the Gregorian calendar.
        if (selectedYear == mMaxCalendar.get(Calendar.YEAR) - 1) {
            maxSelectionMonth = mMaxCalendar.get(Calendar.MONTH);
        } else {
            maxSelectionMonth = Calendar.getInstance().getActualMaximum(Calendar.MONTH);
        }
        if (selectedCalendarMonth > maxSelectionMonth) {
            selectedCalendarMonth = maxSelectionMonth;
        }

        // The month list is rebuilt for the new year even when no clamping happened.
        selectMonth(selectedCalendarMonth);
    }

    private void checkForDayListChanged(final int selectedYear, final int selectedMonth, int selectedDay) {
        // Check if need to change selection due to max year and month
        int maxSelectionDay;
        // The cap is today's day only for the current month of the current year; otherwise it is
        // the length of that month in the selected year.
        if (selectedYear == mMaxCalendar.get(Calendar.YEAR) - 1 && selectedMonth == mMaxCalendar.get(Calendar.MONTH)) {
            maxSelectionDay = mMaxCalendar.get(Calendar.DAY_OF_MONTH);
        } else {
            Calendar tmpCalendar = Calendar.getInstance();
            tmpCalendar.set(selectedYear, selectedMonth, 1);
            maxSelectionDay = tmpCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        // Compare only to maxSelectionDay as:
        //- MIN_SELECTION_DAY = 1 (no need to check here as minimum wheel value component will always be 1)
        //- the other possible max (calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) is just checked in the previous calculation above
        if (mDaysList.size() != maxSelectionDay) {
            // The day list is rebuilt only when its length differs from the new cap. Moving from
            // Jan 31 to February of a non-leap year gives 31 vs 28, so the day becomes 28; moving
            // from March to May (both 31) leaves the list untouched.
            if (selectedDay > maxSelectionDay) {
                selectedDay = maxSelectionDay;
            }
            selectDay(selectedDay);
        }
    }

    private void validateDateIfNeeded() {
        // The save button and alert are updated only when age validation was requested.
        if (ageValidation) {
            final boolean userAgeValid = DateUtils.isUserAgeValid(prepareCalendarFromCurrentData());
            binding.save.setEnabled(userAgeValid);
            // INVISIBLE keeps the alert's layout space, so the dialog does not resize as validity
            // flips.
            binding.adultAlert.setVisibility(userAgeValid ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private Calendar prepareCalendarFromCurrentData() {
        // Starts from now, so any field whose picker has no value keeps today's value, and the
        // time of day is always the current one.
        Calendar calendar = Calendar.getInstance();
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
            // Calendar defers recomputing until a get, so setting the max year first lets
            // get(MONTH) read a picked 29 Feb as February. That day can only appear when the max
            // year is a leap year, since the unknown year's day list is built for the max year.
            if ((int) binding.yearPicker.getCurrentValue() == mMaxCalendar.get(Calendar.YEAR)) {
                // 1917 marks an unknown year. It has no 29 February, so that day is kept in
                // February as the 28th instead of rolling over to March.
                calendar.set(Calendar.YEAR, mMaxCalendar.get(Calendar.YEAR));
                if (calendar.get(Calendar.MONTH) == Calendar.FEBRUARY && calendar.get(Calendar.DAY_OF_MONTH) == 29) {
                    calendar.set(Calendar.DAY_OF_MONTH, 28);
                }
                calendar.set(Calendar.YEAR, 1917);
            } else {
                calendar.set(Calendar.YEAR, (Integer) binding.yearPicker.getCurrentValue());
            }
        }
        return calendar;
    }
}
