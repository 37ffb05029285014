/*
 * A login welcome widget that takes an email, fills it in from the stored "user" preference and
 * reports user actions to a Listener. Focus changes on the email field switch between the Facebook
 * options and the continue button. Text changes enable or disable that button. The Facebook
 * options appear only when a Config exists and customer registration is not closed. The continue
 * button and the keyboard Done action both run verifyEmail before calling onEmailContinueClicked.
 * Every callback checks the listener for null, so setListener may be called after construction.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewLoginWelcomeBinding;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.basic.android.utils.ui.ViewUtils;

public class LoginWelcomeView extends LinearLayout {

    private ViewLoginWelcomeBinding binding;

    public interface Listener {
        void onEmailContinueClicked(String email);

        void onFocusOnEmptyEmail();

        void onFacebookClicked();
    }

    private Listener listener;

    public LoginWelcomeView(Context context) {
        super(context);
        init();
    }

    public LoginWelcomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginWelcomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing attachToRoot true makes the layout's views children of this LinearLayout. Every
        // constructor calls init, so binding is set before any public method runs.
        binding = (ViewLoginWelcomeBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_login_welcome, this, true);

        // Bind all necessary callbacks and listeners:
        binding.email.setInputWithLabelAndImageListener(new InputWithLabelAndImageView.InputWithLabelAndImageListener() {
            @Override
            public void onClearClicked() {

            }

            @Override
            public void onFocusChanged(boolean hasFocus) {
                // The Facebook options come back only when the field loses focus while empty. A
                // typed address keeps the continue button showing after focus leaves.
                setFacebookViewsVisible(!hasFocus && StringUtils.isNullOrEmpty(binding.email.getText()));
                if (hasFocus && StringUtils.isNullOrEmpty(binding.email.getText()) && listener != null) {
                    listener.onFocusOnEmptyEmail();
                }
            }
        });

        binding.facebook.setOnClickListener(view -> {
            if (listener != null) {
                listener.onFacebookClicked();
            }
        });

        binding.continueButton.setOnClickListener(view -> {
            if (verifyEmail()) {
                if (listener != null) {
                    listener.onEmailContinueClicked(binding.email.getText());
                }
            }
        });

        binding.email.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                binding.continueButton.setEnabled(editable.length() > 0);
            }
        });

        // Try to set last email if available:
        String lastEmail = QuameraApplication.getAppPreferences().getString("user", "");
        // This guard keeps the isEmpty call below from failing when the stored value is null.
        if (lastEmail == null) lastEmail = "";

        boolean setFacebookVisible = true;
        if (!lastEmail.isEmpty()) {
            binding.email.setText(lastEmail);
            setFacebookVisible = false;
        }
        setFacebookViewsVisible(setFacebookVisible);

        binding.email.setOnEditorActionListener((TextView view, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                view.clearFocus();
                ViewUtils.hideSoftKeyboard(view);
                if (verifyEmail() && listener != null) {
                    listener.onEmailContinueClicked(binding.email.getText());
                }
                return true;
            }
            // Returning false leaves actions other than Done to default handling.
            return false;
        });
    }

    private void setFacebookViewsVisible(boolean visible) {
        Config config = QuameraApplication.getConfig();
        // With no Config, the else branch runs, so the Facebook options stay hidden and continue
        // is shown.
        if (visible && config != null && !config.getCustomerRegistrationClosed()) {
            binding.or.setVisibility(VISIBLE);
            binding.facebook.setVisibility(VISIBLE);
            binding.privacy.setVisibility(VISIBLE);
            binding.continueButton.setVisibility(GONE);
        } else {
            binding.or.setVisibility(GONE);
            binding.facebook.setVisibility(GONE);
            binding.privacy.setVisibility(GONE);
            binding.continueButton.setVisibility(VISIBLE);
        }
    }

    private boolean verifyEmail() {
        String email = binding.email.getText();
        // The '@' must come after at least one character. "a@" passes, while "@x" and "abc" fail
        // and show the validation error instead.
        if (!StringUtils.isNullOrEmpty(email) && email.indexOf('@') > 0) {
            return true;
        } else {
            binding.email.showError(R.string.email_not_validated);
            return false;
        }
    }

    public String getEmail() {
        return binding.email.getText();
    }

    /**
     * A locked field can't take focus, so the focus callback that would bring back the Facebook
     * options shouldn't fire. The continue button is shown whatever the config says.
     */
    public void setEmail(String text, boolean lock) {
        binding.email.setText(text);
        binding.email.setFocusable(!lock);
        binding.continueButton.setVisibility(VISIBLE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void showError(String error) {
        binding.email.showError(error);
    }
}
