/*
 * Screen that takes a new email address, asks the server to send a confirmation code to it, and
 * then opens the code-verification screen. onCreate inflates the binding and calls init, which
 * fills the field, wires the header, the text watcher and the save button, and requests focus
 * after a delay. Tapping save calls requestEmailChange; its success callback carries the typed
 * email and the server's password-change flag forward. When the verification screen later reports
 * RESULT_OK, onActivityResult closes this screen with RESULT_OK as well.
 */
package net.quamera.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;

import androidx.databinding.g_2;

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

public class ChangeEmailActivityOld extends BaseActivity {

    /**
     * Set in onCreate before init runs; every other method reads it, so none of them may run
     * before onCreate.
     */
    private ActivityChangeEmailBinding binding;

    private void init() {
        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                NavigationUtilsOld.cancel(ChangeEmailActivityOld.this);
            }

            @Override
            public void onRightObjClicked() {
            }
        });


        // The field is prefilled only when an account is logged in and its email is not private;
        // otherwise it starts empty.
        if (QuameraApplication.getLoggedInAccount() != null && !QuameraApplication.getLoggedInAccount().isPrivateEmail()) {
            binding.email.setText(QuameraApplication.getLoggedInAccount().getEmail());
        }

        // The watcher is added after the prefill, so setting the prefilled text does not run it,
        // and the save button keeps its layout state until the first edit.
        binding.email.addTextChangedListener(new AfterTextChangedWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                binding.save.setEnabled(!StringUtils.isNullOrEmpty(binding.email.getText()));

            }

        });

        binding.save.setOnClickListener(v -> {
            requestEmailChange();
        });

        // Focus is requested 500 ms later through a Handler on the current thread's looper, not
        // inside onCreate itself.
        new Handler().postDelayed(() -> {
            binding.email.setFocus();
        }, 500);
    }

    private void requestEmailChange() {
        // The email is captured now, so the callback forwards the address as it was when save was
        // tapped, even if the field changes while the request runs.
        final String email = binding.email.getText();
        showProgressDialog();
        resolve(getRequestEndpoint(ChangeEmailRequest.class).postRequestEmailConfirmationCode(new RequestEmailConfirmationCodeParams(binding.email.getText())),
                response -> {
                    // The callback is a Kotlin function type, so it returns Unit.a after
                    // navigating.
                    navigateTo(new EmailCodeVerificationViewModel.EntryDataObject(email, response.getPasswordChangeRequired()));
                    return Unit.a;
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the verification screen closes this one; a cancel or any
        // other request code leaves it open.
        if (requestCode == NavigationUtils.ActivityStartParams.EMAIL_CODE_VERIFICATION.requestCode && resultCode == RESULT_OK) {
            NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityChangeEmailBinding) g_2.f(getLayoutInflater(), R.layout.activity_change_email, null, false);

        setContentView(binding.getRoot());

        init();
    }

}
