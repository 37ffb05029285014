/*
 * Entry screen of the login and registration flow, where the user either types an email or signs
 * in with Facebook. For an email, it may first fetch a reCAPTCHA token, then asks the server
 * whether the account exists. The answer, handled on the UI thread, opens the login screen, a
 * country-not-available screen when registration is closed, or the registration screen. The
 * Facebook path sends a Facebook login request whose result goes to the login helper's listener.
 * onActivityResult closes this screen with RESULT_OK when a later login or registration screen
 * succeeds, and also fills in an email chosen from the Google hint picker.
 */
package net.quamera.customer.activities.login;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.g_2;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.recaptcha.RecaptchaResultData;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.LoginRegisterBaseActivity;
import net.quamera.customer.constants.FeatureFlags;
import net.quamera.customer.databinding.ActivityLoginWelcomeBinding;
import net.quamera.customer.lib.connection.RequestConnectionException;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.AccountRequest;
import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.connection.response.cust.AccountExistsResponse;
import net.quamera.customer.lib.data.LoginMethod;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.mvvm.login.CountryNotAvailableViewModel;
import net.quamera.customer.utils.FacebookHelper;
import net.quamera.customer.utils.FacebookLoginData;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.RecaptchaUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.ViewUtils;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.views.LoginWelcomeView;
import net.quamera.customer.views.header.TextHeaderView;

import rl.j0_2;

public class LoginWelcomeActivityOld extends LoginRegisterBaseActivity {

	/**
	 * Request code for the Google email hint picker, matched again in onActivityResult.
	 */
	private final int REQUEST_RESOLVE__HINT = 1000;
	private ActivityLoginWelcomeBinding binding;
	private FacebookHelper mFacebookHelper;
	private Config config;

