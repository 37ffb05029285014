/*
 * Runs the first screen of sign-in, where the user types an email or chooses Facebook. For an
 * email, it shows a progress dialog, asks RecaptchaUtils for a token for the ACCOUNT_EXISTS
 * feature, and sends an account-exists request. The result is handled on the UI thread: an error
 * on the "email" field is shown inline and other errors as a toast. A known account opens login,
 * and an unknown one opens registration or the country-not-available screen. The Facebook path
 * queues a Facebook login request with the login helper's listener. onActivityResult finishes this
 * screen when a child flow returns RESULT_OK and fills the email from the Google hint picker.
 */
package net.quamera.customer.activities;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.g_2;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.databinding.ActivityLoginWelcomeBinding;
import net.quamera.customer.lib.connection.RequestConnectionException;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.AccountRequest;
import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.connection.response.cust.AccountExistsResponse;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.FacebookLogin;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.mvvm.login.CountryNotAvailableViewModel;
import net.quamera.customer.utils.FacebookHelper;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.RecaptchaUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.ViewUtils;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.views.LoginWelcomeView;
import net.quamera.customer.views.header.TextHeaderView;

public class LoginWelcomeActivity extends LoginRegisterBaseActivity {

    private ActivityLoginWelcomeBinding binding;

    /**
     * Request code for the email hint picker, matched again in onActivityResult.
     */
    private final int REQUEST_RESOLVE__HINT = 1000;

    private Config config;

    private FacebookHelper mFacebookHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before init(), because confViews attaches listeners through it.
        binding = g_2.f(getLayoutInflater(), R.layout.activity_login_welcome, null, false);
        setContentView(binding.getRoot());

