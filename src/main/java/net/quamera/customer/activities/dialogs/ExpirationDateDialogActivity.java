/*
 * Lets the user pick a card-style expiry month and year and returns them as int extras "month" and
 * "year" with RESULT_OK. initData builds the month entries 1 to 12 and the year entries from the
 * current calendar year up to YEARS_AHEAD years later. It also records which entries match the
 * intent's own "month" and "year" extras, so those start out selected. confViews hands both lists
 * and those starting indexes to the two pickers, and keeps the indexes up to date through change
 * listeners. Save reads the values at the tracked indexes. Cancel or a tap on the root view leaves
 * without a result.
 */
package net.quamera.customer.activities.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Calendar;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogExpirationDateBinding;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.views.ValuePickerView;

public class ExpirationDateDialogActivity extends BaseActivity {

    private DialogExpirationDateBinding binding;

    public final int MONTHS_IN_YEAR = 12;
    /**
     * The year loop is inclusive at both ends, so the picker holds 51 years.
     */
    public final int YEARS_AHEAD = 50;

    private ArrayList<ValuePickerView.ValuePickerData> mMonths;
    private ArrayList<ValuePickerView.ValuePickerData> mYears;
    /**
     * Both indexes stay 0 when no entry matches the incoming extras, which preselects January and
     * the current year.
     */
    private int mSelectedMonthIndex;
    private int mSelectedYearIndex;

    private void confViews() {
        binding.month.setPickableValues(mMonths, mSelectedMonthIndex);
        binding.year.setPickableValues(mYears, mSelectedYearIndex);

        binding.month.setOnValueChangeListener(new ValuePickerView.OnValueChangeListener() {
            @Override
            public void onValueChanged(int index) {
                // The save handler reads these tracked indexes, not the picker itself, so the
                // listeners must stay registered for a changed choice to be returned.
                mSelectedMonthIndex = index;
            }
        });

        binding.year.setOnValueChangeListener(new ValuePickerView.OnValueChangeListener() {
            @Override
            public void onValueChanged(int index) {
                mSelectedYearIndex = index;
            }
        });

        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentResponse = new Intent();
                // Each entry was created in initData with an int value next to its label, so the
                // value is cast back to Integer for the extras.
                intentResponse.putExtra("month", (Integer) mMonths.get(mSelectedMonthIndex).getValue());
                intentResponse.putExtra("year", (Integer) mYears.get(mSelectedYearIndex).getValue());
                NavigationUtilsOld.finishWithResult(ExpirationDateDialogActivity.this, Activity.RESULT_OK, intentResponse);
            }
        });

    }

    private void initData() {
        mMonths = new ArrayList<>();
        mYears = new ArrayList<>();
        int month;
        int year;
        int n;

        // Example: an intent month of 3 matches at i = 2, so index 2 (label "3") is preselected; a
        // missing extra defaults to 0 and matches nothing.
        for (int i = 0; i < MONTHS_IN_YEAR; i++) {
            n = getIntent().getIntExtra("month", 0);
            month = i + 1;
            if (n == month) {
                mSelectedMonthIndex = i;
            }
            mMonths.add(new ValuePickerView.ValuePickerData(String.valueOf(month), month));
        }

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int i = 0;
        // Example: with current year Y the entries run Y..Y+50, and an incoming year of Y+2
        // selects index 2. A missing extra defaults to Y (index 0), and a year outside the range
        // leaves the index at 0.
        for (year = currentYear; year <= currentYear + YEARS_AHEAD; year++) {
            n = getIntent().getIntExtra("year", currentYear);
            if (n == year) {
                mSelectedYearIndex = i;
            }
            mYears.add(new ValuePickerView.ValuePickerData(String.valueOf(year), year));
            i++;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_expiration_date, null, false);

        setContentView(binding.getRoot());

        initData();
        confViews();
    }
}
