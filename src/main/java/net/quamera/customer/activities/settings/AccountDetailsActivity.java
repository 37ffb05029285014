/*
 * Lets the customer edit name, gender and birthday and save them to the server. The Customer
 * passed in the intent under "customer" fills the form. Save builds a deep copy carrying the form
 * values and sends it with putUpdateAccount. A successful reply replaces the stored logged-in
 * account and access token and closes the screen with RESULT_OK. Birthday, email and
 * favourite-category changes come back through onActivityResult, and an email change sets
 * accountChanged so that going back also returns RESULT_OK. Gender exists only as the selected
 * state of three tab views, read back in getCustomer.
 */
package net.quamera.customer.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.Calendar;

import net.quamera.common.base.networking.RequestType;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.common.base.utils.DateFormatUtils;
import net.quamera.common.base.utils.extensions.SerializableUtils;
import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.basic.android.utils.localization.LocalizationHelper;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.basic.android.utils.ui.ViewUtils;
import net.quamera.customer.basic.logic.utils.account.AccountUtils;
import net.quamera.customer.basic.logic.utils.date.DateUtils;
import net.quamera.customer.databinding.ActivityAccountDetailsBinding;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.AccountRequest;
import net.quamera.customer.lib.connection.response.cust.AccountResponse;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.lib.data.cust.Gender;
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel;
import net.quamera.customer.mvvm.onboarding.FavouriteCategoriesViewModel;
import net.quamera.customer.mvvm.settings.ChangeEmailViewModel;
import net.quamera.customer.mvvm.settings.ChangePhoneNumberViewModel;
import net.quamera.customer.utils.AccountDetailsUtils;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.utils.FontUtils;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.extensions.DataBindingUtils;
import net.quamera.customer.utils.extensions.DeepCopyUtil;
import net.quamera.customer.views.InputWithLabelAndImageView;
import net.quamera.customer.views.header.TextHeaderView;

public class AccountDetailsActivity extends BaseActivity {

    private static final String TAG = "AccountDetailsActivity";

    /**
     * Null means no birthday. It is set from the intent's customer or from the birthday screen,
     * and cleared by the field's clear button.
     */
    private Calendar mBirthday;

    private ActivityAccountDetailsBinding binding;
    /**
     * The last known account. It is replaced by the server reply after saving, or from the cache
     * after an email change. getCustomer copies it instead of editing it.
     */
    private Customer customer;

