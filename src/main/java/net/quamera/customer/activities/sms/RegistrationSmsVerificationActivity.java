/*
 * Runs the SMS code confirmation step, either for a new account or for a phone number change.
 * onCreate reads intent extras into fields and wires four single-digit inputs that move focus
 * forward and back. It then requests an SMS (after a reCAPTCHA attempt) when registering, or only
 * starts the SMS Retriever. When the code SMS arrives, the receiver fills the digits one at a
 * time. Done joins the digits into the customer and sends a registration, Google sign-in or
 * account update request, whose result goes to the login helper's listener. The
 * smsRetrieverStarted flag stops the retriever and receiver from being started twice per activity.
 */
package net.quamera.customer.activities.sms;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import kotlin.Unit;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.LoginRegisterBaseActivity;
import net.quamera.customer.databinding.ActivityRegistrationSmsVerificationBinding;
import net.quamera.customer.lib.connection.RequestConnectionException;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.AccountRequest;
import net.quamera.customer.lib.connection.response.cust.SmsCodeResponse;
import net.quamera.customer.lib.data.LoginMethod;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.Agreement;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.lib.data.cust.GoogleLogin;
import net.quamera.customer.lib.data.utils.ErrorsUtils;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel;
import net.quamera.customer.mvvm.settings.ChangePhoneNumberViewModel;
import net.quamera.customer.receivers.SmsReceiver;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.RecaptchaUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.ViewUtils;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.utils.extensions.IntentUtils;
import net.quamera.customer.utils.featuremanagement.FeatureFlags;
import net.quamera.customer.views.header.TextHeaderView;

public class RegistrationSmsVerificationActivity extends LoginRegisterBaseActivity {

    /**
     * Used when the intent has no sms_code_length extra, and as the fallback when a result
     * intent's length extra cannot be read.
     */
    private final int DEFAULT_SMS_CODE_LENGTH = 4;

    private ActivityRegistrationSmsVerificationBinding binding;

    private Customer customer;
    /**
     * Passed to SmsReceiver as the expected code length; boxed because the intent extra is read as
     * a Serializable and may be null.
     */
    private Integer mSmsCodeLength;

    private Config config;

    /**
     * Stays null until the retriever's start task succeeds and registerSmsReceiver runs.
     */
    private SmsReceiver mSmsReceiver;

    /**
     * Set to true right after startSmsRetriever is called, before its task finishes, so every
     * later call returns early whether the start succeeded or not.
     */
    private boolean smsRetrieverStarted;

    private ArrayList<Agreement> agreements;

    /**
     * When this is set and the screen is not registering, Done posts a Google sign-in instead of
     * an account update.
     */
    private String googleIdToken;

    /**
     * Done is enabled only when all four fields are non-empty; for example "1","2","","4" keeps it
     * disabled. Each field's after-text watcher calls this.
     */
    private void confDoneEnabled() {
        binding.done.setEnabled(!StringUtils.isNullOrEmpty(binding.firstDigit.getText()) &&
                !StringUtils.isNullOrEmpty(binding.secondDigit.getText()) &&
                !StringUtils.isNullOrEmpty(binding.thirdDigit.getText()) &&
                !StringUtils.isNullOrEmpty(binding.fourthDigit.getText()));
    }

    private void confResendButton() {
        // Non-breaking spaces join the label and the number, and the spaces inside the number, so
        // the number wraps as one unit.
        String text = getString(R.string.registration_resend_code) + ":\u00a0" + customer.getCellPhone().replace(" ", "\u00a0");
        binding.resend.setText(text);
    }

    private void confViews() {
        // The left header action behaves like back, returning the current customer with a
        // cancelled result.
        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                onBackPressedAction();
            }

