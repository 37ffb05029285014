/*
 * Asks the user whether to go on to sign the custom forms passed in through the intent. Continue
 * finishes with RESULT_OK, while discard or back cancels. initData must run before confViews,
 * because the description text depends on the list that initData reads. With one form the message
 * names that form's business, and with several it shows the count.
 */
package net.quamera.customer.activities.customforms;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import net.quamera.common.base.utils.StringUtils;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogConsentPopupBinding;
import net.quamera.customer.lib.data.consentforms.CustomForm;
import net.quamera.customer.utils.NavigationUtilsOld;

public class CustomFormPopupDialogActivity extends BaseActivity {

    // VARIABLES
    private DialogConsentPopupBinding binding;
    private ArrayList<CustomForm> customForms;

    // ==============================================================================
    // LIFECYCLE
    // ==============================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_consent_popup, null, false);
        setContentView(binding.getRoot());
        initData();
        confViews();
    }

    // ==============================================================================
    // NAVIGATION
    // ==============================================================================

    @Override
    public void onBackPressedAction() {
        close();
    }

    // ==============================================================================
    // DATA
    // ==============================================================================

    private void initData() {
        // This is an unchecked cast of the serialized extra. The caller must put a non-null list
        // under this key, since confViews calls size() on it without a null check.
        customForms = (ArrayList<CustomForm>) this.getIntent().getSerializableExtra(NavigationUtilsOld.CustomFormPopUpDialog.DATA_CONSENTS);
    }

    // ==============================================================================
    // VIEWS
    // ==============================================================================

    private void confViews() {
        // click events for confirm and cancel
        binding.discard.setOnClickListener(view -> close());
        binding.continueButton.setOnClickListener(view -> NavigationUtilsOld.finishWithResult(this, RESULT_OK, null));

        // With one form from a business, the business-asks string is filled with that business
        // name. With three forms, the many-to-sign string gets 3. An empty list also takes the
        // else branch and shows 0.
        if (customForms.size() == 1)
            binding.consentPopupDescription.setText(StringUtils.formatSafe(getString(R.string.custom_form_business_asks), customForms.get(0).getBusinessName()));
        else
            binding.consentPopupDescription.setText(StringUtils.formatSafe(getString(R.string.custom_form_many_to_sign), customForms.size()));
    }

    /**
     * Discard and back both route here, so every exit other than continue produces the same cancel
     * result.
     */
    private void close() {
        NavigationUtilsOld.cancel(this);
    }
}