    /**
     * Set after an email change, which is already stored, so back navigation reports RESULT_OK
     * even if Save is never pressed.
     */
    private boolean accountChanged = false;

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            onBackPressedAction();
        }

        @Override
        public void onRightObjClicked() {

        }
    };

    /**
     * Makes the three gender tabs mutually exclusive: it resets all three to unselected and
     * regular weight, then marks the tapped one selected and semi-bold. confWithUserDetails reuses
     * it through performClick.
     */
    private View.OnClickListener mOnGenderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            binding.accountMan.setSelected(false);
            binding.accountWoman.setSelected(false);
            binding.accountNoGender.setSelected(false);

            FontUtils.setTypefaceRegular(binding.accountMan);
            FontUtils.setTypefaceRegular(binding.accountWoman);
            FontUtils.setTypefaceRegular(binding.accountNoGender);

            v.setSelected(true);

            if ( v instanceof  TextView) {
                TextView textView = (TextView) v;
                FontUtils.setTypefaceSemiBold(textView);
            }

            // adjust the tab backgrounds so the borders next to the selected tab line up
            if ( binding.accountWoman.isSelected() ) {
                ContextUtils.setBackgroundResource(binding.accountNoGender, R.drawable.tab_right);
            } else if ( binding.accountMan.isSelected() ) {
                ContextUtils.setBackgroundResource(binding.accountWoman, R.drawable.tab_left_only_left);
                ContextUtils.setBackgroundResource(binding.accountNoGender, R.drawable.tab_right_only_right);
            } else {
                ContextUtils.setBackgroundResource(binding.accountWoman, R.drawable.tab_left);
            }
        }
    };

    private RequestResultListener mUserUpdateRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            runOnUiThread(() -> {
                hideProgressDialog();
                if ( response != null ) {
                    if ( response.hasException() ) {
                        UiUtils.showToastFromException(AccountDetailsActivity.this, response);
                    } else {
                        AccountResponse accountResponse = (AccountResponse) response;
                        // The reply's customer becomes the new source for later edits before it is
                        // stored as the logged-in account.
                        customer = accountResponse.getCustomer();
                        AccountUtils
                                .setLoggedInAccount(customer, getCacheResolver(), getAnalyticsResolver(), getExternalToolsResolver());
                        getCacheResolver().setAccessToken(accountResponse.getAccessToken());

                        UiUtils.showSuccessToast(AccountDetailsActivity.this, R.string.saved);
                        // Closing with RESULT_OK lets the caller know the account was saved.
                        NavigationUtilsOld.finishWithResult(AccountDetailsActivity.this, RESULT_OK, null);
                    }
                }
            });
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK change nothing here except clearing the birthday field's
        // selection below.
        if ( resultCode == RESULT_OK ) {
            if (requestCode == NavigationUtilsOld.Birthday.REQUEST) {
                // The birthday screen returns a Calendar under "birthday", and it replaces the
                // current value.
                mBirthday = (Calendar) SerializableUtils.getIntentSerializable(data, "birthday");
                confWithBirthday();
            } else if (requestCode == NavigationUtils.ActivityStartParams.CHANGE_EMAIL.requestCode) {
                accountChanged = true;
                // After an email change the customer is reloaded from the cache rather than from
                // the result intent, then the form is refilled.
                customer = getCacheResolver().getLoggedInAccount();
                confWithUserDetails();
            } else if (requestCode == NavigationUtils.ActivityStartParams.FAVOURITE_CATEGORIES.requestCode) {
                final FavouriteCategoriesViewModel.ExitDataObject exitDataObject = (FavouriteCategoriesViewModel.ExitDataObject) SerializableUtils.getIntentSerializable(data, "exit_data_object");
                if (exitDataObject != null) {
                    AccountDetailsUtils.setupFavouriteCategoriesButton(exitDataObject.getFavouriteCategoriesAmount(), this, binding.favouriteCategories);
                }
            }
        }
        // Undoes the selected state set when the birthday field was tapped, whatever the result
        // was.
        binding.accountBirthday.setSelected(false);
    }

    @Override
    protected void onBackPressedAction() {
        if (accountChanged) {
            NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
        } else {
            super.onBackPressedAction();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityAccountDetailsBinding) DataBindingUtils.inflateActivity(this, R.layout.activity_account_details);
        setContentView(binding.getRoot());

        init();
    }

    private void init() {
        initData();
        confViews();
        confWithUserDetails();
    }

    private void initData() {
        // If the intent has no customer, the form stays empty and Save sends nothing, because
        // getCustomer returns null.
        customer = (Customer) SerializableUtils.getIntentSerializable(getIntent(), "customer");
        if ( customer != null &&
                customer.getBirthdayAsDate() != null ) {
            this.mBirthday = Calendar.getInstance();
            this.mBirthday.setTime(customer.getBirthdayAsDate());
        }
    }

    private void confViews() {
        binding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);

        binding.accountMan.setOnClickListener(mOnGenderClickListener);
        binding.accountWoman.setOnClickListener(mOnGenderClickListener);
        binding.accountNoGender.setOnClickListener(mOnGenderClickListener);

        binding.saveButton.setOnClickListener(v -> {
            // The age check runs before anything is built or sent; a failure only shows an error
            // on the birthday field.
            if ( DateUtils.isUserAgeValid(mBirthday) ) {
                Customer customer = getCustomer();
                if ( customer != null ) {
                    requestCustomerUpdate(customer);
                }
            } else {
                binding.accountBirthday.showError(R.string.user_birthday_error);
            }

        });

        binding.accountBirthday.setOnClickListener(v -> {
            binding.accountBirthday.setSelected(true);
            NavigationUtilsOld.Birthday.startActivity(this, mBirthday, true);
        });
        binding.accountBirthday.setInputWithLabelAndImageListener(new InputWithLabelAndImageView.InputWithLabelAndImageListener() {
            @Override
            public void onFocusChanged(boolean haveFocus) {
            }

            @Override
            public void onClearClicked() {
                mBirthday = null;
                confWithBirthday();
            }
        });

        // saving requires both a first and a last name
        binding.accountName.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Example: "Ann" and "Ann " (trimmed to "Ann") keep Save disabled, and "Ann Lee"
                // enables it.
                binding.saveButton.setEnabled(s.length() > 0 && s.toString().trim().contains(" "));
            }
        });
        // The IME actions chain focus from email to name to phone; Done on the phone field hides
        // the keyboard.
        binding.accountEmail.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.accountName.setFocus();
                return true;
            }
            return false;
        });
        binding.accountName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.accountPhone.setFocus();
                return true;
            }
            return false;
        });
        binding.accountPhone.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewUtils.hideSoftKeyboard(this);
                return true;
            }
            return false;
        });

        binding.changeEmailButton.setOnClickListener(view -> {
            navigateTo(new ChangeEmailViewModel.EntryDataObject());
        });
        binding.changePhoneButton.setOnClickListener(view -> {
            navigateTo(new ChangePhoneNumberViewModel.EntryDataObject(
                    new BaseLoginRegisterViewModel.OperationType.LoginDataUpdate(false),
                    customer, ChangePhoneNumberViewModel.BackPolicy.ENABLED, null
            ));
        });

        // Starts with a null count; a result from the favourite categories screen sets it up again
        // with the returned amount.
        AccountDetailsUtils.setupFavouriteCategoriesButton(null, this, binding.favouriteCategories);
        AccountDetailsUtils.setupDeleteAccountButton(this, binding.deleteAccount);
    }

    private void confWithUserDetails() {
        if ( customer == null ) {
            return;
        }
        // For a private email the field is left unfilled and the button reads "add" instead.
        if (customer.isPrivateEmail()) {
            binding.changeEmailButton.setText(R.string.add);
        } else {
            binding.accountEmail.setText(customer.getEmail());
        }
        binding.accountName.setText(customer.getName());
        binding.accountPhone.setText(customer.getCellPhone());
        // Gender is applied with performClick so the tab listener does the selection, fonts and
        // backgrounds.
        if (customer.getGender() != null) {
            if ( customer.getGender() == Gender.MALE ) {
                binding.accountMan.performClick();
            } else if ( customer.getGender() == Gender.FEMALE ) {
                binding.accountWoman.performClick();
            } else {
                binding.accountNoGender.performClick();
            }
        } else {
            // With no gender every tab is deselected, so getCustomer leaves the copied gender
            // unchanged.
            binding.accountMan.setSelected(false);
            binding.accountWoman.setSelected(false);
            binding.accountNoGender.setSelected(false);
        }

        confWithBirthday();
    }

    private void confWithBirthday() {
        binding.accountBirthday.setText(LocalizationHelper.formatBirthday(this, mBirthday));
    }

    /**
     * Returns a deep copy of the account with the form's values, so a failed save leaves the held
     * customer unchanged; it returns null when there is none.
     */
    private Customer getCustomer() {
        Customer customer = null;
        if ( this.customer != null ) {
            customer = DeepCopyUtil.deepCopy(this.customer);
            customer.setFirstName(getAccountFirstName());
            customer.setLastName(getAccountLastName());
            // The birthday is sent in the date-only format, or as null once it has been cleared.
            customer.setBirthday(mBirthday != null ?
                    DateFormatUtils.INSTANCE.getFORMAT_ONLY_DATE().format(mBirthday.getTime()) : null);
            if ( binding.accountMan.isSelected() ) {
                customer.setGender(Gender.MALE);
            } else if ( binding.accountWoman.isSelected() ) {
                customer.setGender(Gender.FEMALE);
            } else if ( binding.accountNoGender.isSelected() ) {
                customer.setGender(Gender.REFUSED);
            }
        }
        return customer;
    }

    /**
     * Takes the text before the first space: "Ann Marie Lee" gives "Ann". With no space, or a
     * space at index 0, the whole text is returned, because the text is not trimmed here.
     */
    private String getAccountFirstName() {
        String name = binding.accountName.getText();
        int spacePosition = name.indexOf(" ");
        if ( spacePosition > 0 ) {
            name = name.substring(0, spacePosition);
        }
        return name;
    }

    /**
     * Takes everything after the first space: "Ann Marie Lee" gives "Marie Lee". With no space, or
     * a space at index 0, it gives "".
     */
    private String getAccountLastName() {
        String name = binding.accountName.getText();
        int spacePosition = name.indexOf(" ");
        if ( spacePosition > 0 ) {
            name = name.substring(spacePosition + 1);
        } else {
            name = "";
        }
        return name;
    }


    /**
     * Shows the progress dialog, then sends the update; the reply goes to
     * mUserUpdateRequestResultListener, which hides it again.
     */
    private void requestCustomerUpdate(final Customer customer) {
        showProgressDialog();

        AccountRequest request = getRequestEndpoint(AccountRequest.class, new RequestType.Quamera(true));
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.putUpdateAccount(customer), mUserUpdateRequestResultListener);
    }
}