            @Override
            public void onRightObjClicked() { }
        });

        if (forRegistration) {
            binding.header.setTitle(R.string.registration_confirmation);
        } else {
            binding.header.setTitle(R.string.registration_change_phone_number);
        }

        // Any text in a field moves focus to the next one. Focusing a field clears it, so the
        // newly focused field always starts empty for the next digit.
        binding.firstDigit.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    binding.secondDigit.requestFocus();
                }
                confDoneEnabled();
            }
        });

        // Tapping a filled field erases its digit; the watcher then runs and disables Done again.
        binding.firstDigit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.firstDigit.setText("");
            }
        });

        // A delete key press in an already empty field moves focus back one field. Returning false
        // lets the field still handle the key itself.
        binding.secondDigit.setOnKeyListener((v, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (binding.secondDigit.getText().length() == 0) {
                    binding.firstDigit.requestFocus();
                }
            }

            return false;
        });

        binding.secondDigit.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    binding.thirdDigit.requestFocus();
                }
                confDoneEnabled();
            }
        });

        binding.secondDigit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.secondDigit.setText("");
            }
        });

        // Same back-step rule as the second field, returning focus to the second field.
        binding.thirdDigit.setOnKeyListener((v, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (binding.thirdDigit.getText().length() == 0) {
                    binding.secondDigit.requestFocus();
                }
            }
            return false;
        });

        binding.thirdDigit.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    binding.fourthDigit.requestFocus();
                }
                confDoneEnabled();
            }
        });

        binding.thirdDigit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.thirdDigit.setText("");
            }
        });

        // Same back-step rule, returning focus to the third field.
        binding.fourthDigit.setOnKeyListener((v, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (binding.fourthDigit.getText().length() == 0) {
                    binding.thirdDigit.requestFocus();
                }
            }
            return false;
        });

        binding.fourthDigit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.fourthDigit.setText("");
            }
        });

        // The last field has no next field to focus; it only updates Done.
        binding.fourthDigit.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                confDoneEnabled();
            }
        });

        // The keyboard's Done action hides the keyboard and clicks the Done button, so it goes
        // through the same handler as a tap.
        binding.fourthDigit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewUtils.hideSoftKeyboard(RegistrationSmsVerificationActivity.this);
                binding.done.performClick();
                return true;
            }
            return false;
        });

        // Resend runs the reCAPTCHA step and the SMS request again.
        binding.resend.setOnClickListener(v -> getRecaptchaTokenIfNeededAndRequestSmsVerification());

        binding.changePhone.setOnClickListener(v -> {
            if (forRegistration) {
                FeatureFlags.navigateToChangePhoneNumber(this, new BaseLoginRegisterViewModel.OperationType.StandardLogin(forProcess, null), customer, false, true);
            } else {
                onBackPressedAction();
            }
        });

        binding.done.setOnClickListener(v -> onDoneClicked());

        confResendButton();
    }

    /**
     * Writes the digits with a delay of 0, 300, 600 and 900 ms. Each setText fires the watcher
     * that moves focus forward. For example, "4821" puts 4 at once, 8 after 300 ms, and so on.
     * Characters beyond the fourth are ignored.
     */
    private void fillConfirmationCode(String smsCode) {
        if (smsCode != null) {
            if (smsCode.length() > 0)
                binding.firstDigit.setText(String.valueOf(smsCode.charAt(0)));

            if (smsCode.length() > 1)
                new Handler().postDelayed(() -> binding.secondDigit.setText(String.valueOf(smsCode.charAt(1))), 300);

            if (smsCode.length() > 2)
                new Handler().postDelayed(() -> binding.thirdDigit.setText(String.valueOf(smsCode.charAt(2))), 600);

            if (smsCode.length() > 3)
                new Handler().postDelayed(() -> binding.fourthDigit.setText(String.valueOf(smsCode.charAt(3))), 900);
        }
    }

    /**
     * The progress dialog opened here is closed in the requestSmsVerification callback. If
     * reCAPTCHA fails, the SMS is still requested, with a null token.
     */
    private void getRecaptchaTokenIfNeededAndRequestSmsVerification() {
        showProgressDialog();

        RecaptchaUtils.execute(this, config, RecaptchaUtils.Feature.SMS_REGISTRATION,
                result -> requestSmsVerification(result.getTokenResult()),
                exception -> requestSmsVerification(null)
        );
    }

    private void init() {
        initData();
        confViews();
    }

    /**
     * Fills the fields that init needs before confViews and startSmsFlow run. Only customer and
     * the two flags are read as required.
     */
    private void initData() {
        customer = (Customer) getIntent().getSerializableExtra("customer");
        forRegistration = getIntent().getBooleanExtra("for_registration", false);
        // Read as a Serializable, so a missing extra yields null, which is replaced by the default
        // of 4.
        mSmsCodeLength = (Integer) getIntent().getSerializableExtra("sms_code_length");
        if (mSmsCodeLength == null) {
            mSmsCodeLength = DEFAULT_SMS_CODE_LENGTH;
        }
        forProcess = getIntent().getBooleanExtra("for_process", false);
        agreements = (ArrayList<Agreement>) getIntent().getSerializableExtra("agreements");

        googleIdToken = getIntent().getStringExtra("google_id_token");

        config = QuameraApplication.getConfig();
    }

    /**
     * The typed code must be stored on the customer first, because each request built below reads
     * it from there.
     */
    private void onDoneClicked() {
        showProgressDialog();

        setCustomerSmsCode();

        AccountRequest request = QuameraApplication.getRetrofit().create(AccountRequest.class);
        // Registering posts the customer. Otherwise a Google ID token selects the Google sign-in,
        // and without one the account is updated.
        if (forRegistration) {
            register(request);
        } else {
            if (googleIdToken != null) {
                registerWithGoogle(request);
            } else {
                requestUpdateCellPhone(request);
            }
        }
    }

    private void register(AccountRequest request) {
        // Agreements from the intent are attached to the customer and also stored app-wide before
        // the post.
        customer.setAgreements(agreements);
        QuameraApplication.setUserAgreement(agreements);

        // Registration reports its result through the helper's listener for the EMAIL login
        // method.
        RequestResultListener listener = getLoginHelper().getAccountRequestResultListener(LoginMethod.EMAIL, true);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(customer), listener);
    }

    private void registerSmsReceiver(int smsCodeLength) {
        // The lambda returns Unit because the receiver takes a Kotlin function. Empty codes are
        // ignored, leaving the fields for manual input.
        mSmsReceiver = new SmsReceiver(smsCodeLength, (smsCode) -> {
            if (!smsCode.isEmpty()) {
                fillConfirmationCode(smsCode);
            }

            return Unit.INSTANCE;
        });

        // Exported because the SMS_RETRIEVED broadcast is sent by Google Play services, not by
        // this app.
        ContextCompat.registerReceiver(
                this,
                mSmsReceiver,
                new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                ContextCompat.RECEIVER_EXPORTED
        );
    }

    private void registerWithGoogle(AccountRequest request) {
        RequestResultListener listener = getLoginHelper().getAccountRequestResultListener(LoginMethod.GOOGLE, true);
        // Built from the ID token, the customer's phone, the typed code and the cached inviting
        // business id.
        GoogleLogin googleLogin = new GoogleLogin(googleIdToken, customer.getCellPhone(), customer.getSmsCode(), getCachedInvitedByBusinessId());
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.postGoogleOneTap(googleLogin), listener);
    }

    private void requestSmsVerification(String recaptchaResponse) {
        AccountRequest request = QuameraApplication.getRetrofit().create(AccountRequest.class);
        // The callback moves to the UI thread before touching views. A null response only hides
        // the progress dialog.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.postSmsCode(customer, recaptchaResponse, RecaptchaUtils.getSiteKey(config)), response -> {
            runOnUiThread(() -> {
                hideProgressDialog();
                if (response != null) {
                    if (response.hasException()) {
                        if (response.getException() instanceof RequestConnectionException) {
                            RequestConnectionException e = (RequestConnectionException) response.getException();
                            if (e.getErrors().size() > 0) {
                                // Only the first error is checked. entity_exists_info is shown as
                                // a success toast, not as an error.
                                if ("entity_exists_info".equals(e.getErrors().get(0).getCode())) {
                                    UiUtils.showSuccessToast(RegistrationSmsVerificationActivity.this, ErrorsUtils.getErrorsAsString(e.getErrors()));
                                } else if (forRegistration && "cell_phone".equals(e.getErrors().get(0).getField())) {
                                    UiUtils.showToastFromException(RegistrationSmsVerificationActivity.this, response);
                                    FeatureFlags.navigateToChangePhoneNumber(this, new BaseLoginRegisterViewModel.OperationType.StandardLogin(forProcess, null), customer, true, false);
                                } else {
                                    UiUtils.showToastFromException(RegistrationSmsVerificationActivity.this, response);
                                }
                            } else {
                                UiUtils.showToastFromException(RegistrationSmsVerificationActivity.this, response);
                            }
                        } else {
                            UiUtils.showToastFromException(RegistrationSmsVerificationActivity.this, response);
                        }
                    } else {
                        // On success, the retriever starts (once), the phone is replaced by the
                        // server's formatted value, the resend label is rebuilt, and the sent SMS
                        // is reported to analytics.
                        SmsCodeResponse smsCodeResponse = (SmsCodeResponse) response;
                        startSmsRetrieverClient();
                        customer.setCellPhone(smsCodeResponse.getFormattedCellPhone());
                        confResendButton();
                        RealAnalyticsResolver.getInstance().reportVerificationSmsSent();
                    }
                }
            });
        });
    }

    private void requestUpdateCellPhone(AccountRequest request) {
        // The update reuses the login method stored in preferences, so the result is handled the
        // same way as that login.
        LoginMethod loginMethod = QuameraApplication.getAppPreferences().getLoginMethod();
        RequestResultListener listener = getLoginHelper().getAccountRequestResultListener(loginMethod, true);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.putUpdateAccount(customer), listener);
    }

    private void setCustomerSmsCode() {
        // String.valueOf turns the first Editable into a String, so the + operators that follow
        // concatenate; for example "1","2","3","4" gives "1234".
        String smsCode = String.valueOf(binding.firstDigit.getText()) +
                binding.secondDigit.getText() +
                binding.thirdDigit.getText() +
                binding.fourthDigit.getText();
        customer.setSmsCode(smsCode);
    }

    private void startSmsFlow() {
        // Outside registration, no SMS is requested when the screen opens; only the retriever is
        // started.
        if (forRegistration) {
            getRecaptchaTokenIfNeededAndRequestSmsVerification();
        } else if (mSmsCodeLength != null) {
            startSmsRetrieverClient();
        }
    }

    private void startSmsRetrieverClient() {
        // The guard makes repeat calls (after a resend, or after a phone change) do nothing.
        if (smsRetrieverStarted) {
            return;
        }
        // Get an instance of SmsRetrieverClient, used to start listening for a matching SMS message.
        SmsRetrieverClient client = SmsRetriever.getClient(this);

        // Starts SmsRetriever; the matching SMS message is delivered via a broadcast
        // with action SmsRetriever#SMS_RETRIEVED_ACTION.
        Task<Void> task = client.startSmsRetriever();

        // Listen for success/failure of the start Task.
        task.addOnSuccessListener(aVoid -> registerSmsReceiver(mSmsCodeLength));
        // A start failure is only logged; no receiver is registered, so the code must be typed.
        task.addOnFailureListener(Throwable::printStackTrace);

        smsRetrieverStarted = true;
    }

    @Override
    protected int getSuccessMessageAfterIfNoRegistration() {
        return R.string.registration_phone_number_updated;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Takes the updated customer from the result. When the result carries a code length, the
        // retriever is started, which does nothing if it already ran.
        if (requestCode == 30) {
            if (resultCode == RESULT_OK) {
                customer = (Customer) data.getSerializableExtra("customer");
                confResendButton();

                if (data.hasExtra("sms_code_length")) {
                    mSmsCodeLength = data.getIntExtra("sms_code_length", DEFAULT_SMS_CODE_LENGTH);
                    startSmsRetrieverClient();
                }
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.CHANGE_PHONE_NUMBER.requestCode) {
            // A missing exit object, or one not marked OK, leaves the customer unchanged.
            ChangePhoneNumberViewModel.ExitDataObject exitDataObject = IntentUtils.getCastedSerializable(data, "exit_data_object");
            if (exitDataObject != null && exitDataObject.isResultOk()) {
                customer = exitDataObject.getCustomer();
                confResendButton();

                if (exitDataObject.getSmsCodeLength() != null) {
                    mSmsCodeLength = exitDataObject.getSmsCodeLength();
                    startSmsRetrieverClient();
                }
            }
        } else if (requestCode == 67) {
            // In a process flow, an OK result is passed up and this screen finishes.
            if (forProcess && resultCode == RESULT_OK) {
                NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.AGREEMENTS.requestCode) {
            if (forProcess && resultCode == RESULT_OK) {
                NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
            }
        }
    }

    @Override
    public void onBackPressedAction() {
        // The current customer, including any phone change made here, is returned with
        // RESULT_CANCELED.
        Intent intent = new Intent();
        intent.putExtra("customer", customer);
        NavigationUtilsOld.finishWithResult(this, RESULT_CANCELED, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before init, because confViews sets listeners on its views.
        binding = ActivityRegistrationSmsVerificationBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());

        init();
        // Must follow init, because the SMS flow reads forRegistration, customer, config and the
        // code length set there.
        startSmsFlow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is printed and not rethrown, so destruction continues.
        try {
            unregisterReceiver(mSmsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
