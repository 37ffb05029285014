/*
 * Shows the account and settings menu and sends each tap to its screen through NavigationUtils,
 * working on the Customer passed in the "customer" extra. The application config decides whether
 * the privacy row is shown and which zip-code mode is passed to the address check. When a screen
 * started from here returns RESULT_OK for one of the handled request codes, the customer is
 * reloaded from the logged-in account and marked as changed. Back then finishes with RESULT_OK, so
 * the caller knows to refresh.
 */
package net.quamera.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.databinding.ActivityAccountAndSettingsBinding;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.views.header.TextHeaderView;

public class AccountAndSettingsActivity extends BaseActivity {

    private ActivityAccountAndSettingsBinding binding;
    private Customer customer;
    /**
     * Set by any successful result from a sub-screen and never reset; only onBackPressed reads it.
     */
    private boolean customerChanged;
    /**
     * Stays false when no config is loaded, and is then passed as false to hasAddress.
     */
    private boolean hasNoZipCodes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and handed to setContentView(View), where BaseActivity wraps
        // it together with its progress overlay.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_account_and_settings, null, false);
        setContentView(binding.getRoot());
        init();
    }

    private void init() {
        // Can be null when the extra is missing. The account, address and settings rows then do
        // nothing, while privacy and custom forms still open.
        customer = (Customer) getIntent().getSerializableExtra("customer");

        Config config = QuameraApplication.getConfig();
        if (config != null) {
            hasNoZipCodes = config.getCountryConfig().hasNoZipCodes();
        }
        // With no config the privacy row is hidden and hasNoZipCodes keeps its default.
        binding.privacy.setVisibility(config != null && config.isGDPR() ? View.VISIBLE : View.GONE);

        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                // Goes through onBackPressed, so the header's back button returns the same
                // changed-customer result as the system back key.
                AccountAndSettingsActivity.this.onBackPressed();
            }

            @Override
            public void onRightObjClicked() {

            }
        });

        binding.account.setOnClickListener(view -> {
            if(customer != null) {
                NavigationUtils.RequestAccountDetails.startActivity(this, customer);
            }
        });

        binding.address.setOnClickListener(v -> {
            if(customer != null) {
                // A customer with an address opens the AccountAddress screen; without one, the
                // AddressHints screen opens instead.
                if (customer.hasAddress(hasNoZipCodes)) {
                    NavigationUtils.AccountAddress.startActivity(this, customer);
                } else {
                    NavigationUtils.AddressHints.startActivity(this);
                }
            }
        });

        binding.settings.setOnClickListener(view -> {
            if(customer != null) {
                NavigationUtils.Settings.startActivity(this, customer);
            }
        });

        binding.privacy.setOnClickListener(view ->
                NavigationUtils.PrivacySettings.startActivity(this, false, false, false, null));
        binding.customForms.setOnClickListener(view -> {
            NavigationUtils.CustomForms.startActivity(this, false);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four request codes are handled the same way. Only RESULT_OK marks a change and
        // replaces customer with the application's logged-in account, so later taps use the fresh
        // object. Other codes and results leave the state as it is.
        if (requestCode == 25) {
            if (resultCode == RESULT_OK) {
                customerChanged = true;
                customer = QuameraApplication.getLoggedInAccount();
            }
        } else if (requestCode == 26) {
            if (resultCode == RESULT_OK) {
                customerChanged = true;
                customer = QuameraApplication.getLoggedInAccount();
            }
        } else if (requestCode == 102) {
            if (resultCode == RESULT_OK) {
                customerChanged = true;
                customer = QuameraApplication.getLoggedInAccount();
            }
        } else if (requestCode == 27) {
            if (resultCode == RESULT_OK) {
                customerChanged = true;
                customer = QuameraApplication.getLoggedInAccount();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With no change, the base handling runs: it hides the keyboard and cancels through
        // NavigationUtils.
        if (customerChanged) {
            NavigationUtils.finishWithResult(this, RESULT_OK, null);
        } else {
            super.onBackPressed();
        }
    }

}
