/*
 * Lets the signed-in customer enter a new e-mail address and asks the server to send a
 * confirmation code to it. The field starts with the account's current address unless that address
 * is private. The save button is enabled whenever the field holds text. Saving posts the address,
 * then opens the code verification screen with the address and the server's password-change flag.
 * When that screen returns RESULT_OK, this screen finishes with RESULT_OK too; the header's left
 * control cancels instead.
 */
package net.quamera.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;

import androidx.databinding.DataBindingUtil;

import kotlin.Unit;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.ActivityChangeEmailBinding;
import net.quamera.customer.lib.connection.request.cust.ChangeEmailRequest;
import net.quamera.customer.lib.data.cust.RequestEmailConfirmationCodeParams;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.mvvm.code.EmailCodeVerificationViewModel;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.views.header.TextHeaderView;

public class ChangeEmailActivity extends BaseActivity {

    private ActivityChangeEmailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_change_email, null, false);
        setContentView(binding.getRoot());

        init();
    }

    private void init() {
        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {

            @Override
            public void onLeftObjClicked() {
                NavigationUtilsOld.cancel(ChangeEmailActivity.this);
            }

            @Override
            public void onRightObjClicked() {

            }
        });
        // An account marked private keeps its address out of the field, so the user starts from an
        // empty one.
        if (QuameraApplication.getLoggedInAccount() != null && !QuameraApplication.getLoggedInAccount().isPrivateEmail()) {
            binding.email.setText(QuameraApplication.getLoggedInAccount().getEmail());
        }
        binding.email.addTextChangedListener(new AfterTextChangedWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so clearing the field disables saving again.
                binding.save.setEnabled(!StringUtils.isNullOrEmpty(binding.email.getText()));
            }
        });
        binding.save.setOnClickListener(view -> requestEmailChange());
        // Focus the e-mail field once the screen has settled
        new Handler().postDelayed(() -> binding.email.setFocus(), 500);
    }

    private void requestEmailChange() {
        // Kept for the success callback, which runs later and passes this address on to the
        // verification screen.
        final String newEmail = binding.email.getText();

        showProgressDialog();
        resolve(getRequestEndpoint(ChangeEmailRequest.class).postRequestEmailConfirmationCode(
                new RequestEmailConfirmationCodeParams(binding.email.getText())),
                (response) -> {
                    navigateTo(new EmailCodeVerificationViewModel.EntryDataObject(newEmail, response.getPasswordChangeRequired()));

                    // The callback is a Kotlin function type, so it has to return Unit.
                    return Unit.INSTANCE;
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result of the verification screen opened above is handled; other request codes
        // and non-OK results leave this screen open.
        if (requestCode == NavigationUtils.ActivityStartParams.EMAIL_CODE_VERIFICATION.requestCode) {
            if (resultCode == RESULT_OK) {
                NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
            }
        }
    }
}
