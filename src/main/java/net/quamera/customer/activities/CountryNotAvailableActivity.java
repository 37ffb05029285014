/*
 * Screen with one OK button that closes it the way Back does, built from a layout inflated through
 * data binding.
 */
package net.quamera.customer.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ActivityCountryNotAvailableBinding;

public class CountryNotAvailableActivity extends BaseActivity {

    private ActivityCountryNotAvailableBinding binding;

    private void init() {
        binding.ok.setOnClickListener((v) -> onBackPressed());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates with no parent and sets the binding root as content, so binding.ok exists
        // before init runs.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_country_not_available, null, false);
        setContentView(binding.getRoot());
        init();
    }
}
