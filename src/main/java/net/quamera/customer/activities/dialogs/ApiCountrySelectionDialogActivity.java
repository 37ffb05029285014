/*
 * Shows a picker filled from the "countries" string list in the launching intent. When the user
 * confirms, it returns the picked entry under "DATA_SELECTION" with RESULT_OK. onCreate inflates
 * the layout, then initData builds the picker entries, then confViews wires the buttons and hands
 * those entries to the picker. That order matters because confViews reads the list that initData
 * fills. Tapping the surrounding area or cancel leaves through the back action, so no OK result is
 * set.
 */
package net.quamera.customer.activities.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogApiCountrySelectionBinding;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.views.ValuePickerView;

/**
 * Dialog activity for picking an API country from the passed list.
 */
public class ApiCountrySelectionDialogActivity extends BaseActivity {

    private DialogApiCountrySelectionBinding binding;

    /**
     * One picker entry per country, in the same order as the intent list; it is empty, not null,
     * when the caller passed no list.
     */
    private List<ValuePickerView.ValuePickerData> values;
    private ArrayList<String> countries;

    /**
     * Setting up a view. (binding listeners and filling with data).
     */
    private void confViews() {

        // A tap on the root view outside the dialog content dismisses it exactly like cancel.
        binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentResponse = new Intent();
                // The result is whatever the picker reports as current, cast to String, since
                // every entry was built from a country string.
                intentResponse.putExtra("DATA_SELECTION", (String)binding.picker.getCurrentValue());
                NavigationUtilsOld.finishWithResult(ApiCountrySelectionDialogActivity.this, Activity.RESULT_OK, intentResponse);
            }
        });

        // Relies on initData having already filled values; with no countries the picker gets an
        // empty list.
        binding.picker.setPickableValues(values);


    }

    /**
     * Initializing data.
     */
    private void initData() {

        values = new ArrayList<>();

        // getStringArrayListExtra gives null when the caller sent no "countries" extra, which the
        // null check below turns into an empty picker.
        countries = getIntent().getStringArrayListExtra("countries");

        if (countries != null) {
            for (String country : countries) {
                values.add(new ValuePickerView.ValuePickerData(country));
            }
        }



    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (DialogApiCountrySelectionBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_api_country_selection, null, false);

        setContentView(binding.getRoot());

        initData();

        confViews();
    }


}
