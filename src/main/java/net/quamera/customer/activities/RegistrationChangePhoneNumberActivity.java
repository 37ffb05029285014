/*
 * Collects a phone number during registration, after a Google sign-in, or when changing the
 * number, and sends the save down one of three request paths chosen by the config and the intent
 * extras. When the config demands SMS codes, the number must pass a whitelist check or be
 * confirmed in a local-number dialog. A reCAPTCHA token is then fetched and an SMS code requested,
 * and the answer either returns the customer to the caller or opens SMS verification. Without SMS
 * codes it posts a Google one-tap login when a Google token was passed, or else updates the
 * account's cell phone; both answers go to the inherited LoginHelper listener. initData has to run
 * before confViews, because the views read the flags it sets.
 */
package net.quamera.customer.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.g_2;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.databinding.ActivityRegistrationChangePhoneNumberBinding;
import net.quamera.customer.lib.connection.RequestConnectionException;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.AccountRequest;
import net.quamera.customer.lib.connection.response.cust.SmsCodeResponse;
import net.quamera.customer.lib.data.LoginMethod;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.lib.data.cust.GoogleLogin;
import net.quamera.customer.lib.data.utils.ErrorsUtils;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel;
import net.quamera.customer.mvvm.sms.SmsVerificationViewModel;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.PhoneNumberUtils;
import net.quamera.customer.utils.RecaptchaUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.ViewUtils;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.views.header.TextHeaderView;

public class RegistrationChangePhoneNumberActivity extends LoginRegisterBaseActivity {
    private boolean mDisableBack;
    private boolean smsCodeRequired, forChangeNumber;
    private String fixedPhone, googleIdToken;
    private Customer customer;
    private Config config;
    /**
     * Set once the user accepts the local-number dialog; it is never reset, so every later save on
     * this screen skips the whitelist test.
     */
    private boolean skipWhitelistCheck;

    private ActivityRegistrationChangePhoneNumberBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = g_2.f(getLayoutInflater(), R.layout.activity_registration_change_phone_number, null, false);
        setContentView(binding.getRoot());

