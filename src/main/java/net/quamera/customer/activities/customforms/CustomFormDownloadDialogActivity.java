/*
 * Shows a download-choice dialog whose two options end the activity with different raw result
 * codes, 2 for email and 3 for PDF. A tap on the background or a back press cancels it instead.
 * The layout is inflated through data binding, and the click handlers are attached once in
 * onCreate.
 */
package net.quamera.customer.activities.customforms;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogCustomFormDownloadBinding;
import net.quamera.customer.lib.data.consentforms.CustomForm;
import net.quamera.customer.utils.NavigationUtilsOld;

public class CustomFormDownloadDialogActivity extends BaseActivity {

    // VARIABLES
    private DialogCustomFormDownloadBinding binding;
    private ArrayList<CustomForm> customForms;

    // ==============================================================================
    // LIFECYCLE
    // ==============================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent and attachToParent false returns a detached root, which
        // setContentView then installs. The binding fields can be used only after this call.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_custom_form_download, null, false);
        setContentView(binding.getRoot());
        confViews();
    }

    // ==============================================================================
    // NAVIGATION
    // ==============================================================================

    @Override
    public void onBackPressedAction() {
        // Back exits through NavigationUtilsOld.cancel rather than a result code, so the caller
        // can tell a dismissal apart from the 2 or 3 sent by the option buttons.
        NavigationUtilsOld.cancel(this);
    }

    // ==============================================================================
    // VIEWS
    // ==============================================================================

    private void confViews() {
        // cancel on whole dialog view, result codes for the download options
        binding.root.setOnClickListener(view -> onBackPressedAction());
        // The caller tells the options apart by these raw codes: 2 means email and 3 means PDF.
        // Neither attaches extra data, since the result intent is null.
        binding.email.setOnClickListener(view -> NavigationUtilsOld.finishWithResult(CustomFormDownloadDialogActivity.this, 2, null));
        binding.pdf.setOnClickListener(view -> NavigationUtilsOld.finishWithResult(CustomFormDownloadDialogActivity.this, 3, null));
    }

}
