/*
 * Collects a name, email and phone number to claim the business listing given by the "business_id"
 * extra (-1 when absent). The fields are prefilled from the logged-in account, and valid input is
 * passed to the confirmation screen. The claim button is enabled only while all three fields are
 * non-empty, and the fields are checked again on tap. The result for request code 88 either
 * finishes this screen with OK or turns returned errors into field errors or a toast. Opening and
 * backing out are both reported to analytics with the business id.
 */
package net.quamera.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.basic.android.utils.ui.ViewUtils;
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject;
import net.quamera.customer.basic.logic.utils.UrlHelper;
import net.quamera.customer.databinding.ActivityBListingClaimBinding;
import net.quamera.customer.lib.data.cust.BListingClaim;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.lib.data.utils.ErrorsUtils;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.views.header.TextHeaderView;

public class BListingClaimActivity extends BaseActivity {

    private ActivityBListingClaimBinding binding;

    private int businessId;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK is passed on to this screen's caller; RESULT_CANCELED carries optional field
        // errors back into the form, and the screen stays open.
        if (requestCode == 88) {
            if (resultCode == RESULT_OK) {
                NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
            } else if (resultCode == RESULT_CANCELED) {
                // With no result data the list is null, which handleErrors shows as a generic
                // error toast.
                final ArrayList<net.quamera.customer.lib.data.Error> errors = (ArrayList) (data != null ? data.getSerializableExtra("errors") : null);
                handleErrors(errors);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_b_listing_claim, null, false);
        setContentView(binding.getRoot());

        init();

        getAnalyticsResolver().reportBListingClaimOpen(businessId);
    }

    @Override
    public void onBackPressedAction() {
        getAnalyticsResolver().reportBListingClaimCancel(businessId);

        super.onBackPressedAction();
    }

    private void init() {
        initData();
        confViews();
    }

    private void initData() {
        businessId = getIntent().getIntExtra("business_id", -1);
    }

    private void confViews() {
        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                onBackPressedAction();
            }

            @Override
            public void onRightObjClicked() {
            }
        });

        // Starts disabled; mTextWatcher enables it once all three fields hold text.
        binding.claim.setEnabled(false);

        binding.name.addTextChangedListener(mTextWatcher);
        binding.email.addTextChangedListener(mTextWatcher);
        binding.phone.addTextChangedListener(mTextWatcher);
        // The phone field has both watchers, so it is reformatted as a phone number while typed
        // and also updates the button state.
        binding.phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        // Prefill runs after the watchers are attached, so setting the text updates the claim
        // button's state right away.
        final Customer loggedInAccount = getCacheResolver().getLoggedInAccount();
        if(loggedInAccount != null) {
            binding.name.setText(loggedInAccount.getName());
            binding.email.setText(loggedInAccount.getEmail());
            binding.phone.setText(loggedInAccount.getCellPhone());
        }

        // Next on the name field moves focus to email, and next on email moves it to phone; done
        // on phone hides the keyboard.
        binding.name.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.email.setFocus();
                return true;
            }
            return false;
        });
        binding.email.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.phone.setFocus();
                return true;
            }
            return false;
        });
        binding.phone.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewUtils.hideSoftKeyboard(this);
                return true;
            }
            return false;
        });
        // Only a clicked span whose text is exactly "terms" opens the terms of service page.
        binding.terms.setOnSpanClickedListener((widget, text) -> {
            if (text.equals("terms")) {
                navigateTo(new WebViewEntryDataObject(UrlHelper.getTermsOfServiceUrl(getCacheResolver()),
                        getString(R.string.terms_of_service_title)));
            }
        });

        binding.claim.setOnClickListener(v -> {
            if (validateFields()) {
                final BListingClaim bListingClaim = new BListingClaim(binding.name.getText(), binding.phone.getText(), binding.email.getText());
                NavigationUtilsOld.RequestBListingClaimConfirm.startActivity(this, businessId, bListingClaim);
            }
        });
    }

    private boolean validateFields() {
        boolean anyError = false;

        if (!binding.name.getText().contains(" ")) {
            binding.name.showError(R.string.registration_name_required);
            anyError = true;
        }

        if (StringJavaUtils.isNullOrEmpty(binding.email.getText()) ||
                binding.email.getText().indexOf('@') <= 0) {
            binding.email.showError(R.string.email_not_validated);
            anyError = true;
        }

        if (StringJavaUtils.isNullOrEmpty(binding.phone.getText())) {
            binding.phone.showError(R.string.registration_phone_required);
            anyError = true;
        }

        return !anyError;
    }

    /**
     * Only checks that the fields are non-empty; validateFields decides whether the input is
     * acceptable.
     */
    private AfterTextChangedWatcher mTextWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(final Editable editable) {
            binding.claim.setEnabled(!binding.name.getText().isEmpty() &&
                    !binding.email.getText().isEmpty() && !binding.phone.getText().isEmpty());
        }
    };

    /**
     * Errors for the "phone" and "email" fields are shown on those fields. If none match,
     * including a null list or errors only for other fields, all errors are joined into one toast.
     */
    private void handleErrors(final ArrayList<net.quamera.customer.lib.data.Error> errors) {
        boolean errorHandled = false;
        if (errors != null) {
            for (final net.quamera.customer.lib.data.Error error : errors) {
                if ("phone".equals(error.getField())) {
                    binding.phone.showError(error.getDescription());
                    errorHandled = true;
                }
                if ("email".equals(error.getField())) {
                    binding.email.showError(error.getDescription());
                    errorHandled = true;
                }
            }
        }
        if(!errorHandled) {
            UiUtils.showErrorToast(this, ErrorsUtils.getErrorsAsString(errors));
        }
    }
}
