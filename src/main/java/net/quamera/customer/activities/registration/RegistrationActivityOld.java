/*
 * Runs a sign-up screen that collects email, full name, phone and password. It reads a prefilled
 * email, name, a facebook_id extra and an optional fixed phone from the launching intent, then
 * wires the input fields. On submit it first asks the server whether the password is common, then
 * validates the name and phone. Depending on config it then routes to an agreements screen, to SMS
 * verification, or straight to an account-creation request. onCreate must inflate the binding
 * before init runs, because confViews reads both the views and the fields initData fills. Results
 * of started screens return through onActivityResult, which may finish this screen, fill the phone
 * from a hint picker, or resubmit with the whitelist check skipped.
 */
package net.quamera.customer.activities.registration;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;

import at.b_2;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;

import java.util.List;

import kotlin.Unit;

import net.quamera.common.ui.buttons.ActionButtonParams;
import net.quamera.common.ui.utils.CircleModalIconParams;
import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.LoginRegisterBaseActivity;
import net.quamera.customer.databinding.ActivityRegistrationBinding;
import net.quamera.customer.lib.connection.RequestConnectionException;
import net.quamera.customer.lib.connection.request.cust.AccountRequest;
import net.quamera.customer.lib.connection.request.utils.PasswordCheckRequest;
import net.quamera.customer.lib.connection.response.cust.PasswordCheckResponse;
import net.quamera.customer.lib.data.Error;
import net.quamera.customer.lib.data.LoginMethod;
import net.quamera.customer.lib.data.PasswordCheckParams;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.mvvm.base.resolvers.CachedValuesResolver;
import net.quamera.customer.mvvm.dialogs.ConfirmDialogViewModel;
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel;
import net.quamera.customer.utils.ContextUtils;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.PhoneNumberUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.UrlHelper;
import net.quamera.customer.utils.ViewUtils;
import net.quamera.customer.utils.featuremanagement.FeatureFlags;
import net.quamera.customer.utils.mvvm.RealCachedValuesResolver;
import net.quamera.customer.views.InputWithLabelAndImageView;
import net.quamera.customer.views.header.TextHeaderView;

public class RegistrationActivityOld extends LoginRegisterBaseActivity {

    /**
     * Request code for the phone-number hint picker; onActivityResult matches it to read the
     * chosen credential.
     */
    private final int REQUEST_RESOLVE_HINT = 1000;

    private ActivityRegistrationBinding binding;

    /**
     * Created in initData and passed to UrlHelper to build the terms and privacy URLs.
     */
    private CachedValuesResolver cachedValuesResolver;

    /**
     * May be null, and then smsCodeRequired and isGdpr stay false; requestRegistration still hands
     * it to the whitelist check.
     */
    private Config config;
    private String email;
    private String name;
    private String facebookId;
    private Customer customer;
    /**
     * When non-empty, confViews puts it in the phone field and makes that field unfocusable.
     */
    private String fixedPhone;

    /**
     * Becomes true only when request code 106 returns RESULT_OK, so the next submission bypasses
     * the whitelist check.
     */
    private boolean skipWhitelistCheck;
    private boolean smsCodeRequired;
    private boolean isGdpr;

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {

        @Override
        public void onLeftObjClicked() {
            NavigationUtilsOld.cancel(RegistrationActivityOld.this);
        }

        @Override
        public void onRightObjClicked() {

        }
    };

    private void confViews() {
        binding.email.setText(email);
        binding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);
        // The email field can take focus only when no email was passed in, so a prefilled email is
        // locked.
        binding.email.setFocusable(StringUtils.isNullOrEmpty(email));

        if (!StringUtils.isNullOrEmpty(name)) {
            binding.name.setText(name);
        }

