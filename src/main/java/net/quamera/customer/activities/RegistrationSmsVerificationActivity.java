/*
 * Runs the screen where a customer types a four-digit SMS code to confirm a phone number, either
 * while registering or while changing the number on an existing account. onCreate reads the
 * customer, flags, agreements and optional Google token from the launching intent, wires the four
 * single-digit fields, and then starts the SMS flow. During registration it first asks the server
 * to send a code, after an optional reCAPTCHA token; otherwise it goes straight to the Play
 * services SMS Retriever. A receiver types the arriving code into the fields, and pressing done
 * joins the digits onto the customer and sends a register, Google sign-in or account-update
 * request. The customer object is shared state: it is replaced when the change-number screen
 * returns a result and is handed back when the screen is left.
 */
package net.quamera.customer.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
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
import net.quamera.customer.receivers.SmsReceiver;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.RecaptchaUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.ViewUtils;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.views.header.TextHeaderView;

public class RegistrationSmsVerificationActivity extends LoginRegisterBaseActivity {

    /**
     * Used when the intent has no "sms_code_length" extra; the layout has exactly four digit
     * fields either way.
     */
    private final int DEFAULT_SMS_CODE_LENGTH = 4;
    private ActivityRegistrationSmsVerificationBinding binding;
    private ArrayList<Agreement> agreements;

    private Customer customer;
    /**
     * Boxed so that a missing intent extra reads as null before initData replaces it with the
     * default; this is the length given to SmsReceiver.
     */
    private Integer mSmsCodeLength;
    /**
     * When set outside registration, done sends a Google sign-in request instead of an account
     * update.
     */
    private String googleIdToken;
    private SmsReceiver mSmsReceiver;
    /**
     * Makes startSmsRetrieverClient run at most once per activity; it is set right after the start
     * call, before the task result is known, so a failed start is not retried.
     */
    private boolean smsRetrieverStarted;
    private Config config;

    @Override
    protected int getSuccessMessageAfterIfNoRegistration() {
        return R.string.registration_phone_number_updated;
    }

    /**
     * Called from every field's afterTextChanged, so done is re-checked on each edit, including
     * the clears done by the focus listeners.
     */
    private void confDoneEnabled() {
        binding.done.setEnabled(
                !StringUtils.isNullOrEmpty(binding.firstDigit.getText())
                        && !StringUtils.isNullOrEmpty(binding.secondDigit.getText())
                        && !StringUtils.isNullOrEmpty(binding.thirdDigit.getText())
                        && !StringUtils.isNullOrEmpty(binding.fourthDigit.getText())
        );
    }

