/*
 * Dialog that returns a download choice to its caller: email finishes with result code 2 and PDF
 * with result code 3, neither with data. Tapping the background goes through onBackPressedAction,
 * which this class overrides to cancel via NavigationUtilsOld.cancel.
 */
package net.quamera.customer.activities.dialogs;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogCustomFormDownloadBinding;
import net.quamera.customer.lib.data.consentforms.CustomForm;
import net.quamera.customer.utils.NavigationUtilsOld;

public class CustomFormDownloadDialogActivity extends BaseActivity {

    private DialogCustomFormDownloadBinding binding;
    private ArrayList<CustomForm> customForms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_custom_form_download, null, false);
        setContentView(binding.getRoot());

        confViews();
    }

    private void confViews() {
        binding.root.setOnClickListener((actionView) -> onBackPressedAction());

        // Codes 2 and 3 are plain numbers the caller has to match; no extras come back with them.
        binding.email.setOnClickListener((actionView) -> NavigationUtilsOld.finishWithResult(this, 2, null));
        binding.pdf.setOnClickListener((actionView) -> NavigationUtilsOld.finishWithResult(this, 3, null));

    }

    @Override
    public void onBackPressedAction() {
        // The background tap set in confViews ends here too, so both paths cancel the same way.
        NavigationUtilsOld.cancel(this);
    }
}
