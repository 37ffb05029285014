/*
 * Shows a donation prompt as a dialog-style activity whose texts depend on the API country and on
 * the config's donation promo flag. Every control except ok leaves through onBackPressed; ok
 * finishes with RESULT_OK so the caller can tell a confirmation from a dismissal.
 */
package net.quamera.customer.activities.dialogs;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogDonationHintBinding;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.utils.NavigationUtilsOld;

public class DonationDialogHintActivity extends BaseActivity {

	private DialogDonationHintBinding binding;


	private void confViews() {
		// The country check comes first, so the promo flag is ignored for "pl"; elsewhere the
		// texts change only when a config exists and its promo flag is true, and otherwise the
		// layout's own texts remain.
		if ("pl".equals(QuameraApplication.getAppPreferences().getApiCountry())) {
			binding.title.setText(R.string.donation_support_pay_now_wosp);
			binding.description.setText(R.string.donation_support_description_wosp);
			binding.ok.setText(R.string.donation_support_now_wosp);
		} else {
			final Config config = QuameraApplication.getConfig();
			if (config != null && config.getDonationsPromo()) {
				binding.title.setText(R.string.donation_support_promo);
				binding.description.setText(R.string.donation_support_description_promo);
			}
		}

		// The background, close and later all dismiss the dialog through back navigation, setting
		// no result here.
		binding.root.setOnClickListener((view) ->  {
			onBackPressed();
		});

		binding.close.setOnClickListener((view) ->  {
			onBackPressed();
		});

		binding.later.setOnClickListener((view) ->  {
			onBackPressed();
		});

		binding.ok.setOnClickListener((view) ->  {
			NavigationUtilsOld.finishWithResult(DonationDialogHintActivity.this, Activity.RESULT_OK, null);
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The binding must be inflated and set as content before confViews, which reads its views.
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_donation_hint, null, false);
		setContentView(binding.getRoot());

		confViews();
	}
}