	/**
	 * Setting up a view. (binding listeners and filling with data).
	 */
	private void confViews() {

		// Only the left header object acts, as a back press; the right one is left empty.
		binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
			@Override
			public void onLeftObjClicked() {
				onBackPressed();
			}

			@Override
			public void onRightObjClicked() {
			}
		});

		binding.login.setListener(new LoginWelcomeView.Listener() {
			@Override
			public void onEmailContinueClicked(String email) {
				getRecaptchaTokenIfNeededAndRequestAccountExists(email);
			}

			@Override
			public void onFacebookClicked() {
				mFacebookHelper.loginWithFacebook();
			}

			@Override
			public void onFocusOnEmptyEmail() {
				requestEmailHint();
			}
		});

		// fixedEmail is set in initData, which is why init runs initData before confViews.
		if (!StringUtils.isNullOrEmpty(fixedEmail)) {
			binding.login.setEmail(fixedEmail, true);
		}
	}

	private void getRecaptchaTokenIfNeededAndRequestAccountExists(final String email) {
		showProgressDialog();
		// Both outcomes go on to the account-exists check. Success passes the token, and failure
		// passes a null token, so the check is still sent. The progress dialog is hidden only in
		// onAccountExistsRequestResult.
		RecaptchaUtils.execute(this, config, RecaptchaUtils.Feature.ACCOUNT_EXISTS,
				(@Nullable RecaptchaResultData data) -> {
					requestAccountExistsVerification(email, data.getTokenResult());
				},
				(@NonNull Exception e) -> {
					requestAccountExistsVerification(email, null);
				}
		);
	}

	/**
	 * Initialising activity.
	 */
	private void init() {
		initData();
		confViews();
	}

	/**
	 * Initializing data.
	 */
	private void initData() {
		// fixedEmail and fixedPhone are inherited fields; either is null when its extra is absent,
		// and fixedPhone is later passed to the login helper and to registration.
		fixedEmail = getIntent().getStringExtra("fixed_email");
		fixedPhone = getIntent().getStringExtra("fixed_phone");

		// Stores the registration path in app preferences, which is null when the intent lacks the
		// extra.
		QuameraApplication.getAppPreferences().setString("user_registration_path",
				getIntent().getStringExtra("registration_path"));

		// Both inherited flags start true; the Facebook callback sets forRegistration to false
		// before sending its request.
		forProcess = true;
		forRegistration = true;
		// On Facebook success, it shows progress and loads the Facebook id, account name and fixed
		// phone into the login helper. Then it queues the Facebook login request, whose result is
		// handled by the helper's listener for LoginMethod.FACEBOOK.
		mFacebookHelper = new FacebookHelper(this, facebookLoginData -> {
			showProgressDialog();

			AccountRequest request = QuameraApplication.getRetrofit().b(AccountRequest.class);
			getLoginHelper().setData(facebookLoginData.getFacebookId(), facebookLoginData.getFacebookAccountName(), fixedPhone, null);

			forRegistration = false;
			QuameraApplication.getConnectionHandlerAsync().addRequest(
					request.postFacebookLogin(facebookLoginData.getFacebookLogin()),
					getLoginHelper().getAccountRequestResultListener(LoginMethod.FACEBOOK, false));
			return j0_2.a;
		});
		// Cached for the reCAPTCHA call and for the site key sent with the account-exists request.
		config = QuameraApplication.getConfig();
	}

	private void requestAccountExistsVerification(final String email, final String token) {
		showProgressDialog();
		AccountRequest request = QuameraApplication.getRetrofit().b(AccountRequest.class);
		// The token may be null; the reply goes to onAccountExistsRequestResult.
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.getAccountExists(email, token, RecaptchaUtils.getSiteKey(config)), onAccountExistsRequestResult);
	}

	private RequestResultListener onAccountExistsRequestResult = new RequestResultListener() {
		@Override
		public void onRequestResultReady(net.quamera.customer.lib.connection.response.BaseResponse response) {
			// The reply touches views and dialogs, so all handling is posted to the UI thread.
			runOnUiThread(() -> {
				hideProgressDialog();
				// A null response only hides the progress dialog, so the user stays on this
				// screen.
				if (response != null) {
					if (response.hasException()) {
						if (response.getException() instanceof RequestConnectionException) {
							RequestConnectionException exception = (RequestConnectionException) response.getException();
							// Only the first server error is checked. If it concerns the "email"
							// field, its text is shown on the email input. Any other error, or an
							// error with no error list, becomes a toast.
							if (exception.getErrors() != null && exception.getErrors().size() > 0) {
								if ("email".equals(exception.getErrors().get(0).getField())) {
									binding.login.showError(exception.getErrors().get(0).getDescription());
								} else {
									UiUtils.showToastFromException(LoginWelcomeActivityOld.this, response);
								}
							} else {
								UiUtils.showToastFromException(LoginWelcomeActivityOld.this, response);
							}
						} else {
							UiUtils.showToastFromException(LoginWelcomeActivityOld.this, response);
						}
					} else {
						ViewUtils.hideSoftKeyboard(LoginWelcomeActivityOld.this);
						// A response without an exception is treated as an AccountExistsResponse;
						// an existing account goes to the login screen with the typed email.
						if (((AccountExistsResponse) response).getAccountExists()) {
							FeatureFlags.navigateToLoginActivity(LoginWelcomeActivityOld.this, binding.login.getEmail(), true);
						} else {
							// Reads the config fresh. If customer registration is closed, the
							// country-not-available screen replaces registration.
							final Config config = QuameraApplication.getConfig();
							if (config != null && config.getCustomerRegistrationClosed()) {
								navigateTo(new CountryNotAvailableViewModel.EntryDataObject());
							} else {
								FeatureFlags.navigateToRegistrationActivity(LoginWelcomeActivityOld.this, true,
										binding.login.getEmail(), null, null, fixedPhone);
								// The registration-started analytics event is sent only on the
								// registration branch, tagged "email/classic".
								RealAnalyticsResolver.getInstance().reportCustomerRegistrationStarted(
										"email/classic",
										binding.login.getEmail());
							}
						}
					}
				}
			});
		}
	};

	private void requestEmailHint() {
		try {
			HintRequest hintRequest = new HintRequest.Builder()
					.setEmailAddressIdentifierSupported(true)
					.build();
			PendingIntent pendingIntent = Auth.CredentialsApi.getHintPickerIntent(
					getCredentialsGoogleApiClient(), hintRequest);
			// Any failure to build or launch the picker is only printed, so the user can still
			// type the email by hand.
			startIntentSenderForResult(pendingIntent.getIntentSender(), REQUEST_RESOLVE__HINT, null, 0, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed to the Facebook helper first, whatever the request code.
		mFacebookHelper.handleActivityResult(requestCode, resultCode, data);

		// These codes belong to later login or registration screens. RESULT_OK from any of them
		// closes this screen with RESULT_OK and no data; other results leave it open.
		if (requestCode == 40 ||
				requestCode == 41 ||
				requestCode == 30 ||
				requestCode == NavigationUtils.ActivityStartParams.LOGIN.requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null);
			}
		} else if (requestCode == REQUEST_RESOLVE__HINT) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
				if (credential != null) {
					// The credential id is the email the user picked in the hint picker.
					binding.login.setEmail(credential.getId(), false);
				}
			} else {
				//if user won't pick any email - just show soft keyboard
				new Handler().postDelayed(() -> ViewUtils.showSoftKeyboard(LoginWelcomeActivityOld.this),
						500);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = (ActivityLoginWelcomeBinding) g_2.f(getLayoutInflater(), R.layout.activity_login_welcome, null, false);

		setContentView(binding.getRoot());

		// Must follow setContentView, because confViews works on the inflated binding.
		init();
	}
}
