/*
 * Shows a dialog-style screen whose description embeds the phone number passed under the "phone"
 * intent extra, and gives onBackPressedAction an empty body. onCreate inflates the layout, reads
 * the extra and then wires the views, so phone is already set when confViews formats it.
 */
package net.quamera.customer.activities.registration;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.common.base.utils.StringUtils;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogUseLocalNumberBinding;
import net.quamera.customer.utils.NavigationUtilsOld;

public class UseLocalNumberDialogActivity extends BaseActivity {
    private DialogUseLocalNumberBinding binding;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_use_local_number, null, false);
        setContentView(binding.getRoot());
        initData();
        confViews();
    }

    private void initData() {
        phone = getIntent().getStringExtra("phone");
    }

    private void confViews() {
        binding.description.setText(StringUtils.formatSafe(getString(R.string.country_use_local_number_description), phone));
        // The ok button finishes with RESULT_OK and no data, while useLocal goes through
        // NavigationUtilsOld.cancel instead.
        binding.ok.setOnClickListener(v -> NavigationUtilsOld.finishWithResult(UseLocalNumberDialogActivity.this, RESULT_OK, null));
        binding.useLocal.setOnClickListener(v -> NavigationUtilsOld.cancel(UseLocalNumberDialogActivity.this));
    }

    @Override
    public void onBackPressedAction() {
        // do nothing. user have to cancel or confirm
    }
}
