/*
 * Runs the welcome step of sign-in. An entered email is checked against the server, with a
 * reCAPTCHA token when one is obtained, and the answer routes the user to login or registration. A
 * Facebook sign-in result is posted to the server and handled by a LoginHelper. onCreateView
 * inflates the binding and calls init, which builds the helpers in initData and then wires the
 * view's listener in confViews. Activity results go first to the Facebook helper, and the hint
 * request code then fills the email from a picked Google credential.
 */
package net.quamera.customer.fragments;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.constants.FeatureFlags;
import net.quamera.customer.databinding.FragmentLoginWelcomeBinding;
import net.quamera.customer.lib.connection.RequestConnectionException;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.AccountRequest;
import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.connection.response.cust.AccountExistsResponse;
import net.quamera.customer.lib.data.LoginMethod;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.mvvm.login.CountryNotAvailableViewModel;
import net.quamera.customer.utils.FacebookHelper;
import net.quamera.customer.utils.LoginHelper;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.RecaptchaUtils;
import net.quamera.customer.utils.ServerUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.ViewUtils;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.views.LoginWelcomeView;

import rl.Unit;

public class LoginWelcomeFragmentOld extends BaseFragment {
	private FragmentLoginWelcomeBinding binding;
	/**
	 * Request code given to startIntentSenderForResult for the email hint picker; onActivityResult
	 * matches on it to tell the picker's result apart.
	 */
	private final int REQUEST_RESOLVE__HINT = 1000;

	private FacebookHelper mFacebookHelper;
	private LoginHelper loginHelper;
	/**
	 * Config captured once in initData and used for reCAPTCHA and its site key; other branches
	 * re-read QuameraApplication.getConfig() at the moment they run.
	 */
	private Config config;

	public LoginWelcomeFragmentOld() {}

	/**
	 * The registration path is written to preferences only when arguments exist; a missing key
	 * makes getString return null, and that null is stored. After setup, the production redirect
	 * may start another activity.
	 */
	private void init() {
		if (getArguments() != null) {
			QuameraApplication.getAppPreferences().setString("user_registration_path", getArguments().getString("registration_path"));
		}
		initData();
		confViews();

		// GoToProduction
		if (ServerUtils.checkIfShouldGoToProduction()) {
			NavigationUtilsOld.GoToProduction.startActivity(getContextActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The binding must exist before init, because confViews dereferences binding.login.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_welcome, container, false);

		init();

		return binding.getRoot();
	}

	/**
	 * Packs the flags and registration path into the argument bundle that init reads back; the
	 * target fragment is cleared with request code 39.
	 */
	public static  LoginWelcomeFragmentOld newInstance(boolean forProcess, boolean forBooking, String registrationPath) {
		LoginWelcomeFragmentOld frag = new  LoginWelcomeFragmentOld();

		frag.setTargetFragment(null, 39);
		Bundle args = new Bundle();
		args.putBoolean("for_process", forProcess);
		args.putBoolean("for_booking", forBooking);
		args.putString("registration_path", registrationPath);
		frag.setArguments(args);
		return frag;
	}

	private void confViews() {
		binding.login.setListener(new LoginWelcomeView.Listener() {
			@Override
			public void onEmailContinueClicked(String email) {
				getRecaptchaTokenIfNeededAndRequestAccountExists(email);
			}

			@Override
			public void onFacebookClicked() {
				Config config = QuameraApplication.getConfig();
				// When registration is closed, the user goes to the country-not-available screen
				// instead of Facebook login; a null config falls through to Facebook login.
				if (config != null && config.getCustomerRegistrationClosed()) {
					navigateTo(new CountryNotAvailableViewModel.EntryDataObject());
				}
				else {
					mFacebookHelper.loginWithFacebook();
				}
			}

			@Override
			public void onFocusOnEmptyEmail() {
				// Focusing an empty email field offers Google's email hint picker instead of
				// making the user type.
				requestEmailHint();
			}
		});
	}

	private void initData() {
		loginHelper = new LoginHelper(getContextActivity(), new LoginHelper.Listener() {
			@Override
			public void onAccountSuccess(Customer user) {
				// Clears the stored "user" preference before the soft restart reloads the app
				// state.
				QuameraApplication.getAppPreferences().setString("user", null);

				UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.welcome_back));
				NavigationUtilsOld.RequestSoftRestart(getContextActivity());
			}

			@Override
			public void openRegistrationChangePhoneNumber(final Customer user, final String auth, final String prevFacebookId, final boolean fillData) {
				// The auth string parameter is not passed on; the user, fillData and previous
				// Facebook id go to the phone-number screen.
				NavigationUtilsOld.RegistrationChangePhoneNumber.startActivity(getContextActivity(), false, user, false, fillData, false, null, prevFacebookId);
			}

			@Override
			public void openRegistration(String facebookAccountName, String facebookId) {
				FeatureFlags.navigateToRegistrationActivity(getContextActivity(), false, null, facebookAccountName, facebookId, null);
			}

			@Override
			public void openPrivacySettings() {
				NavigationUtilsOld.PrivacySettings.startActivity(getContextActivity(), false, true, null);
			}
		});