        init();
    }

    private void init() {
        initData();
        confViews();
    }

    private void confViews() {
        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                NavigationUtilsOld.cancel(RegistrationChangePhoneNumberActivity.this);
            }

            @Override
            public void onRightObjClicked() {
            }
        });

        // INVISIBLE rather than GONE keeps the hint's space in the layout when SMS codes are not
        // required.
        if (smsCodeRequired) {
            binding.hint.setVisibility(View.VISIBLE);
        } else {
            binding.hint.setVisibility(View.INVISIBLE);
        }

        // disable_back takes precedence over change_number: it hides the back button and uses the
        // enter-number texts even for a number change.
        if (mDisableBack) {
            binding.header.hideLeftButton();
            binding.header.setTitle(R.string.registration_enter_phone_number);
            binding.title.setText(R.string.registration_phone_number_my);
        } else if (forChangeNumber) {
            binding.header.setTitle(R.string.registration_change_phone_number);
            binding.title.setText(R.string.registration_phone_number_new);
        } else {
            binding.header.setTitle(R.string.registration_enter_phone_number);
            binding.title.setText(R.string.registration_phone_number_my);
        }

        binding.phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        // Added before the prefill below, so prefilling fires it and enables save; with no
        // prefill, save keeps the state the layout gives it.
        binding.phone.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                binding.save.setEnabled(!StringUtils.isNullOrEmpty(binding.phone.getText()));
            }
        });

        // A number already on the customer is preferred over fixed_phone, and only the fixed phone
        // is made unfocusable. The intent must carry a customer, or this call fails.
        if (!StringUtils.isNullOrEmpty(customer.getCellPhone())) {
            binding.phone.setText(customer.getCellPhone());
        } else if (!StringUtils.isNullOrEmpty(fixedPhone)) {
            binding.phone.setText(fixedPhone);
            binding.phone.setFocusable(false);
        }

        binding.save.setOnClickListener(v -> onSaveClicked());

        // Pressing Done hides the keyboard and clicks save, so the keyboard and the button both go
        // through onSaveClicked.
        binding.phone.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewUtils.hideSoftKeyboard(RegistrationChangePhoneNumberActivity.this);

                binding.phone.clearFocus();
                binding.save.performClick();
                return true;
            }
            return false;
        });

        // Only an editable number gets focus, half a second after setup.
        if (StringUtils.isNullOrEmpty(fixedPhone))
            new Handler().postDelayed(() -> binding.phone.setFocus(), 500);
    }

    private void getRecaptchaTokenIfNeededAndRequestSmsVerification() {
        showProgressDialog();

        // A reCAPTCHA failure still sends the SMS request, with a null token, so the failure does
        // not block the request.
        RecaptchaUtils.execute(
                this,
                config,
                RecaptchaUtils.Feature.SMS_REGISTRATION,
                taskResponse -> requestSmsVerification(taskResponse.getTokenResult()),
                ex -> requestSmsVerification(null)
        );
    }

    private void initData() {
        Intent intent = getIntent();

        // Required by confViews and by every request path; each of them reads it without a null
        // check.
        customer = (Customer) intent.getSerializableExtra("customer");

        forRegistration = intent.getBooleanExtra("for_registration", false);
        forProcess = intent.getBooleanExtra("for_process", false);

        mDisableBack = intent.getBooleanExtra("disable_back", false);

        forChangeNumber = intent.getBooleanExtra("change_number", false);

        fixedPhone = intent.getStringExtra("fixed_phone");
        googleIdToken = intent.getStringExtra("google_id_token");

        // With no config, smsCodeRequired stays false, so save takes the Google or update path.
        config = QuameraApplication.getConfig();
        if (config != null)
            smsCodeRequired = config.getSmsCodesRequired();
    }

    private void registerWithGoogle() {
        showProgressDialog();

        AccountRequest accountRequest = QuameraApplication.getRetrofit().b(AccountRequest.class);
        // The reply goes to the base listener; on success its toast comes from
        // getSuccessMessageAfterIfNoRegistration below, unless a cached registration method is
        // found.
        RequestResultListener resultListener = getLoginHelper().getAccountRequestResultListener(LoginMethod.GOOGLE, true);
        // Sends the Google token together with the customer's current phone and SMS code, plus the
        // invited-by business id, which is null when none was stored.
        GoogleLogin googleLogin = new GoogleLogin(googleIdToken, customer.getCellPhone(), customer.getSmsCode(), getCachedInvitedByBusinessId());

        QuameraApplication.getConnectionHandlerAsync().addRequest(accountRequest.postGoogleOneTap(googleLogin), resultListener);
    }

    private void requestSmsVerification(String recaptchaToken) {
        AccountRequest request = QuameraApplication.getRetrofit().b(AccountRequest.class);

        // The request carries the number with its prefix. The success branch resets the field to
        // the text as typed before passing the customer on, while the error branches keep the
        // prefixed form.
        customer.setCellPhone(PhoneNumberUtils.getPhoneNumberWithPrefix(binding.phone.getText()));

        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.postSmsCode(customer, recaptchaToken, RecaptchaUtils.getSiteKey(config)),
                response -> runOnUiThread(() -> {
                    hideProgressDialog();

                    if (response != null) {
                        if (response.hasException()) {
                            if (response.getException() instanceof RequestConnectionException) {
                                RequestConnectionException exc = (RequestConnectionException) response.getException();

                                // Only the first error is checked. entity_exists_info is shown as
                                // a success toast, and the flow carries on as if a code had been
                                // sent, but with no code length.
                                if (exc.getErrors().size() > 0 && "entity_exists_info".equals(exc.getErrors().get(0).getCode())) {
                                    UiUtils.showSuccessToast(RegistrationChangePhoneNumberActivity.this, ErrorsUtils.getErrorsAsString(exc.getErrors()));

                                    if (forRegistration) {
                                        Intent intent = new Intent();
                                        intent.putExtra("customer", customer);
                                        NavigationUtilsOld.finishWithResult(RegistrationChangePhoneNumberActivity.this, Activity.RESULT_OK, intent);
                                    } else {
                                        navigateTo(new SmsVerificationViewModel.EntryDataObject(
                                                BaseLoginRegisterViewModel.OperationType.createGoogleOrUpdate(forProcess, googleIdToken),
                                                customer,
                                                null,
                                                null));
                                    }

                                } else {
                                    UiUtils.showToastFromException(RegistrationChangePhoneNumberActivity.this, response);
                                }
                            } else {
                                UiUtils.showToastFromException(RegistrationChangePhoneNumberActivity.this, response);
                            }

                        } else {
                            customer.setCellPhone(binding.phone.getText());
                            // A response without an exception is cast to SmsCodeResponse, and its
                            // code length is passed to the next step.
                            int smsCodeLength = ((SmsCodeResponse) response).getSmsCodeLength();

                            RealAnalyticsResolver.getInstance().reportVerificationSmsSent();

                            // In registration the customer and code length go back to the caller;
                            // otherwise verification opens here, and its result returns through
                            // onActivityResult.
                            if (forRegistration) {
                                Intent intent = new Intent();
                                intent.putExtra("customer", customer);
                                intent.putExtra("sms_code_length", smsCodeLength);
                                NavigationUtilsOld.finishWithResult(RegistrationChangePhoneNumberActivity.this, Activity.RESULT_OK, intent);
                            } else {
                                navigateTo(new SmsVerificationViewModel.EntryDataObject(
                                        BaseLoginRegisterViewModel.OperationType.createGoogleOrUpdate(forProcess, googleIdToken),
                                        customer,
                                        smsCodeLength,
                                        null));
                            }
                        }
                    }
                }));
    }

    private void onSaveClicked() {
        // The SMS path tests the whitelist unless the user already confirmed a local number.
        // Without SMS codes, a Google token picks Google sign-up and anything else picks a plain
        // account update.
        if (smsCodeRequired) {
            if (skipWhitelistCheck || PhoneNumberUtils.isPhoneWhitelisted(config, binding.phone.getText())) {
                getRecaptchaTokenIfNeededAndRequestSmsVerification();
            } else {
                // The dialog's answer returns through onActivityResult with request code 106.
                NavigationUtilsOld.UseLocalNumberDialog.startActivity(this, binding.phone.getText());
            }

        } else {
            if (googleIdToken != null) {
                registerWithGoogle();
            } else {
                requestUpdateCellPhone();
            }
        }
    }

    private void requestUpdateCellPhone() {
        showProgressDialog();

        AccountRequest accountRequest = QuameraApplication.getRetrofit().b(AccountRequest.class);

        // A fresh Customer with only the cell phone set, so none of the current customer's other
        // fields is placed on it.
        Customer saveCustomer = new Customer();
        saveCustomer.setCellPhone(binding.phone.getText());

        LoginMethod preferredLoginMethod = QuameraApplication.getAppPreferences().getLoginMethod();
        RequestResultListener resultListener = getLoginHelper().getAccountRequestResultListener(preferredLoginMethod, true);
        QuameraApplication.getConnectionHandlerAsync().addRequest(accountRequest.putUpdateAccount(saveCustomer), resultListener);
    }

    @Override
    protected int getSuccessMessageAfterIfNoRegistration() {
        return R.string.registration_phone_number_updated;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When verification or agreements ends with OK, this screen closes too, but only in a
        // process flow; otherwise it stays open.
        if (requestCode == NavigationUtils.ActivityStartParams.SMS_VERIFICATION.requestCode
                || requestCode == NavigationUtils.ActivityStartParams.AGREEMENTS.requestCode) {
            if (forProcess && resultCode == Activity.RESULT_OK) {
                NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null);
            }

        } else if (requestCode == 106) {
            // result of the local number dialog
            if (resultCode == Activity.RESULT_OK) {
                // After a confirmation the SMS request starts half a second later. A refusal
                // instead refocuses the field and reopens the keyboard so the number can be
                // edited.
                skipWhitelistCheck = true;
                new Handler().postDelayed(() -> getRecaptchaTokenIfNeededAndRequestSmsVerification(), 500);

            } else {
                new Handler().postDelayed(() -> {
                    binding.phone.setFocus();
                    ViewUtils.showSoftKeyboard(RegistrationChangePhoneNumberActivity.this);
                }, 500);
            }
        }
    }

    @Override
    public void onBackPressedAction() {
        // With disable_back set, back presses are ignored, matching the hidden header button.
        if (!mDisableBack) super.onBackPressedAction();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
