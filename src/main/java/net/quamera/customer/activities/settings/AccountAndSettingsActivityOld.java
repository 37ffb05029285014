/*
 * Presents the account and settings menu for a customer passed in the intent, opening a separate
 * screen for each row. Rows that need a customer ignore taps while it is null. When a child screen
 * returns RESULT_OK for one of the handled request codes, the customer is reloaded from the
 * application's logged-in account and customerChanged is set. A back press then finishes with
 * RESULT_OK so the caller can refresh, and otherwise uses the default back behaviour.
 */
package net.quamera.customer.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.g_2;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.ActivityAccountAndSettingsBinding;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.views.header.TextHeaderView;

public class AccountAndSettingsActivityOld extends BaseActivity {

    private ActivityAccountAndSettingsBinding binding;
    private Customer customer;
    private boolean customerChanged;
    /**
     * Stays false when no config is loaded; it is passed to customer.hasAddress to decide which
     * address screen to open.
     */
    private boolean hasNoZipCodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityAccountAndSettingsBinding) g_2.f(getLayoutInflater(), R.layout.activity_account_and_settings, null, false);
        setContentView(binding.getRoot());

        init();
    }

    private void init() {

        customer = (Customer) getIntent().getSerializableExtra("customer");
        final Config config = QuameraApplication.getConfig();
        if (config != null) {
            hasNoZipCodes = config.getCountryConfig().hasNoZipCodes();
        }
        // The privacy row shows only when a config exists and its GDPR flag is true.
        binding.privacy.setVisibility(config != null && config.getGdpr() ? View.VISIBLE : View.GONE);

        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                // Routing the header's left button through onBackPressed keeps the
                // changed-customer result on that path as well.
                onBackPressed();
            }

            @Override
            public void onRightObjClicked() {
            }
        });

        binding.account.setOnClickListener(view -> {
            if (customer != null) {
                NavigationUtilsOld.RequestAccountDetails.startActivity(this, customer);
            }
        });

        binding.address.setOnClickListener(view -> {
            if (customer != null) {
                // A customer with an address goes to the address screen; otherwise the hints
                // screen opens.
                if (customer.hasAddress(hasNoZipCodes)) {
                    NavigationUtilsOld.AccountAddress.startActivity(this, customer);
                } else {
                    NavigationUtilsOld.AddressHints.startActivity(this);
                }
            }
        });

        binding.settings.setOnClickListener(view -> {
            if (customer != null) {
                NavigationUtilsOld.Settings.startActivity(this, customer);
            }
        });

        binding.privacy.setOnClickListener(view -> {
            NavigationUtilsOld.PrivacySettings.startActivity(this, false, false, false, null);
        });

        binding.customForms.setOnClickListener(view -> NavigationUtilsOld.CustomForms.startActivity(this, false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 25, 26, 102 and 27 are treated the same way; other codes, and any result
        // other than RESULT_OK, leave the customer and flag unchanged.
        if (requestCode == 25) {
            if (resultCode == RESULT_OK) {
                customerChanged = true;
                // Replaces the copy from the intent so that later row taps pass the updated
                // account.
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
        // The result carries no data; it only tells the caller that the customer changed.
        if (customerChanged) {
            NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
        } else {
            super.onBackPressed();
        }
    }
}