        // Focus is cleared from every field and the keyboard hidden before the server check,
        // matching the password field's Done action.
        binding.create.setOnClickListener(v -> {
            binding.name.clearFocus();
            binding.phone.clearFocus();
            binding.password.clearFocus();
            ViewUtils.hideSoftKeyboard(this);
            requestPasswordCheck();
        });
        // Only the span names "terms" and "privacy" open a web page; any other span name is
        // ignored.
        binding.terms.setOnSpanClickedListener((view, spanName) -> {
            if (spanName.equals("terms")) {
                NavigationUtilsOld.WebView.startActivity(this, getString(R.string.terms_of_service_title),
                        UrlHelper.getTermsOfServiceUrl(cachedValuesResolver));
            } else if (spanName.equals("privacy")) {
                NavigationUtilsOld.WebView.startActivity(this, getString(R.string.privacy_policy_title),
                        UrlHelper.getPrivacyPolicyUrl(cachedValuesResolver));
            }

        });

        // Next skips the phone field when a fixed phone has made it unfocusable and jumps to
        // password. Returning true consumes the action, and other actions fall through.
        binding.name.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (binding.phone.isFocusable()) {
                    binding.phone.setFocus();
                } else {
                    binding.password.setFocus();
                }
                return true;
            } else {
                return false;
            }
        });

        // Formats digits as they are typed, using the device's default locale.
        binding.phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        binding.phone.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.password.setFocus();
                return true;
            } else {
                return false;
            }
        });

        binding.password.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewUtils.hideSoftKeyboard(this);
                binding.password.clearFocus();
                requestPasswordCheck();
                return true;
            } else {
                return false;
            }
        });

        binding.email.setInputWithLabelAndImageListener(new InputWithLabelAndImageView.InputWithLabelAndImageListener() {
            @Override
            public void onClearClicked() {
                // Clearing the email does not empty the field; it finishes this screen with result
                // code 1 and no data.
                NavigationUtilsOld.finishWithResult(RegistrationActivityOld.this, 1, null);
            }

            @Override
            public void onFocusChanged(boolean gainFocus) {

            }
        });

        binding.name.setInputWithLabelAndImageListener(new InputWithLabelAndImageView.InputWithLabelAndImageListener() {

            @Override
            public void onClearClicked() {

            }

            @Override
            public void onFocusChanged(boolean gainFocus) {
                if (gainFocus) {
                    ContextUtils.setBackgroundResource(binding.name, R.drawable.bottom_line_background_with_margins);
                }
            }
        });

        binding.phone.setInputWithLabelAndImageListener(new InputWithLabelAndImageView.InputWithLabelAndImageListener() {
            @Override
            public void onClearClicked() {

            }

            @Override
            public void onFocusChanged(boolean gainFocus) {
                if (gainFocus) {
                    // The explanatory message appears on focus only when SMS codes are required,
                    // and it is hidden whenever focus is lost.
                    if (smsCodeRequired) {
                        binding.message.setVisibility(View.VISIBLE);
                    }

                    // The picker opens only for an empty field, so an entered number is not
                    // overwritten.
                    if (StringUtils.isNullOrEmpty(binding.phone.getText())) {
                        requestPhoneNumberHint();
                    }
                } else {
                    binding.message.setVisibility(View.GONE);
                }
            }
        });

        // Sets the first focus 500 ms after setup: the name field when an email came in, otherwise
        // the email field.
        new Handler().postDelayed(() -> {
            if (!StringUtils.isNullOrEmpty(email)) {
                binding.name.setFocus();
            } else {
                binding.email.setFocus();
            }
        }, 500);

        if (!StringUtils.isNullOrEmpty(fixedPhone)) {
            binding.phone.setText(fixedPhone);
            binding.phone.setFocusable(false);
        }
    }

    /**
     * Stores the result in this.customer, which the navigation calls and the account post read. A
     * stored invited_by_business_id of 0 counts as absent and is not set.
     */
    private void createCustomer(String email, String firstName, String lastName, String cellPhone, String password) {
        Customer customer = new Customer();
        customer.setEmail(email);
        customer.setFirstName(firstName);
        customer.setLastName(lastName);
        customer.setCellPhone(cellPhone);
        customer.setPassword(password);
        int invitedByBusinessId = QuameraApplication.getAppPreferences().getInt("invited_by_business_id");
        if (invitedByBusinessId != 0) {
            customer.setInvitedByBusinessId(invitedByBusinessId);
        }
        if (facebookId != null) {
            customer.setFacebookId(facebookId);
        }
        this.customer = customer;
    }

    /**
     * Returns the text before the first space, or the whole text when there is none; for "Ann
     * Marie Lee" this gives "Ann".
     */
    private String getFirstName() {
        int indexOfSpace = binding.name.getText().indexOf(" ");
        if (indexOfSpace < 0) {
            indexOfSpace = binding.name.getText().length();
        }
        return binding.name.getText().substring(0, indexOfSpace);
    }

    /**
     * Returns everything after the first space, so "Ann Marie Lee" gives "Marie Lee". With no
     * space, indexOf gives -1, the start is 0 and the whole text comes back; validateFields stops
     * that case before registration.
     */
    private String getLastName() {
        return binding.name.getText().substring(binding.name.getText().indexOf(" ") + 1);
    }

    private void init() {
        initData();
        confViews();
    }

    private void initData() {
        cachedValuesResolver = new RealCachedValuesResolver(this);

        config = QuameraApplication.getConfig();
        if (config != null) {
            smsCodeRequired = config.getSmsCodesRequired();
            isGdpr = config.getGdpr();
        }
        email = getIntent().getStringExtra("email");
        name = getIntent().getStringExtra("name");
        facebookId = getIntent().getStringExtra("facebook_id");
        // forProcess and forRegistration are inherited from the base activity.
        forProcess = getIntent().getBooleanExtra("for_process", false);
        fixedPhone = getIntent().getStringExtra("fixed_phone");

        forRegistration = true;
    }

    private void requestPasswordCheck() {
        showProgressDialog();

        PasswordCheckRequest request = QuameraApplication.getRetrofit().b(PasswordCheckRequest.class);

        final b_2<PasswordCheckResponse> call = request.post(new PasswordCheckParams(binding.password.getText()));
        // The callback result is handled on the UI thread, and the progress dialog is hidden
        // before anything else. A null result does nothing further.
        QuameraApplication.getConnectionHandlerAsync().addRequest(call, result -> {
            RegistrationActivityOld.this.runOnUiThread(() -> {
                hideProgressDialog();

                if (result != null) {
                    if (result.hasException()) {
                        if (result.getException() instanceof RequestConnectionException) {
                            RequestConnectionException exception = ((RequestConnectionException) result.getException());
                            List<Error> errors = exception.getErrors();
                            // Only a first error that targets the password field is shown inline;
                            // any other failure becomes a toast.
                            if (!errors.isEmpty() && "password".equals(errors.get(0).getField())) {
                                binding.password.showError(errors.get(0).getDescription());
                            } else {
                                UiUtils.showToastFromException(this, result);
                            }
                        } else {
                            UiUtils.showToastFromException(this, result);
                        }
                        // Validation also runs on failure, so name and phone errors appear
                        // together with the password error.
                        validateFields();
                    } else {
                        // A common password opens a confirmation dialog. Its update button only
                        // returns Unit, leaving the user here to change it, while its continue
                        // button calls requestRegistration. Any other password goes straight to
                        // registration.
                        if (((PasswordCheckResponse) result).isCommonPassword()) {
                            navigateTo(new ConfirmDialogViewModel.EntryDataObject(
                                            new CircleModalIconParams(new CircleModalIconParams.a_2.a_3(R.drawable.control_warning_large),
                                                    CircleModalIconParams.Type.Warning),
                                            getString(R.string.registration_common_password), null,
                                            getString(R.string.registration_common_password_description), null,
                                            new ConfirmDialogViewModel.ButtonData(getString(R.string.registration_update_password),
                                                    () -> Unit.a),
                                            new ConfirmDialogViewModel.ButtonData(getString(R.string.registration_common_password_continue),
                                                    new ActionButtonParams.d_2.b_2(ActionButtonParams.SecondaryColor.White),
                                                    () -> requestRegistration())
                                    )
                            );
                        } else {
                            requestRegistration();
                        }
                    }
                }
            });
        });
    }

    /**
     * Uses the Credentials API hint picker. Any exception is only printed, so the user simply
     * types the number.
     */
    private void requestPhoneNumberHint() {
        try {
            HintRequest hintRequest = new HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build();
            PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(getCredentialsGoogleApiClient(), hintRequest);
            startIntentSenderForResult(intent.getIntentSender(), REQUEST_RESOLVE_HINT, null, 0, 0, 0);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns Unit so it can also serve as the dialog button's action. On failed validation it
     * returns before any request or navigation.
     */
    private Unit requestRegistration() {
        if (!validateFields()) {
            return Unit.a;
        }

        // The customer gets the prefixed number, while the whitelist check below uses the raw
        // field text.
        String cellPhone = PhoneNumberUtils.getPhoneNumberWithPrefix(binding.phone.getText());

        // A number that is not whitelisted opens the local-number dialog instead of registering.
        if (skipWhitelistCheck || PhoneNumberUtils.isPhoneWhitelisted(config, binding.phone.getText())) {
            // GDPR takes precedence over SMS. Both of those branches only navigate with the built
            // customer, and only the last branch posts the account directly with the login
            // helper's EMAIL listener.
            if (isGdpr) {
                createCustomer(binding.email.getText(), getFirstName(), getLastName(), cellPhone, binding.password.getText());
                FeatureFlags.navigateToAgreementsActivity(this, new BaseLoginRegisterViewModel.OperationType.StandardLogin(forProcess, null), customer);
            } else if (smsCodeRequired) {
                createCustomer(binding.email.getText(), getFirstName(), getLastName(), cellPhone, binding.password.getText());
                FeatureFlags.navigateToSmsVerification(this, new BaseLoginRegisterViewModel.OperationType.StandardLogin(forProcess, null), customer, null, null);
            } else {
                createCustomer(binding.email.getText(), getFirstName(), getLastName(), cellPhone, binding.password.getText());
                showProgressDialog();

                AccountRequest request = QuameraApplication.getRetrofit().b(AccountRequest.class);
                QuameraApplication.getConnectionHandlerAsync().addRequest(
                        request.post(customer), getLoginHelper().getAccountRequestResultListener(LoginMethod.EMAIL, true));
            }
        } else {
            NavigationUtilsOld.UseLocalNumberDialog.startActivity(this, binding.phone.getText());
        }
        return Unit.a;
    }

    /**
     * Both checks always run, so both errors can show at once. A name must contain a space to
     * split into first and last names.
     */
    private boolean validateFields() {
        boolean result = true;

        if (!binding.name.getText().contains(" ")) {
            binding.name.showError(R.string.registration_name_required);
            result = false;
        }
        if (binding.phone.getText().isEmpty()) {
            binding.phone.showError(R.string.registration_phone_required);
            result = false;
        }

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Codes 42 and 67 and the SMS-verification and agreements codes are handled alike. This
        // screen finishes only when forProcess is set and the result is OK.
        if (requestCode == 42 || requestCode == NavigationUtils.ActivityStartParams.SMS_VERIFICATION.requestCode
                || requestCode == 67 || requestCode == NavigationUtils.ActivityStartParams.AGREEMENTS.requestCode) {
            if (forProcess && resultCode == Activity.RESULT_OK) {
                // forProcess indicates that the caller expects a result from this activity, so we just pass this result on
                NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null);
            }
        } else if (requestCode == REQUEST_RESOLVE_HINT) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                // For a phone hint request, the credential's id carries the chosen number.
                Credential credential = intent.getParcelableExtra("com.google.android.gms.credentials.Credential");
                if (credential != null) {
                    binding.phone.setText(credential.getId());
                }
            } else {
                // A cancelled or empty picker result reopens the keyboard on the phone field after
                // 500 ms.
                new Handler().postDelayed(() -> {
                    ViewUtils.showSoftKeyboard(this, binding.phone.getEditText());
                }, 500);
            }
        } else if (requestCode == 106) {
            // RESULT_OK here turns on skipWhitelistCheck and reruns the whole submission from the
            // password check. Otherwise focus returns to the phone field.
            if (resultCode == Activity.RESULT_OK) {
                skipWhitelistCheck = true;
                new Handler().postDelayed(() -> {
                    requestPasswordCheck();
                }, 500);
            } else {
                new Handler().postDelayed(() -> {
                    binding.phone.setFocus();
                    ViewUtils.showSoftKeyboard(this);
                }, 500);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then set as content, and init follows because confViews
        // needs the bound views.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_registration, null, false);
        setContentView(binding.getRoot());
        init();
    }
}
