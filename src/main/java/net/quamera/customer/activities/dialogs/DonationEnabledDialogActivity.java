/*
 * Shows an information dialog about enabled donations, whose title, descriptions and donation
 * button depend on the API country and on the config's promo flag. Every clickable element, ok
 * included, only closes it through onBackPressed, so no result is set here.
 */
package net.quamera.customer.activities.dialogs;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogDonationEnabledBinding;
import net.quamera.customer.lib.data.config.Config;

public class DonationEnabledDialogActivity extends BaseActivity {

	private DialogDonationEnabledBinding binding;


	private void confViews() {
		// For "pl", the promo flag is not checked; elsewhere texts change only when a config
		// exists with the promo flag true.
		if ("pl".equals(QuameraApplication.getAppPreferences().getApiCountry())) {
			binding.title.setText(R.string.donation_support_wosp_long);
			binding.description.setText(R.string.donation_support_hint_description_wosp);
			// Places the drawable on the left side only; zero leaves the top, right and bottom
			// without a drawable.
			binding.donation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.donate_wosp, 0, 0, 0);
			binding.donation.setText(R.string.donation_support_pay_now_wosp);
			binding.description2.setText(R.string.donation_support_hint_description_2_wosp);
		} else {
			final Config config = QuameraApplication.getConfig();
			if (config != null && config.getDonationsPromo()) {
				binding.title.setText(R.string.donation_support_promo);
				binding.description.setText(R.string.donation_support_hint_description_promo);
			}
		}

		binding.root.setOnClickListener((view) ->  {
			onBackPressed();
		});

		binding.close.setOnClickListener((view) ->  {
			onBackPressed();
		});

		// Unlike the hint dialog, ok returns no result and acts like close.
		binding.ok.setOnClickListener((view) ->  {
			onBackPressed();
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated before confViews, which configures the views of this binding.
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_donation_enabled, null, false);
		setContentView(binding.getRoot());

		confViews();
	}
}
