/*
 * Shows a message built from the "phone" intent extra and offers two answers: ok finishes with
 * RESULT_OK and useLocal cancels through NavigationUtilsOld.cancel, both without data.
 * onBackPressedAction is overridden with an empty body, so that hook leaves the dialog open.
 */
package net.quamera.customer.activities.dialogs;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogUseLocalNumberBinding;
import net.quamera.customer.utils.NavigationUtilsOld;

import uy.b0_2;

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

    private void confViews() {
        // initData must run first so phone is filled; a missing extra leaves it null when it is
        // passed with the template string.
        binding.description.setText(b0_2.f(getString(R.string.country_use_local_number_description), phone));

        binding.ok.setOnClickListener((view) -> NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null));
        binding.useLocal.setOnClickListener((view) -> NavigationUtilsOld.cancel(this));
    }

    private void initData() {
        phone = getIntent().getStringExtra("phone");
    }

    /**
     * Does nothing, so this hook neither finishes nor cancels; the two buttons are the ways this
     * class ends itself.
     */
    @Override
    public void onBackPressedAction() {
    }
}
