/*
 * Asks the user to go on with signing the custom forms passed in through the intent. initData must
 * run before confViews, which reads the list to choose the message: a single form names its
 * business, and any other count is shown as a number. Continue finishes with RESULT_OK and no
 * data, while discard and back both cancel through close.
 */
package net.quamera.customer.activities.dialogs;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogConsentPopupBinding;
import net.quamera.customer.lib.data.consentforms.CustomForm;
import net.quamera.customer.utils.NavigationUtilsOld;

import uy.b0_2;

public class CustomFormPopupDialogActivity extends BaseActivity {

    private DialogConsentPopupBinding binding;
    private ArrayList<CustomForm> customForms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_consent_popup, null, false);
        setContentView(binding.getRoot());

        initData();
        confViews();
    }

    private void confViews() {
        binding.discard.setOnClickListener((view) -> close());
        binding.continueButton.setOnClickListener((view) -> NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null));

        // An empty list falls into the count branch and shows 0; the list itself must be present,
        // since size() is called on it.
        if (customForms.size() == 1) {
            binding.consentPopupDescription.setText(b0_2.f(getString(R.string.custom_form_business_asks), customForms.get(0).getBusinessName()));
        } else {
            binding.consentPopupDescription.setText(b0_2.f(getString(R.string.custom_form_many_to_sign), customForms.size()));
        }
    }

    private void initData() {
        // Unchecked cast of the Serializable extra; the caller must put an ArrayList of CustomForm
        // under DATA_CONSENTS.
        customForms = (ArrayList<CustomForm>) getIntent().getSerializableExtra(NavigationUtilsOld.CustomFormPopUpDialog.DATA_CONSENTS);
    }

    @Override
    public void onBackPressedAction() {
        close();
    }

    private void close() {
        NavigationUtilsOld.cancel(this);
    }
}
