package net.quamera.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import ci.j0_2;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;

import java.util.List;

import net.quamera.common.ui.buttons.ActionButtonParams;
import net.quamera.common.ui.utils.CircleModalIconParams;
import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.databinding.ActivityRegistrationBinding;
import net.quamera.customer.lib.connection.RequestConnectionException;
import net.quamera.customer.lib.connection.request.cust.AccountRequest;
import net.quamera.customer.lib.connection.request.utils.PasswordCheckRequest;
import net.quamera.customer.lib.connection.response.cust.PasswordCheckResponse;
import net.quamera.customer.lib.data.PasswordCheckParams;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.mvvm.base.resolvers.CachedValuesResolver;
import net.quamera.customer.mvvm.dialogs.ConfirmDialogViewModel;
import net.quamera.customer.utils.ContextUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.PhoneNumberUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.UrlHelper;
import net.quamera.customer.utils.ViewUtils;
import net.quamera.customer.utils.mvvm.RealCachedValuesResolver;
import net.quamera.customer.views.InputWithLabelAndImageView;
import net.quamera.customer.views.header.TextHeaderView;

import on.b_2;

/**
 * Activity for new account creation.
 */
public class RegistrationActivity extends LoginRegisterBaseActivity {

    private final int REQUEST_RESOLVE_HINT = 1000;

    private CachedValuesResolver cachedValuesResolver;
    private Config config;
    private String email;
    private String name;
    private String facebookId;
    private Customer customer;
    private String fixedPhone;
    private boolean smsCodeRequired;
    private boolean isGdpr;
    private boolean skipWhitelistCheck;
    private ActivityRegistrationBinding binding;

    /**
     * Listener fired when header's view item is clicked.
     */
    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {

        /**
         * Listener fired when left header item is clicked, in this case cancel click.
         */
        @Override
        public void onLeftObjClicked() {
            NavigationUtilsOld.cancel(RegistrationActivity.this);
        }

        /**
         * Listener fired when right header item is clicked, doesn't do anything in this case.
         */
        @Override
        public void onRightObjClicked() {
            // nothing to do here
        }
    };

    /**
     * Setting up views in this activity.
     */
    private void confViews() {

        // setting email value
        binding.email.setText(email);

        // setting header listener
        binding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);

        // if email is null we need email field to be focused and filled
        binding.email.setFocusable(StringUtils.isNullOrEmpty(email));

        // setting name editText initial value if acquired value is not null or empty
        if (!StringUtils.isNullOrEmpty(name)) {
            binding.name.setText(name);
        }

        // setting on click listener handling account creation
        binding.create.setOnClickListener(view -> {
            // Clearing focus from the phone field also hides the SMS message label before the
            // check starts.
            binding.name.clearFocus();
            binding.phone.clearFocus();
            binding.password.clearFocus();
            ViewUtils.hideSoftKeyboard(RegistrationActivity.this);
            requestPasswordCheck();
        });

        // on span click listener set for terms and conditions
        binding.terms.setOnSpanClickedListener((view, spannedText) -> {
            // Only the "terms" and "privacy" span keys open a page; any other span is ignored.
            if (spannedText.equals("terms")) {
                NavigationUtilsOld.WebView.startActivity(RegistrationActivity.this, getString(R.string.terms_of_service_title),
                        UrlHelper.getTermsOfServiceUrl(cachedValuesResolver));
            } else if (spannedText.equals("privacy")) {
                NavigationUtilsOld.WebView.startActivity(RegistrationActivity.this, getString(R.string.privacy_policy_title),
                        UrlHelper.getPrivacyPolicyUrl(cachedValuesResolver));
            }
        });