        init();
    }

    private void init() {
        initData();
        confViews();
    }

    private void initData() {
        // fixedEmail and fixedPhone are inherited fields and stay null when the intent has no such
        // extras.
        fixedEmail = getIntent().getStringExtra("fixed_email");
        fixedPhone = getIntent().getStringExtra("fixed_phone");
        QuameraApplication.getAppPreferences().setUserRegistrationPath(getIntent().getStringExtra("registration_path"));

        forProcess = true;
        forRegistration = true;
        withFacebook = true;

        // The anonymous subclass receives the Facebook result that handleActivityResult is fed in
        // onActivityResult.
        mFacebookHelper = new FacebookHelper(this) {
            @Override
            public void onFacebookLoginRequestResult(FacebookLogin fbLogin, String firstName, String lastName) {
                AccountRequest accountRequest = QuameraApplication.getRetrofit().b(AccountRequest.class);

                // The names and fixedPhone are handed to the login helper before the Facebook
                // login request is queued.
                getLoginHelper().setData(firstName, lastName, fixedPhone);

                // Clears the inherited registration flag set in initData, since this path posts a
                // login rather than a registration.
                forRegistration = false;
                QuameraApplication.getConnectionHandlerAsync().addRequest(accountRequest.postFacebookLogin(fbLogin),
                        getLoginHelper().getAccountRequestResultListener(true, false));
            }
        };

        // Cached for the recaptcha call and the site key; the response handler reads the config
        // again instead of using this field.
        config = QuameraApplication.getConfig();
    }

    private void confViews() {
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

        // The email is prefilled only when a non-empty fixed email came in the intent.
        if (!StringUtils.isNullOrEmpty(fixedEmail)) {
            binding.login.setEmail(fixedEmail, true);
        }
    }

    private void getRecaptchaTokenIfNeededAndRequestAccountExists(final String email) {
        // The dialog stays up through the recaptcha step and is hidden only in
        // onAccountExistsRequestResult.
        showProgressDialog();
        // Both callbacks lead to the same request; on failure the token is null, so a recaptcha
        // error does not block the check.
        RecaptchaUtils. execute(this,
                config,
                RecaptchaUtils.Feature.ACCOUNT_EXISTS,
                recaptchaResultData -> requestAccountExistsVerification(email, recaptchaResultData.getTokenResult()),
                ee -> requestAccountExistsVerification(email, null));
    }

    private void requestAccountExistsVerification(final String email, final String recaptchaToken) {
        showProgressDialog();

        AccountRequest accountRequest = QuameraApplication.getRetrofit().b(AccountRequest.class);
        // The recaptcha token goes out together with the site key taken from config.
        QuameraApplication.getConnectionHandlerAsync().addRequest(accountRequest.getAccountExists(email, recaptchaToken, RecaptchaUtils.getSiteKey(config)), onAccountExistsRequestResult);
    }

    private RequestResultListener
            onAccountExistsRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // Views are touched only inside runOnUiThread, whatever thread delivers the result.
            LoginWelcomeActivity.this.runOnUiThread(() -> {
                hideProgressDialog();

                // A null response only hides the dialog and shows nothing.
                if (response != null) {
                    if (response.hasException()) {
                        if (response.getException() instanceof RequestConnectionException) {
                            RequestConnectionException ex = (RequestConnectionException) response.getException();

                            // Only the first error is checked; if its field is "email" it shows
                            // under the input, and any other case falls back to a toast.
                            if (ex.getErrors() != null && ex.getErrors().size() > 0) {
                                if ("email".equals(ex.getErrors().get(0).getField())) {
                                    binding.login.showError(ex.getErrors().get(0).getDescription());
                                } else {
                                    UiUtils.showToastFromException(LoginWelcomeActivity.this, response);
                                }
                            } else {
                                UiUtils.showToastFromException(LoginWelcomeActivity.this, response);
                            }
                        } else {
                            UiUtils.showToastFromException(LoginWelcomeActivity.this, response);
                        }
                    } else {
                        ViewUtils.hideSoftKeyboard(LoginWelcomeActivity.this);

                        // A response without an exception is cast to AccountExistsResponse.
                        if (((AccountExistsResponse) response).getAccountExists()) {
                            NavigationUtilsOld.Login.startActivity(LoginWelcomeActivity.this, binding.login.getEmail(), true);
                        } else {
                            Config config = QuameraApplication.getConfig();
                            // A null config counts as registration being open.
                            if (config != null && config.getCustomerRegistrationClosed()) {
                                navigateTo(new CountryNotAvailableViewModel.EntryDataObject());
                            } else {
                                NavigationUtilsOld.Registration.startActivity(LoginWelcomeActivity.this, true, binding.login.getEmail(), null, null, fixedPhone);
                                // Registration start is reported with the entered email right
                                // after the registration screen is launched.
                                RealAnalyticsResolver.getInstance().reportCustomerRegistrationStarted(false, binding.login.getEmail());
                            }
                        }
                    }
                }
            });
        }
    };

    private void requestEmailHint() {
        // Any failure while building or launching the picker is only printed, so focusing the
        // empty field then does nothing.
        try {
            HintRequest hintRequest = new HintRequest.Builder()
                    .setEmailAddressIdentifierSupported(true)
                    .build();

            PendingIntent intent = Auth .CredentialsApi.getHintPickerIntent(getCredentialsGoogleApiClient(), hintRequest);
            startIntentSenderForResult(intent.getIntentSender(), REQUEST_RESOLVE__HINT, null, 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the Facebook helper first, whatever its request code.
        mFacebookHelper.handleActivityResult(requestCode, resultCode, data);

        // login, registration and phone registration request codes
        if (requestCode == 40
                || requestCode == 41
                || requestCode == 30) {
            // When a child flow succeeds, this screen closes with RESULT_OK; other results leave
            // it open.
            if (resultCode == RESULT_OK) {
                NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
            }
        } else if (requestCode == REQUEST_RESOLVE__HINT) {
            if (resultCode == RESULT_OK && data != null) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                if (credential != null) {
                    // The picked credential's id fills the email field, passing false where the
                    // fixed email passes true.
                    binding.login.setEmail(credential.getId(), false);
                }
            } else {
                // On cancel or missing data, the soft keyboard is shown after 500 ms.
                new Handler().postDelayed(() -> ViewUtils.showSoftKeyboard(LoginWelcomeActivity.this), 500);
            }
        }
    }
}
