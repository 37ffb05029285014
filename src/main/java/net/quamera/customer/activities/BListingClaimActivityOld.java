/*
 * Collects a name, email and phone to claim a business listing, prefilled from the logged-in
 * account when there is one. A shared watcher enables the claim button only while all three fields
 * are non-empty, and a click runs validateFields before opening the confirmation screen. That
 * screen answers RESULT_OK, which is passed on to this activity's caller, or RESULT_CANCELED with
 * an optional "errors" list that handleErrors maps onto fields or shows as a toast.
 */
package net.quamera.customer.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.basic.android.utils.ui.ViewUtils;
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject;
import net.quamera.customer.basic.logic.utils.UrlHelper;
import net.quamera.customer.databinding.ActivityBListingClaimBinding;
import net.quamera.customer.lib.data.Error;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.lib.data.cust.blisting.BListingClaimParams;
import net.quamera.customer.lib.data.utils.ErrorsUtils;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.views.header.TextHeaderView;

public class BListingClaimActivityOld extends BaseActivity {

	private ActivityBListingClaimBinding binding;

	/**
	 * Read from the "business_id" extra, -1 when absent; sent to analytics and to the confirmation
	 * screen.
	 */
	private int businessId;

	// -------------------------------------------------------------------------------------------------
	// Listeners and WatchDogs
	// -------------------------------------------------------------------------------------------------

	private AfterTextChangedWatcher mTextWatcher = new AfterTextChangedWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			// Checks emptiness only, so name "Ann Lee", empty email and phone "555" leave the
			// button disabled; format rules live in validateFields.
			binding.claim.setEnabled(!binding.name.getText().isEmpty() && !binding.email.getText().isEmpty() && !binding.phone.getText().isEmpty());
		}
	};

	// -------------------------------------------------------------------------------------------------
	// Activity's overrides methods
	// -------------------------------------------------------------------------------------------------

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// request code of the claim confirmation screen
		if (requestCode == 88) {
			ArrayList<Error> errors = null;
			if (resultCode == Activity.RESULT_OK) {
				// Closes this screen as well, so a successful claim returns RESULT_OK to whoever
				// opened it; other result codes are ignored.
				NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null);

			} else if (resultCode == Activity.RESULT_CANCELED) {
				if (data != null) {
					// Same key BListingClaimConfirmActivityOld fills from a
					// RequestConnectionException; when the extra is absent, errors stays null and
					// handleErrors falls back to the toast.
					errors = (ArrayList<Error>) data.getSerializableExtra("errors");
				}
				handleErrors(errors);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_b_listing_claim, null, false);
		setContentView(binding.getRoot());
		init();
		getAnalyticsResolver().reportBListingClaimOpen(businessId);
	}

	@Override
	public void onBackPressedAction() {
		getAnalyticsResolver().reportBListingClaimCancel(businessId);
		super.onBackPressedAction();
	}

	// -------------------------------------------------------------------------------------------------
	// Initiates
	// -------------------------------------------------------------------------------------------------

	private void init() {

		initData();
		confViews();
	}

	private void initData() {

		businessId = getIntent().getIntExtra("business_id", -1);
	}

	private void confViews() {

		binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
			@Override
			public void onLeftObjClicked() {
				// Routes the header's back arrow through onBackPressedAction so it also reports
				// the cancel.
				onBackPressedAction();
			}

			@Override
			public void onRightObjClicked() {
			}
		});

		// Starts disabled; the watchers registered next re-evaluate it on each text change,
		// including the prefill below.
		binding.claim.setEnabled(false);

		binding.name.addTextChangedListener(mTextWatcher);
		binding.email.addTextChangedListener(mTextWatcher);
		binding.phone.addTextChangedListener(mTextWatcher);
		binding.phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
		Customer loggedInCustomer = getCacheResolver().getLoggedInAccount();
		if (loggedInCustomer != null) {
			binding.name.setText(loggedInCustomer.getName());
			binding.email.setText(loggedInCustomer.getEmail());
			binding.phone.setText(loggedInCustomer.getCellPhone());
		}

		binding.name.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_NEXT) {
				binding.email.setFocus();
				// Returning true consumes the action; any other action returns false and keeps the
				// keyboard's default handling.
				return true;
			}
			return false;
		});
		binding.email.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_NEXT) {
				binding.phone.setFocus();
				return true;
			}
			return false;
		});
		binding.phone.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				ViewUtils.hideSoftKeyboard(this);
				return true;
			}
			return false;
		});

		binding.terms.setOnSpanClickedListener((view, tag) -> {
			if (tag.equals("terms")) {
				navigateTo(new WebViewEntryDataObject(UrlHelper.getTermsOfServiceUrl(getCacheResolver()),
						getString(R.string.terms_of_service_title)));
			}
		});

		binding.claim.setOnClickListener(v -> {
			if (validateFields()) {
				// The constructor order is name, phone, email, unlike the on-screen order.
				NavigationUtilsOld.RequestBListingClaimConfirm.startActivity(this, businessId,
						new BListingClaimParams(binding.name.getText(), binding.phone.getText(), binding.email.getText()));
			}
		});
	}

	private boolean validateFields() {

		boolean error = false;

		// Requires at least one space, so "Ann" fails and "Ann Lee" passes.
		if (!binding.name.getText().contains(" ")) {
			binding.name.showError(R.string.registration_name_required);
			error = true;
		}
		// indexOf('@') <= 0 rejects both a missing '@' (-1, e.g. "ann") and a leading one (0, e.g.
		// "@x.com"); "a@x" passes.
		if (StringJavaUtils.isNullOrEmpty(binding.email.getText()) || binding.email.getText().indexOf('@') <= 0) {
			binding.email.showError(R.string.email_not_validated);
			error = true;
		}
		if (StringJavaUtils.isNullOrEmpty(binding.phone.getText())) {
			binding.phone.showError(R.string.registration_phone_required);
			error = true;
		}
		// Every check runs even after a failure, so all invalid fields show their error at once.
		return !error;
	}

	private void handleErrors(ArrayList<Error> errors) {
		boolean fieldsErrorHandled = false;
		if (errors != null) {
			for (Error error : errors) {
				if ("phone".equals(error.getField())) {
					binding.phone.showError(error.getDescription());
					fieldsErrorHandled = true;
				}
				if ("email".equals(error.getField())) {
					binding.email.showError(error.getDescription());
					fieldsErrorHandled = true;
				}
			}
		}
		// Example: [phone error, name error] shows the phone message and drops the name one, while
		// [name error] alone, an empty list or null all end up in the toast.
		if (!fieldsErrorHandled) {
			UiUtils.showErrorToast(this, ErrorsUtils.getErrorsAsString(errors));
		}
	}
}