        // on editor action listener to handle keyboard's "next" button from name editText
        binding.name.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // A fixed phone makes the phone field non-focusable, so "next" jumps straight to
                // the password.
                if (binding.phone.isFocusable()) {
                    binding.phone.setFocus();
                } else {
                    binding.password.setFocus();
                }
                return true;
            }
            return false;
        });

        // setting text watcher for phone number
        binding.phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        // on editor action listener to handle keyboard's "next" button from phone editText
        binding.phone.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.password.setFocus();
                return true;
            }
            return false;
        });

        // on editor action listener to handle keyboard's "done" button from password editText
        binding.password.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewUtils.hideSoftKeyboard(RegistrationActivity.this);
                binding.password.clearFocus();
                requestPasswordCheck();
                return true;
            }
            return false;
        });

        // editText listeners
        binding.email.setInputWithLabelAndImageListener(new InputWithLabelAndImageView.InputWithLabelAndImageListener() {
            @Override
            public void onFocusChanged(boolean b) {

            }

            @Override
            public void onClearClicked() {
                // Clearing the email closes this screen with RESULT_FIRST_USER instead of editing
                // the field here.
                NavigationUtilsOld.finishWithResult(RegistrationActivity.this, RESULT_FIRST_USER, null);
            }
        });

        binding.name.setInputWithLabelAndImageListener(new InputWithLabelAndImageView.InputWithLabelAndImageListener() {
            @Override
            public void onFocusChanged(boolean b) {
                // setting proper background respective to edit text state
                if (b) {
                    ContextUtils.setBackgroundResource(binding.name, R.drawable.bottom_line_background_with_margins);
                }
            }

            @Override
            public void onClearClicked() {

            }
        });

        binding.phone.setInputWithLabelAndImageListener(new InputWithLabelAndImageView.InputWithLabelAndImageListener() {
            @Override
            public void onFocusChanged(boolean b) {
                if (b) {
                    // The SMS message label is shown only while the phone field has focus; losing
                    // focus always hides it.
                    if (smsCodeRequired) { // show message label if sms code required
                        binding.message.setVisibility(View.VISIBLE);
                    }
                    // The hint picker opens only when the field is empty at the moment it gains
                    // focus.
                    if (StringUtils.isNullOrEmpty(binding.phone.getText())) {
                        requestPhoneNumberHint();
                    }
                } else {
                    binding.message.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClearClicked() {

            }
        });

        // focusing proper editText
        new Handler().postDelayed(() -> {
            if (!StringUtils.isNullOrEmpty(email)) {
                binding.name.setFocus();
            } else {
                binding.email.setFocus();
            }
        }, 500);

        // setting fixed phone if available
        if (!StringUtils.isNullOrEmpty(fixedPhone)) {
            binding.phone.setText(fixedPhone);
            binding.phone.setFocusable(false);
        }

    }

    /**
     * Creates customer from acquired data.
     *
     * @param email     user email
     * @param firstName user's first name
     * @param lastName  user's last name
     * @param phone     user's phone
     * @param password  user's password
     */
    private void createCustomer(String email, String firstName, String lastName, String phone, String password) {

        Customer customer = new Customer();
        customer.setEmail(email);
        customer.setFirstName(firstName);
        customer.setLastName(lastName);
        customer.setCellPhone(phone);
        customer.setPassword(password);

        // 0 is read as "no inviting business", so the id is only set when it is non-zero.
        int bid = QuameraApplication.getAppPreferences().getInt("invited_by_business_id");
        if(bid != 0){
            customer.setInvitedByBusinessId(bid);
        }

        if (facebookId != null) {
            customer.setFacebookId(facebookId);
        }

        // Stored in the field because the navigation and account request in requestRegistration
        // send this.customer, not a local value.
        this.customer = customer;
    }

    /**
     * Extracts user's first name from name editText.
     *
     * @return extracted first name
     */
    private String getFirstName() {

        // With no space, the whole text is the first name, e.g. "Anna" gives "Anna". With "Anna
        // Maria Nowak", the first name is "Anna".
        int endIndex = binding.name.getText().indexOf(" "); // first space index

        if (endIndex < 0) { // index is invalid -> set to string length
            endIndex = binding.name.getText().length();
        }

        return binding.name.getText().substring(0, endIndex); // return first part of name

    }

    /**
     * Extracts user's last name from name editText.
     *
     * @return extracted last name
     */
    private String getLastName() {

        // With no space, indexOf gives -1, so this is 0 and the whole text is returned as the last
        // name too. With "Anna Maria Nowak" it gives "Maria Nowak". validateFields requires a
        // space before either getter is used for a customer.
        int beginIndex = binding.name.getText().indexOf(" ") + 1; // index right after the first space

        return binding.name.getText().substring(beginIndex); // return last part of name

    }

    /**
     * Initialize activity.
     */
    private void init() {
        // Data must be loaded first because confViews reads email, name, fixedPhone and
        // smsCodeRequired.
        initData();
        confViews();
    }

    /**
     * Initialize data in this activity from config and intent data if exists.
     */
    private void initData() {
        cachedValuesResolver = new RealCachedValuesResolver(this);
        config = QuameraApplication.getConfig();
        // Without config, SMS codes and GDPR both stay false, so registration creates the account
        // directly.
        if (config != null) {
            smsCodeRequired = config.getSmsCodesRequired();
            isGdpr = config.getGdpr();
        }
        email = getIntent().getStringExtra("email");
        name = getIntent().getStringExtra("name");
        facebookId = getIntent().getStringExtra("facebook_id");
        forProcess = getIntent().getBooleanExtra("for_process", false);
        fixedPhone = getIntent().getStringExtra("fixed_phone");
        // These inherited flags mark this flow as an email registration, not a Facebook login.
        forRegistration = true;
        withFacebook = false;
    }

    /**
     * Checks whether the entered password is acceptable before registering.
     */
    private void requestPasswordCheck() {

        showProgressDialog();

        PasswordCheckRequest passwordCheckRequest = QuameraApplication.getRetrofit().b(PasswordCheckRequest.class);
        b_2 call = passwordCheckRequest.post(new PasswordCheckParams(binding.password.getText()));
        QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> runOnUiThread(() -> {
            hideProgressDialog();
            // A null response only hides the progress dialog; nothing else happens and the user
            // can tap again.
            if (response != null) {
                if (response.hasException()) {
                    if (response.getException() instanceof RequestConnectionException) {
                        List<net.quamera.customer.lib.data.Error> errors = ((RequestConnectionException) response.getException()).getErrors();
                        // Only the first server error is examined: when it belongs to the
                        // "password" field it is shown under the password input, and any other
                        // error, or an empty list, goes to a toast.
                        if (errors.isEmpty() || !"password".equals(errors.get(0).getField())) {
                            UiUtils.showToastFromException(RegistrationActivity.this, response);
                        } else {
                            binding.password.showError(errors.get(0).getDescription());
                        }
                    } else {
                        UiUtils.showToastFromException(RegistrationActivity.this, response);
                    }
                    // Runs after every failed check, so missing name or phone errors show together
                    // with the password problem instead of after a second tap.
                    validateFields();
                } else {
                    // A common password does not block sign-up: the first dialog button leaves the
                    // user on this screen to change it, and the second continues to registration.
                    if (((PasswordCheckResponse) response).isCommonPassword()) {
                        navigateTo(
                                new ConfirmDialogViewModel.EntryDataObject(
                                        new CircleModalIconParams(new CircleModalIconParams.a_2.a_3(R.drawable.control_warning_large), CircleModalIconParams.Type.Warning),
                                        getString(R.string.registration_common_password),
                                        null,
                                        getString(R.string.registration_common_password_description),
                                        new ConfirmDialogViewModel.ButtonData(
                                                getString(R.string.registration_update_password),
                                                () -> {
                                                    // Do nothing
                                                    return j0_2.a;
                                                }
                                        ),
                                        new ConfirmDialogViewModel.ButtonData(
                                                getString(R.string.registration_common_password_continue),
                                                new ActionButtonParams.d_2.b_2(ActionButtonParams.SecondaryColor.White),
                                                () -> {
                                                    requestRegistration();
                                                    return j0_2.a;
                                                }
                                        )
                                )
                        );
                    } else {
                        requestRegistration();
                    }
                }
            }
        }));
    }

    private void requestPhoneNumberHint() {
        try {
            HintRequest request = new HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build();
            startIntentSenderForResult(
                Auth.CredentialsApi.getHintPickerIntent(getCredentialsGoogleApiClient(), request).getIntentSender(),
                REQUEST_RESOLVE_HINT,
                null,
                0,
                0,
                0
            );
        } catch (Exception e) {
            // Any failure to open the hint picker is only logged, and the phone number can still
            // be typed by hand.
            e.printStackTrace();
        }
    }

    /**
     * Performs check logic and if everything is okay initialize account request.
     */
    private j0_2 requestRegistration() {
        // validate fields
        if (!validateFields()) {
            return j0_2.a;
        }

        String phone_number = PhoneNumberUtils.getPhoneNumberWithPrefix(binding.phone.getText());

        // The whitelist check runs first, so a non-whitelisted number leads to the local-number
        // dialog whatever the GDPR and SMS settings are. It checks the raw field text, while the
        // prefixed number goes into the customer.
        if (!skipWhitelistCheck && !PhoneNumberUtils.isPhoneWhitelisted(config, binding.phone.getText())) { // if phone is not whitelisted

            // navigate to information about using local ph number
            NavigationUtilsOld.UseLocalNumberDialog.startActivity(RegistrationActivity.this, binding.phone.getText());

        } else if (isGdpr) {
            // create customer
            createCustomer(binding.email.getText(), getFirstName(), getLastName(), phone_number, binding.password.getText());

            // navigate to privacy settings activity
            NavigationUtilsOld.PrivacySettings.startActivity(this, forProcess, forRegistration, false, customer);
        } else if (smsCodeRequired) { // if sms code is required after registration
            // creating customer
            createCustomer(binding.email.getText(), getFirstName(), getLastName(), phone_number, binding.password.getText());

            // navigate to sms code activity
            NavigationUtilsOld.RegistrationSmsVerification.startActivity(this, forProcess, customer, true, null, false, null);
        } else {
            // creating new account from customer data
            createCustomer(binding.email.getText(), getFirstName(), getLastName(), phone_number, binding.password.getText());

            showProgressDialog();

            // Set before the account request so the result listener treats this as a non-Facebook
            // account.
            QuameraApplication.setLoggedInAccountWithFacebook(false);

            AccountRequest request = QuameraApplication.getRetrofit().b(AccountRequest.class);
            QuameraApplication.getConnectionHandlerAsync()
                    .addRequest(request.post(customer), getLoginHelper().getAccountRequestResultListener(false, true));
        }
        return j0_2.a;
    }

    /**
     * Tries to validate all the fields in this activity if that fails it will highlight the wrong field, but will not guess what's the problem.
     *
     * @return true if every field was properly validated, false otherwise
     */
    private boolean validateFields() {
        boolean valid = true;

        // Only the presence of a space is checked, so "Anna " passes and gives an empty last name.
        if (!binding.name.getText().contains(" ")) {
            binding.name.showError(R.string.registration_name_required);
            valid = false;
        }

        if (binding.phone.getText().isEmpty()) {
            binding.phone.showError(R.string.registration_phone_required);
            valid = false;
        }
        return valid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 42:
            case 67:
                // Results 42 and 67 finish this screen only when it was started as part of a
                // process and the next step succeeded; otherwise the user stays here.
                if (forProcess && resultCode == RESULT_OK) { // if process was launched just finish activity
                    NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
                }
                break;
            case 106:
                if (resultCode == RESULT_OK) {
                    // The user accepted the non-whitelisted number, so the flag stays set for the
                    // rest of this activity's life and the whole password check is run again
                    // without the whitelist step.
                    skipWhitelistCheck = true;
                    new Handler().postDelayed(this::requestPasswordCheck, 500);
                } else {
                    // Declined, so focus goes back to the phone field for editing after the same
                    // 500 ms delay.
                    new Handler().postDelayed(() -> {
                        binding.phone.setFocus();
                        ViewUtils.showSoftKeyboard(RegistrationActivity.this);
                    }, 500);
                }
                break;

            case REQUEST_RESOLVE_HINT:
                if (resultCode == RESULT_OK && data != null) {
                    // The picked hint's id is written into the phone field. Because the field is
                    // no longer empty, regaining focus does not open the picker again.
                    Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                    if (credential != null) {
                        binding.phone.setText(credential.getId());
                    }
                } else {
                    // no hint picked, show keyboard for manual phone input
                    new Handler().postDelayed(() -> ViewUtils.showSoftKeyboard(RegistrationActivity.this, binding.phone.getEditText()), 500);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The binding must exist before init, since every view setup step goes through it.
        binding = ActivityRegistrationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        init();
    }

}
