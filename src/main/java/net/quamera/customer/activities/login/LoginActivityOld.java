/*
 * Shows the password step of an email login: the email comes from the launching intent, the user
 * types a password, and sign-in passes through a recaptcha step before the login request is
 * queued. The sign-in button and the keyboard's done action both call requestLogin(). It validates
 * the password, then calls getRecaptchaTokenIfNeededAndRequestLogin(), whose callbacks call
 * requestLogin(String) with a token or with null. The listener from getLoginHelper() handles the
 * result, and analytics events are reported on open, on each button and on back.
 */
package net.quamera.customer.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.g_2;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.LoginRegisterBaseActivity;
import net.quamera.customer.databinding.ActivityLoginBinding;
import net.quamera.customer.lib.connection.request.cust.AccountRequest;
import net.quamera.customer.lib.data.Login;
import net.quamera.customer.lib.data.LoginMethod;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.utils.PasswordResetUtils;
import net.quamera.customer.utils.RecaptchaUtils;
import net.quamera.customer.utils.ViewUtils;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.views.header.TextHeaderView;

public class LoginActivityOld extends LoginRegisterBaseActivity {

	/**
	 * Set in onCreate before init(), so every listener and requestLogin(String) can rely on it
	 * being non-null.
	 */
	private ActivityLoginBinding binding;

	private Config config;
	/**
	 * Comes from the "email" intent extra and is null when that extra is absent; it fills the
	 * email field and is used for both the login and the password reset.
	 */
	private String email;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = (ActivityLoginBinding) g_2.f(getLayoutInflater(), R.layout.activity_login, null, false);
		setContentView(binding.getRoot());

		// init() runs after setContentView, so the bound views exist when listeners are attached
		// to them.
		init();
		RealAnalyticsResolver.getInstance().reportLogin("view_opened");
	}

	/**
	 * Inicjalizacja danych i widoków
	 */
	private void init() {
		initData();
		confViews();
	}

	/**
	 * Inicjalizacja danych.
	 */
	private void initData() {
		config = QuameraApplication.getConfig();
		email = getIntent().getStringExtra("email");
		// forProcess and forRegistration are not declared here, so they belong to the base
		// activity; this screen always marks the flow as a login, not a registration.
		forProcess = getIntent().getBooleanExtra("for_process", false);
		forRegistration = false;
	}

	/**
	 * Inicjalizacja widoku
	 */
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

		binding.email.setText(email);

		binding.forgotPassword.setOnClickListener(view -> {
			RealAnalyticsResolver.getInstance().reportLogin("cant_remember_pass");
			// The reset uses the email from the intent, not whatever is currently typed in the
			// email field.
			PasswordResetUtils.getRecaptchaTokenIfNeededAndRequestPasswordReset(LoginActivityOld.this, email);
		});

		binding.signIn.setOnClickListener(view -> {
			RealAnalyticsResolver.getInstance().reportLogin("proceed_clicked");
			ViewUtils.hideSoftKeyboard(LoginActivityOld.this);
			binding.password.clearFocus();
			requestLogin();
		});

		binding.password.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
			// Only IME_ACTION_DONE starts the login; returning false for other actions leaves them
			// to the default handling.
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				binding.password.clearFocus();
				ViewUtils.hideSoftKeyboard(LoginActivityOld.this);
				requestLogin();
				return true;
			}
			return false;
		});

		// Changing the email simply goes back, so it also reports cancel_clicked through the
		// onBackPressed() override.
		binding.changeEmail.setOnClickListener(view -> onBackPressed());

		// The handler is created on the main thread during onCreate, so focusing the password
		// field and opening the keyboard happen 500 ms later on that thread.
		new Handler().postDelayed(() -> {
			binding.password.setFocus();
			ViewUtils.showSoftKeyboard(LoginActivityOld.this);
		}, 500);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Weryfika podanych przez urzytkownika danych do logowania oraz wyświetlenie z tym
	 * zwiazanych bledow.
	 */
	private boolean verifyLoginData() {
		// Only the password is checked: null or empty text shows password_required on the field
		// and returns false.
		boolean isOk = true;

		if (StringUtils.isNullOrEmpty(binding.password.getText())) {
			binding.password.showError(R.string.password_required);
			isOk = false;
		}

		return isOk;
	}

	@Override
	public void onBackPressed() {
		RealAnalyticsResolver.getInstance().reportLogin("cancel_clicked");
		super.onBackPressed();
	}

	/**
	 * Wykonuje request dotyczacy logowania uzytkownika.
	 */
	private void requestLogin() {
		if (!verifyLoginData()) {
			// A failed check returns here, before any progress dialog or network work begins.
			return;
		}
		getRecaptchaTokenIfNeededAndRequestLogin();
	}

	/**
	 * Pobiera token recaptchy jeśli feature jest włączony i następnie próbuje zalogować użytkownika
	 */
	private void getRecaptchaTokenIfNeededAndRequestLogin() {
		showProgressDialog();
		// Both outcomes continue to the login: success passes the token result and failure passes
		// null, so a recaptcha error does not block sign-in.
		RecaptchaUtils.execute(this, config, RecaptchaUtils.Feature.LOGIN,
				recaptchaResultData -> requestLogin(recaptchaResultData.getTokenResult()),
				e -> requestLogin(null)
		);
	}

	private void requestLogin(final String recaptchaToken) {
		showProgressDialog();
		// The password is read from the field at request time and paired with the email from the
		// intent.
		final Login login = new Login.LoginBuilder(email, binding.password.getText()).build();
		final AccountRequest request = QuameraApplication.getRetrofit().b(AccountRequest.class);
		// The request is queued on the async connection handler; the result goes to the helper's
		// listener, created with LoginMethod.EMAIL and false.
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.postLogin(login, recaptchaToken, RecaptchaUtils.getSiteKey(config)), getLoginHelper().getAccountRequestResultListener(LoginMethod.EMAIL, false)
		);
	}
}
