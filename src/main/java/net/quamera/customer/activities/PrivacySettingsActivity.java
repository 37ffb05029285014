/*
 * Shows the customer's privacy agreements, fetched from the server, as a checkbox list, then saves
 * them or carries them into account registration. onCreate reads intent extras and config, builds
 * the header, list and button, then requests the agreements. The response fills mAgreements, which
 * the adapter, the validation and both requests read. Each checkbox change re-runs
 * validateRequiredAgreements, which disables the button while any required agreement is unchecked.
 * The button either registers the customer passed in (directly or through SMS verification) or
 * posts the agreements; on a first run a successful post reloads the profile instead of closing.
 */
package net.quamera.customer.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.databinding.ActivityPrivacySettingsBinding;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.AccountRequest;
import net.quamera.customer.lib.connection.request.cust.AgreementsRequest;
import net.quamera.customer.lib.connection.response.cust.AgreementsResponse;
import net.quamera.customer.lib.data.LoginMethod;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.Agreement;
import net.quamera.customer.lib.data.cust.AgreementsUpdateParams;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.WideLinearLayoutManager;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.utils.featuremanagement.FeatureFlags;
import net.quamera.customer.views.PrivacySettingsItemView;
import net.quamera.customer.views.header.TextHeaderView;

/**
 * The forRegistration and forProcess flags, the progress dialog and getLoginHelper come from
 * LoginRegisterBaseActivity.
 */
public class PrivacySettingsActivity extends LoginRegisterBaseActivity {

	/**
	 * True when no account is logged in or the account is on its GDPR first run; after a
	 * successful save it chooses a profile reload over closing the screen.
	 */
	private boolean mFirstRun;
	/**
	 * Set only in confViews for a GDPR first-run account; it hides the header's left button and
	 * makes the back action do nothing, so the user cannot leave without saving.
	 */
	private boolean mForceHideClose;

	private PrivacySettingsAdapter mPrivacySettingsAdapter;

	/**
	 * Null until the agreements response arrives; the adapter then shows zero rows and validation
	 * returns early.
	 */
	private ArrayList<Agreement> mAgreements;

	/**
	 * Non-null means the button registers this customer instead of updating agreements;
	 * onActivityResult can replace it with the customer handed back from SMS verification.
	 */
	private Customer customerToCreate;
	/**
	 * Stays false when no config is loaded, so registration then skips SMS verification.
	 */
	private boolean smsCodeRequired;

	private ActivityPrivacySettingsBinding binding;


	/**
	 * Runs after initData, because the titles, button label and first-run check depend on the
	 * flags it reads.
	 */
	private void confViews() {
		binding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);
		if(forRegistration) {
			binding.header.setTitle(R.string.privacy_settings_registration_title);
			binding.continueButton.setText(R.string.continue_label);
		} else {
			binding.header.setTitle(R.string.privacy_settings_title);
			binding.continueButton.setText(R.string.save);
		}

		// Only a logged-in account on its GDPR first run forces the close button away; with no
		// account the user can still leave.
		if(QuameraApplication.getLoggedInAccount() != null
				&& QuameraApplication.getLoggedInAccount().isGDPRFirstRun()
		){
			mForceHideClose = true;
		}

		if (mForceHideClose) {
			binding.header.hideLeftButton();
		}

		mPrivacySettingsAdapter = new PrivacySettingsAdapter();

		binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(this));
		binding.recyclerView.setAdapter(mPrivacySettingsAdapter);

		// The branch is chosen at click time, so a customer restored by onActivityResult is used
		// on the next tap.
		binding.continueButton.setOnClickListener(v -> {
			if (customerToCreate != null) {
				if (smsCodeRequired) {
					// The current agreement choices travel with the customer to SMS verification;
					// its outcome comes back through onActivityResult.
					FeatureFlags.navigateToSmsVerification(this, BaseLoginRegisterViewModel.OperationType.createStandardOrUpdate(forProcess, forRegistration, null), customerToCreate, null, mAgreements);
				} else {
					requestRegistration(customerToCreate);
				}

			} else {
				requestUpdateAgreements();
			}
		});
	}

	//========================================================================================================================================================
	// INIT
	//========================================================================================================================================================

	private void init() {
		initData();
		confViews();
	}

	/**
	 * Missing extras default to false, so a bare intent opens the plain save mode.
	 */
	private void initData() {
		forRegistration = getIntent().getBooleanExtra("for_registration", false);
		forProcess = getIntent().getBooleanExtra("for_process", false);

		mFirstRun = QuameraApplication.getLoggedInAccount() == null
				|| QuameraApplication.getLoggedInAccount().isGDPRFirstRun();

		// Null when no customer extra was passed, which selects the update flow in the button
		// handler.
		customerToCreate = (Customer) getIntent().getSerializableExtra("customer");
		Config config = QuameraApplication.getConfig();
		if(config != null) {
			smsCodeRequired = config.getSmsCodesRequired();
		}
	}

	//========================================================================================================================================================
	// Requests
	//========================================================================================================================================================

	private void requestAgreements() {
		showProgressDialog();
		AgreementsRequest request = QuameraApplication.getRetrofit().create(AgreementsRequest.class);
		// The listener is invoked outside the activity's control, so it switches to the UI thread
		// itself.
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(), onAgreementsResultListener);
	}

	private void requestRegistration(Customer customer) {
		showProgressDialog();
		AccountRequest request = QuameraApplication.getRetrofit().create(AccountRequest.class);
		// Registration always reports EMAIL as the login method, while requestUserProfile uses the
		// method stored in preferences.
		RequestResultListener accountRequestResultListener = getLoginHelper().getAccountRequestResultListener(LoginMethod.EMAIL, false);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(customer), accountRequestResultListener);
	}

	private void requestUpdateAgreements() {
		showProgressDialog();
		AgreementsRequest request = QuameraApplication.getRetrofit().create(AgreementsRequest.class);
		// Sends the whole mAgreements list as it stands, including every change the user made
		// since loading.
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.update(new AgreementsUpdateParams(mAgreements)), onUpdateAgreementsResultListener);
	}

	private void requestUserProfile() {
		showProgressDialog();
		AccountRequest request = QuameraApplication.getRetrofit().create(AccountRequest.class);
		LoginMethod loginMethod = QuameraApplication.getAppPreferences().getLoginMethod();

		RequestResultListener accountRequestResultListener = getLoginHelper().getAccountRequestResultListener(loginMethod, false);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.getAccountDetails(), accountRequestResultListener);
	}

	//========================================================================================================================================================
	// Listeners
	//========================================================================================================================================================

	private RequestResultListener onAgreementsResultListener = response -> {
		// The dialog and views may only be touched on the UI thread.
		runOnUiThread(() -> {
			hideProgressDialog();

			if (response != null) {
				if (response.hasException()) {
					UiUtils.showToastFromException(PrivacySettingsActivity.this, response);
				} else {
					AgreementsResponse agreementsResponse = (AgreementsResponse) response;

					if (agreementsResponse.getAgreements() != null) {
						// When the response has no agreements the previous list, if any, is kept.
						mAgreements = new ArrayList<>(agreementsResponse.getAgreements());
					}

					// Validation runs before the refresh so the button state and error match the
					// new list.
					validateRequiredAgreements();

					mPrivacySettingsAdapter.notifyDataSetChanged();
				}
			}
		});
	};

	private RequestResultListener onUpdateAgreementsResultListener = response -> {
		runOnUiThread(() -> {
			if (response != null) {
				if (response.hasException()) {
					hideProgressDialog();
					UiUtils.showToastFromException(PrivacySettingsActivity.this, response);
				} else {
					// On a first run the progress dialog stays up because requestUserProfile shows
					// it again and the account listener takes over from there.
					if (mFirstRun) {
						requestUserProfile();
					} else {
						hideProgressDialog();
						UiUtils.showSuccessToast(PrivacySettingsActivity.this, R.string.saved);
						NavigationUtilsOld.finishWithResult(PrivacySettingsActivity.this, Activity.RESULT_OK, null);
					}
				}
			}
		});
	};

	/**
	 * Example: with agreements A (required, unchecked) and B (optional, checked) the loop stops at
	 * A, the error shows and the button is disabled; checking A enables it. INVISIBLE keeps the
	 * error's space in the layout so the list does not shift.
	 */
	private void validateRequiredAgreements() {
		if (mAgreements == null) {
			return;
		}

		boolean allRequiredAccepted = true;
		for (Agreement a : mAgreements) {
			if (a.isRequired() && !a.getValue()) {
				allRequiredAccepted = false;
				break;
			}
		}

		if (allRequiredAccepted) {
			binding.error.setVisibility(View.INVISIBLE);
		} else {
			binding.error.setVisibility(View.VISIBLE);
		}

		binding.continueButton.setEnabled(allRequiredAccepted);
	}

	/**
	 * Listener for changes on PrivacySettingsItemViews.
	 */
	private PrivacySettingsItemView.PrivacySettingsItemListener mPrivacySettingsItemListener = new PrivacySettingsItemView.PrivacySettingsItemListener() {

		@Override
		public void onCheckedChanged() {
			validateRequiredAgreements();
		}

		@Override
		public void onItemArrowClicked(Agreement agreement) {
			NavigationUtilsOld.ShowText.startActivity(PrivacySettingsActivity.this, agreement.getTitle(), agreement.getDescription());
		}
	};

	//========================================================================================================================================================
	// ON
	//========================================================================================================================================================

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles results from request code 42 and from SMS verification; success closes this
		// screen with RESULT_OK, otherwise a returned customer replaces the pending one so the
		// next tap retries with it.
		if ((requestCode == 42) || (requestCode == NavigationUtils.ActivityStartParams.SMS_VERIFICATION.requestCode)) {
			if (resultCode == Activity.RESULT_OK) {
				NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
			} else {
				if (data != null) {
					customerToCreate = (Customer) data.getSerializableExtra("customer");
				}
			}
		}
	}

	@Override
	public void onBackPressedAction() {
		// When closing is forced off the back action is swallowed entirely.
		if (!mForceHideClose) {
			super.onBackPressedAction();
		}
	}

	//========================================================================================================================================================
	// LIFE
	//========================================================================================================================================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated without a parent and then set as content, so the binding owns the whole screen.
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_privacy_settings, null, false);
		setContentView(binding.getRoot());
		// init must run before requestAgreements, since the agreements listener notifies the
		// adapter that confViews creates.
		init();
		requestAgreements();
		RealAnalyticsResolver.getInstance().reportPrivacyDetail();
	}

	private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
		@Override
		public void onLeftObjClicked() {
			NavigationUtilsOld.cancel(PrivacySettingsActivity.this);
		}

		@Override
		public void onRightObjClicked() {

		}
	};

	//========================================================================================================================================================
	//========================================================================================================================================================
	// Adapter
	//========================================================================================================================================================
	//========================================================================================================================================================

	private class PrivacySettingsAdapter extends RecyclerView.Adapter<PrivacySettingsAdapter.ItemViewHolder> {

		@Override
		public int getItemCount() {
			// Before the response arrives the list is empty.
			if (mAgreements == null) {
				return 0;
			}

			return mAgreements.size();
		}

		@Override
		public void onBindViewHolder(@NonNull PrivacySettingsAdapter.ItemViewHolder holder, int position) {
			holder.view.assign(mAgreements.get(position));
		}

		@NonNull
		@Override
		public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			// Every row gets the same listener, so any toggle re-validates the whole list and any
			// arrow opens that agreement's text.
			PrivacySettingsItemView view = new PrivacySettingsItemView(PrivacySettingsActivity.this);
			view.setPrivacySettingsItemListener(mPrivacySettingsItemListener);
			return new ItemViewHolder(view);
		}

		private class ItemViewHolder extends RecyclerView.ViewHolder {

			private PrivacySettingsItemView view;

			public ItemViewHolder(@NonNull PrivacySettingsItemView view) {
				super(view);
				this.view = view;
			}
		}
	}
}