		// Shows progress, hands loginHelper the Facebook id and name so its result listener can
		// route to registration with them, then queues the Facebook login call. It returns Unit
		// because the callback is a Kotlin function type.
		mFacebookHelper = new FacebookHelper(getContextActivity(), facebookData -> {
			showProgressDialog();

			AccountRequest request = QuameraApplication.getRetrofit().create(AccountRequest.class);
			loginHelper.setData(facebookData.getFacebookId(), facebookData.getFacebookAccountName(), null, null);
			QuameraApplication.getConnectionHandlerAsync().addRequest(request.postFacebookLogin(facebookData.getFacebookLogin()), loginHelper.getAccountRequestResultListener(LoginMethod.FACEBOOK, false));
			return Unit.INSTANCE;
		});

		config = QuameraApplication.getConfig();
	}

	private void getRecaptchaTokenIfNeededAndRequestAccountExists(String email) {
		showProgressDialog();
		// Both reCAPTCHA outcomes lead to the account-exists request; on failure the token is
		// null, so the email check still runs.
		RecaptchaUtils.execute(getContextActivity(), config, RecaptchaUtils.Feature.ACCOUNT_EXISTS, data -> {
			requestAccountExistsVerification(email, data.getTokenResult());
		}, e -> {
			requestAccountExistsVerification(email, null);
		});
	}

	private void requestEmailHint() {
		// Any failure in building or launching the hint picker is only printed; the user can still
		// type the email manually.
		try {
			HintRequest hintRequest = new HintRequest.Builder().setEmailAddressIdentifierSupported(true).build();
			PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(getViewManager().getCredentialsGoogleApiClient(), hintRequest);
			getContextActivity().startIntentSenderForResult(intent.getIntentSender(), REQUEST_RESOLVE__HINT, null, 0, 0, 0);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is offered to the Facebook helper first, whatever its request code, and
		// only then checked for the hint code.
		mFacebookHelper.handleActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_RESOLVE__HINT) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				// The credential id is the email address the user chose in the picker.
				Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
				if (credential != null) {
					binding.login.setEmail(credential.getId(), false);
				}
			}
			else {
				// After a cancelled pick or missing data, the soft keyboard opens after 500 ms so
				// the user can type the email.
				new Handler().postDelayed(() -> ViewUtils.showSoftKeyboard(getContextActivity()), 500);
			}
		}
	}

	private void requestAccountExistsVerification(String email, String recaptchaToken) {
		showProgressDialog();
		AccountRequest request = QuameraApplication.getRetrofit().create(AccountRequest.class);
		// The reCAPTCHA site key from config is sent along with the possibly null token.
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.getAccountExists(email, recaptchaToken, RecaptchaUtils.getSiteKey(config)), onAccountExistsRequestResult);
	}

	/**
	 * Network callback that switches to the UI thread before touching views. It always hides the
	 * progress dialog; a null response does nothing more.
	 */
	private RequestResultListener onAccountExistsRequestResult = new RequestResultListener() {
		@Override
		public void onRequestResultReady(BaseResponse response) {
			getContextActivity().runOnUiThread(() -> {
				hideProgressDialog();
				if (response != null) {
					if (response.hasException()) {
						if (response.getException() instanceof RequestConnectionException) {
							RequestConnectionException exception = (RequestConnectionException)response.getException();
							// Only the first field error is examined. For example, errors [{field
							// "email", description "invalid"}] shows "invalid" under the email
							// field, while any other field, no errors or a non-connection
							// exception falls back to a toast.
							if (exception.getErrors() != null && exception.getErrors().size() > 0) {
								if ("email".equals(exception.getErrors().get(0).getField())) {
									binding.login.showError(exception.getErrors().get(0).getDescription());
								}
								else {
									UiUtils.showToastFromException(getContextActivity(), response);
								}
							}
							else {
								UiUtils.showToastFromException(getContextActivity(), response);
							}
						}
						else {
							UiUtils.showToastFromException(getContextActivity(), response);
						}
					}
					else {
						// A response without an exception is assumed to be an
						// AccountExistsResponse; an existing account goes to login with the typed
						// email, otherwise to registration.
						boolean accountExists = ((AccountExistsResponse)response).getAccountExists();
						if (accountExists) {
							// let's log in
							FeatureFlags.navigateToLoginActivity(getContextActivity(), binding.login.getEmail(), false);
						}
						else {
							Config config = QuameraApplication.getConfig();
							// Registration closed at this moment blocks new email sign-ups the
							// same way as the Facebook path.
							if (config != null && config.getCustomerRegistrationClosed()) {
								navigateTo(new CountryNotAvailableViewModel.EntryDataObject());
							}
							else {
								// let's register user
								FeatureFlags.navigateToRegistrationActivity(getContextActivity(), false, binding.login.getEmail(), null, null, null);
								// Records that an email registration started, tagged
								// "email/classic", with the entered address.
								RealAnalyticsResolver.getInstance().reportCustomerRegistrationStarted("email/classic", binding.login.getEmail());
							}
						}
					}
				}
			});
		}
	};
}