    private void confResendButton() {
        // The non-breaking spaces keep the number joined to the colon, so a line wrap cannot split
        // it; for example "+48 600 100 200" becomes a single unbreakable run. It needs a non-null
        // cell phone on the customer.
        String resendText = getString(R.string.registration_resend_code) + ":\u00A0" +
                customer.getCellPhone().replace(" ", "\u00A0");
        binding.resend.setText(resendText);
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
        if (forRegistration) {
            binding.header.setTitle(R.string.registration_confirmation);
        } else {
            binding.header.setTitle(R.string.registration_change_phone_number);
        }
        // Each filled field moves focus forward, and gaining focus clears a field (see the focus
        // listeners below). Typing therefore always replaces a digit instead of appending to it. A
        // clear fires afterTextChanged with length 0, which moves no focus but disables done.
        binding.firstDigit.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged( Editable editable ) {
                if ( editable.length() > 0 ) {
                    binding.secondDigit.requestFocus();
                }
                confDoneEnabled();
            }
        });
        binding.firstDigit.setOnFocusChangeListener((view, b) -> {
            if ( b ) {
                binding.firstDigit.setText( "" );
            }
        });
        // Backspace on an empty field steps back to the previous one. Only ACTION_DOWN counts, so
        // one press moves once. Returning false still lets the field handle the key. Because
        // focusing the previous field clears it, the press in effect deletes the previous digit.
        binding.secondDigit.setOnKeyListener((v, keyCode, event) -> {
            if ( keyCode == KeyEvent.KEYCODE_DEL
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && binding.secondDigit.getText().length() == 0 ) {
                binding.firstDigit.requestFocus();
            }
            return false;
        });
        binding.secondDigit.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged( Editable editable ) {
                if ( editable.length() > 0 ) {
                    binding.thirdDigit.requestFocus();
                }
                confDoneEnabled();
            }
        });
        binding.secondDigit.setOnFocusChangeListener((view, b) -> {
            if ( b ) {
                binding.secondDigit.setText( "" );
            }
        });
        binding.thirdDigit.setOnKeyListener((v, keyCode, event) -> {
            if ( keyCode == KeyEvent.KEYCODE_DEL
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && binding.thirdDigit.getText().length() == 0 ) {
                binding.secondDigit.requestFocus();
            }
            return false;
        });
        binding.thirdDigit.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged( Editable editable ) {
                if ( editable.length() > 0 ) {
                    binding.fourthDigit.requestFocus();
                }
                confDoneEnabled();
            }
        });
        binding.thirdDigit.setOnFocusChangeListener((view, b) -> {
            if ( b ) {
                binding.thirdDigit.setText( "" );
            }
        });
        binding.fourthDigit.setOnKeyListener((view, keyCode, event) -> {
            if ( keyCode == KeyEvent.KEYCODE_DEL
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && binding.fourthDigit.getText().length() == 0 ) {
                binding.thirdDigit.requestFocus();
            }
            return false;
        });
        binding.fourthDigit.setOnFocusChangeListener((view, b) -> {
            if ( b ) {
                binding.fourthDigit.setText( "" );
            }
        });
        // The last field moves no focus; it only re-checks done.
        binding.fourthDigit.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged( Editable editable ) {
                confDoneEnabled();
            }
        });
        // The keyboard's Done action hides the keyboard and submits as if done were tapped. Other
        // actions are left to the default handling.
        binding.fourthDigit.setOnEditorActionListener((view, actionId, event) -> {
            if ( actionId == EditorInfo.IME_ACTION_DONE ) {
                ViewUtils.hideSoftKeyboard( this );
                binding.done.performClick();
                return true;
            } else {
                return false;
            }
        });
        binding.resend.setOnClickListener(v -> getRecaptchaTokenIfNeededAndRequestSmsVerification());
        // During registration this opens the change-number screen. Otherwise it leaves through
        // onBackPressed, which hands the customer back with RESULT_CANCELED.
        binding.changePhone.setOnClickListener(v -> {
            if ( forRegistration ) {
                NavigationUtilsOld.RegistrationChangePhoneNumber.startActivity( this, forProcess, customer, true, false, true );
            } else {
                onBackPressed();
            }
        });
        binding.done.setOnClickListener( view -> onDoneClicked() );
        confResendButton();
    }

    /**
     * Fills at most the first four characters, spacing them 300 ms apart. For "1234" the digits
     * land at 0, 300, 600 and 900 ms. Each setText advances focus, and the focus listener clears
     * the next field before its delayed digit arrives. A shorter code fills only the leading
     * fields.
     */
    private void fillConfirmationCode(String code) {
        if (code == null) {
            return;
        }
        if (code.length() > 0) {
            binding.firstDigit.setText(String.valueOf(code.charAt(0)));
        }
        if (code.length() > 1) {
            // The Handler is bound to the calling thread's looper; the receiver is registered
            // without a scheduler, so its callback runs on the main thread.
            new Handler().postDelayed(
                    () -> binding.secondDigit.setText(String.valueOf(code.charAt(1))),
                    300
            );
        }
        if (code.length() > 2) {
            new Handler().postDelayed(
                    () -> binding.thirdDigit.setText(String.valueOf(code.charAt(2))),
                    600
            );
        }
        if (code.length() > 3) {
            new Handler().postDelayed(
                    () -> binding.fourthDigit.setText(String.valueOf(code.charAt(3))),
                    900
            );
        }
    }

    /**
     * Both the token path and the failure path end in requestSmsVerification, so a reCAPTCHA error
     * still sends the request, with a null token. The progress dialog shown here is hidden in that
     * request's callback.
     */
    private void getRecaptchaTokenIfNeededAndRequestSmsVerification() {
        showProgressDialog();
        RecaptchaUtils.execute(
                this,
                config,
                RecaptchaUtils.Feature.SMS_REGISTRATION,
                recaptchaData -> requestSmsVerification(recaptchaData.getTokenResult()),
                throwable -> requestSmsVerification(null)
        );
    }

    /**
     * initData must run first, because confViews reads forRegistration and customer;
     * confResendButton would fail on a null customer.
     */
    private void init() {
        initData();
        confViews();
    }

    private void initData() {
        customer = (Customer) getIntent().getSerializableExtra("customer");
        forRegistration = getIntent().getBooleanExtra("for_registration", false);
        // Read as Serializable rather than as an int so that a missing extra gives null instead of
        // a default.
        mSmsCodeLength = (Integer) getIntent().getSerializableExtra("sms_code_length");
        if (mSmsCodeLength == null) {
            mSmsCodeLength = DEFAULT_SMS_CODE_LENGTH;
        }
        forProcess = getIntent().getBooleanExtra( "for_process", false );
        agreements = (ArrayList<Agreement>) getIntent().getSerializableExtra("agreements");
        googleIdToken = getIntent().getStringExtra("google_id_token");
        config = QuameraApplication.getConfig();
    }

    /**
     * The typed code is copied onto the customer before the request is chosen, because each of the
     * three paths reads it from there. Registration wins over the Google token; without either,
     * the account update is sent.
     */
    private void onDoneClicked() {
        showProgressDialog();
        setCustomerSmsCode();
        AccountRequest accountRequest =
                QuameraApplication.getRetrofit().create( AccountRequest.class );
        if ( forRegistration ) {
            register( accountRequest );
        } else {
            if (googleIdToken != null) {
                registerWithGoogle(accountRequest);
            } else {
                requestUpdateCellPhone(accountRequest);
            }
        }
    }

    /**
     * Agreements are attached to the posted customer and also stored app-wide. The login helper's
     * listener, set for the email method, handles the response.
     */
    private void register(AccountRequest accountRequest) {
        customer.setAgreements( agreements );
        QuameraApplication.setUserAgreement( agreements );
        RequestResultListener accountRequestResultListener = getLoginHelper()
                .getAccountRequestResultListener( LoginMethod.EMAIL, true );
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                accountRequest.post( customer ),
                accountRequestResultListener );
    }

    /**
     * The receiver is exported but only accepts broadcasts from senders holding
     * SmsRetriever.SEND_PERMISSION. A null scheduler runs onReceive on the main thread. Null or
     * empty codes are ignored.
     */
    private void registerSmsReceiver(int smsCodeLength) {
        mSmsReceiver = new SmsReceiver(smsCodeLength) {
            @Override
            public void receivedSmsCode(String smsCode) {
                if (!StringUtils.isNullOrEmpty(smsCode)) {
                    fillConfirmationCode(smsCode);
                }
            }
        };
        ContextCompat.registerReceiver(
                this,
                mSmsReceiver,
                new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED
        );
    }

    /**
     * Sends the Google ID token together with the phone number and the typed code, handled as a
     * Google login.
     */
    private void registerWithGoogle(AccountRequest accountRequest) {
        RequestResultListener accountRequestResultListener = getLoginHelper()
                .getAccountRequestResultListener(LoginMethod.GOOGLE, true);
        GoogleLogin googleLogin = new GoogleLogin(
                googleIdToken,
                customer.getCellPhone(),
                customer.getSmsCode()
        );
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                accountRequest.postGoogleOneTap(googleLogin),
                accountRequestResultListener);
    }

    /**
     * Asks the server to send a code to the customer's phone. The callback is moved to the UI
     * thread before it touches views. A null response only hides the progress dialog.
     */
    private void requestSmsVerification(String recaptchaResult) {
        AccountRequest accountRequest =
                QuameraApplication.getRetrofit().create( AccountRequest.class );
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                accountRequest.postSmsCode(customer, recaptchaResult, RecaptchaUtils.getSiteKey(config)),
                response -> runOnUiThread(() -> {
                    hideProgressDialog();
                    if ( response != null ) {
                        if ( response.hasException() ) {
                            if ( response.getException() instanceof RequestConnectionException ) {
                                RequestConnectionException exception = ( RequestConnectionException ) response.getException();
                                if ( exception.getErrors().size() > 0 ) {
                                    // The first error code "entity_exists_info" counts as an
                                    // informational outcome and is shown as a success toast.
                                    if ( "entity_exists_info".equals( exception.getErrors().get(0).getCode() ) ) {
                                        UiUtils.showSuccessToast( this, ErrorsUtils.getErrorsAsString( exception.getErrors() ) );
                                    } else if ( forRegistration && "cell_phone".equals( exception.getErrors().get( 0 ).getField() ) ) {
                                        UiUtils.showToastFromException( this, response );
                                        NavigationUtilsOld.RegistrationChangePhoneNumber.startActivity(this, forProcess, customer, forRegistration, true, false );
                                    } else {
                                        UiUtils.showToastFromException( this, response );
                                    }
                                } else {
                                    UiUtils.showToastFromException( this, response );
                                }
                            } else {
                                UiUtils.showToastFromException( this, response );
                            }
                        } else {
                            SmsCodeResponse smsCodeResponse = ( SmsCodeResponse ) response;
                            // Listening starts only after the server accepted the send; the guard
                            // makes later resends reuse the running retriever.
                            startSmsRetrieverClient();
                            // The number the server formats replaces the typed one and is shown in
                            // the resend label.
                            customer.setCellPhone( smsCodeResponse.getFormattedCellPhone() );
                            confResendButton();

                            RealAnalyticsResolver.getInstance().reportVerificationSmsSent();
                        }
                    }
                })
        );
    }

    private void requestUpdateCellPhone(AccountRequest accountRequest) {
        // Uses the login method saved in app preferences, so the update result is handled like
        // that method's login.
        LoginMethod loginMethod = QuameraApplication.getAppPreferences().getLoginMethod();
        RequestResultListener accountRequestResultListener =
                getLoginHelper().getAccountRequestResultListener( loginMethod, true );
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                accountRequest.putUpdateAccount( customer ),
                accountRequestResultListener );
    }

    private void setCustomerSmsCode() {
        // Empty fields add nothing to the string. Done stays disabled until all four fields have
        // text.
        String smsCode = binding.firstDigit.getText().toString()
                        + binding.secondDigit.getText().toString()
                        + binding.thirdDigit.getText().toString()
                        + binding.fourthDigit.getText().toString();
        customer.setSmsCode( smsCode );
    }

    /**
     * Registration requests a fresh code; otherwise it only listens. After initData the code
     * length is never null, so the second branch runs whenever this is not registration.
     */
    private void startSmsFlow() {
        if (forRegistration) {
            getRecaptchaTokenIfNeededAndRequestSmsVerification();
        } else if (mSmsCodeLength != null){
            startSmsRetrieverClient();
        }
    }

    private void startSmsRetrieverClient() {
        if (smsRetrieverStarted) {
            return;
        }
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        // The receiver is registered only once the retriever task succeeds; a failure is just
        // logged.
        task.addOnSuccessListener(v -> registerSmsReceiver(mSmsCodeLength));
        task.addOnFailureListener(Throwable::printStackTrace);
        smsRetrieverStarted = true;
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );

        // Request 30 with RESULT_OK replaces the customer with the returned one and refreshes the
        // label. The getIntExtra default never applies here, because hasExtra was checked first.
        if ( requestCode == 30 && resultCode == RESULT_OK ) {
            customer = (Customer) data.getSerializableExtra( "customer" );
            confResendButton();
            if (data.hasExtra("sms_code_length")) {
                mSmsCodeLength = data.getIntExtra( "sms_code_length", DEFAULT_SMS_CODE_LENGTH );
                startSmsRetrieverClient();
            }
        }

        // With request 67 and RESULT_OK, the screen only closes with RESULT_OK in process mode.
        if (requestCode == 67 && resultCode == RESULT_OK && forProcess) {
            NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always finishes with RESULT_CANCELED, but it carries the current customer,
        // including any server-formatted number.
        Intent intent = new Intent();
        intent.putExtra( "customer", customer );
        NavigationUtilsOld.finishWithResult(this, RESULT_CANCELED, intent);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        binding = ActivityRegistrationSmsVerificationBinding.inflate( getLayoutInflater(), null, false );
        setContentView( binding.getRoot() );
        init();
        startSmsFlow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the retriever never succeeded, the receiver was never registered and
        // unregisterReceiver throws; the catch logs this instead of crashing during destroy.
        try {
            unregisterReceiver(mSmsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
