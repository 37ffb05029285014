/*
 * Shows an editable account form for a customer passed in through the launching intent, and saves
 * the edits by sending an updated copy to the server. onCreate inflates the layout, then init
 * reads the customer and birthday, wires the listeners and fills the fields. The save button
 * checks the birthday, builds a deep copy from the form and queues an asynchronous update. The
 * result callback stores the returned account and token application-wide and finishes with
 * RESULT_OK. The birthday picker, email change and favourite categories screens report back
 * through onActivityResult, which updates the shown state.
 */
package net.quamera.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.Calendar;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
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
import net.quamera.customer.utils.ContextUtils;
import net.quamera.customer.utils.DateUtils;
import net.quamera.customer.utils.FontUtils;
import net.quamera.customer.utils.LocalizationHelper;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.ViewUtils;
import net.quamera.customer.utils.extensions.DataBindingUtils;
import net.quamera.customer.utils.extensions.DeepCopyUtil;
import net.quamera.customer.utils.extensions.SerializableUtils;
import net.quamera.customer.views.InputWithLabelAndImageView;
import net.quamera.customer.views.header.TextHeaderView;

import ty.a_2;

public class AccountDetailsActivity extends BaseActivity {

    private static final String TAG = AccountDetailsActivity.class.getSimpleName();

    /**
     * Customer being edited, or null if the intent carried none; then the fields stay empty and
     * save sends nothing. It is replaced by the server response after a save and by the logged-in
     * account after an email change.
     */
    Customer customer;
    /**
     * Chosen birthday, or null when none is known or the user cleared it; it is passed to the
     * picker and checked on save.
     */
    private Calendar mBirthday;
    /**
     * Set only after a successful email change, so leaving by back still reports RESULT_OK even
     * without saving.
     */
    private boolean accountChanged = false;
    private ActivityAccountDetailsBinding binding;

    /**
     * Only the left header object acts, and it runs the same back logic as the system back action.
     */
    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            onBackPressedAction();
        }

        @Override
        public void onRightObjClicked() {

        }
    };

    private View.OnClickListener mOnGenderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Works as a three-way segmented control: every tab is first deselected and set to
            // regular weight, so only the clicked tab ends up selected and semibold.
            binding.accountMan.setSelected(false);
            binding.accountWoman.setSelected(false);
            binding.accountNoGender.setSelected(false);
            FontUtils.setTypefaceRegular(binding.accountMan);
            FontUtils.setTypefaceRegular(binding.accountWoman);
            FontUtils.setTypefaceRegular(binding.accountNoGender);


            v.setSelected(true);
            if (v instanceof TextView) {
                FontUtils.setTypefaceSemiBold((TextView) v);
            }

            // Each branch sets only the backgrounds of the tabs it names; the other tabs keep
            // whatever background they already had.
            if (binding.accountWoman.isSelected()) {
                ContextUtils.setBackgroundResource(binding.accountNoGender, R.drawable.tab_right);
            } else if (binding.accountMan.isSelected()) {
                ContextUtils.setBackgroundResource(binding.accountWoman, R.drawable.tab_left_only_left);
                ContextUtils.setBackgroundResource(binding.accountNoGender, R.drawable.tab_right_only_right);
            } else {
                ContextUtils.setBackgroundResource(binding.accountWoman, R.drawable.tab_left);
            }
        }
    };

    // #################################################################################################################
    // region request result callbacks

    private RequestResultListener mUserUpdateRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final a_2 result) {
            // The listener may be called off the main thread, so all view work is posted to the UI
            // thread; a null result only hides the progress dialog.
            runOnUiThread(() -> {
                hideProgressDialog();

                if (result != null) {
                    if (result.hasException()) {
                        UiUtils.showToastFromException(AccountDetailsActivity.this, result);
                    } else {
                        // The cast relies on a successful result of the update request being an
                        // AccountResponse.
                        AccountResponse r = (AccountResponse) result;
                        customer = r.getCustomer();

                        // Customer, token and gender are stored application-wide before finishing,
                        // so other screens read the saved values.
                        QuameraApplication.setLoggedInAccount(customer);
                        QuameraApplication.setAccessToken(r.getAccessToken());
                        QuameraApplication.setGender(customer.getGender());
                        UiUtils.showSuccessToast(AccountDetailsActivity.this, R.string.saved);
                        NavigationUtilsOld.finishWithResult(AccountDetailsActivity.this, RESULT_OK, null);
                    }
                }
            });
        }
    };

    // endregion
    // #################################################################################################################
    // region auxiliary view configuration

    private void confViews() {

        binding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);

        binding.accountMan.setOnClickListener(mOnGenderClickListener);
        binding.accountWoman.setOnClickListener(mOnGenderClickListener);
        binding.accountNoGender.setOnClickListener(mOnGenderClickListener);
        binding.saveButton.setOnClickListener(view -> {

            // An invalid age shows an error on the birthday field and sends no request;
            // getCustomer returns null when no customer was loaded.
            if (DateUtils.isUserAgeValid(mBirthday)) {
                final Customer c = getCustomer();
                if (c != null) {
                    requestCustomerUpdate(c);
                }
            } else {
                binding.accountBirthday.showError(R.string.user_birthday_error);
            }
        });

        binding.accountBirthday.setOnClickListener(v -> {
            // The field stays selected while the picker is open; onActivityResult deselects it for
            // any result.
            binding.accountBirthday.setSelected(true);
            NavigationUtilsOld.Birthday.startActivity(this, mBirthday, true);
        });
        binding.accountBirthday.setInputWithLabelAndImageListener(new InputWithLabelAndImageView.InputWithLabelAndImageListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {

            }

            @Override
            public void onClearClicked() {
                // Clearing sets the birthday to null and re-renders the field from it.
                mBirthday = null;
                confWithBirthday();
            }
        });

        binding.accountName.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Save is enabled only if the trimmed name contains a space, for example "Ann Lee"
                // enables it, while "Ann " does not, because trim removes the trailing space.
                binding.saveButton.setEnabled(s.length() > 0 && s.toString().trim().contains(" "));
            }
        });

        // The keyboard's next action moves from email to name to phone, and done on phone hides
        // the keyboard; returning true consumes the action.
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

        binding.accountPhone.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewUtils.hideSoftKeyboard(AccountDetailsActivity.this);
                return true;
            }
            return false;
        });

        binding.changeEmailButton.setOnClickListener(view -> navigateTo(new ChangeEmailViewModel.EntryDataObject()));

        // The current customer is handed to the phone change screen with back navigation enabled.
        binding.changePhoneButton.setOnClickListener(view -> navigateTo(new ChangePhoneNumberViewModel.EntryDataObject(new BaseLoginRegisterViewModel.OperationType.LoginDataUpdate(false), customer, ChangePhoneNumberViewModel.BackPolicy.ENABLED, null)));

        // Starts with a null amount; the real count arrives later from the favourite categories
        // result.
        AccountDetailsUtils.setupFavouriteCategoriesButton(null, this, binding.favouriteCategories);

        AccountDetailsUtils.setupDeleteAccountButton(this, binding.deleteAccount);
    }

    private void confWithBirthday() {
        binding.accountBirthday.setText(LocalizationHelper.formatBirthday(this, mBirthday));
    }

    private void confWithUserDetails() {
        if (customer == null) {
            return;
        }
        // For a private email the email field is left unfilled and the change button reads "add"
        // instead.
        if (customer.isPrivateEmail()) {
            binding.changeEmailButton.setText(R.string.add);
        } else {
            binding.accountEmail.setText(customer.getEmail());
        }
        binding.accountName.setText(customer.getName());
        binding.accountPhone.setText(customer.getCellPhone());

        // performClick runs the gender listener, so selection, typeface and backgrounds update
        // together; any non-null gender other than MALE or FEMALE selects the no-gender tab.
        if (customer.getGender() != null) {
            if (customer.getGender() == Gender.MALE) {
                binding.accountMan.performClick();
            } else if (customer.getGender() == Gender.FEMALE) {
                binding.accountWoman.performClick();
            } else {
                binding.accountNoGender.performClick();
            }
        } else {
            // With no gender only the selection is cleared; typefaces and backgrounds are left as
            // they are.
            binding.accountMan.setSelected(false);
            binding.accountWoman.setSelected(false);
            binding.accountNoGender.setSelected(false);
        }

        confWithBirthday();
    }

    /**
     * Splits at the first space: "Mary Ann Lee" gives "Mary". With no space, or a space at index
     * 0, the whole text is returned.
     */
    private String getAccountFirstName() {
        String n = binding.accountName.getText();
        final int idx = n.indexOf(" ");
        if (idx > 0) {
            n = n.substring(0, idx);
        }
        return n;
    }

    /**
     * Takes everything after the first space: "Mary Ann Lee" gives "Ann Lee"; with no space, or a
     * leading space, the result is empty.
     */
    private String getAccountLastName() {
        String n = binding.accountName.getText();
        final int idx = n.indexOf(" ");
        if (idx > 0) {
            n = n.substring(idx + 1);
        } else {
            n = "";
        }
        return n;
    }

    /**
     * Edits go into a deep copy, so the held customer keeps its previous values until a successful
     * response replaces it. If no gender tab is selected, the copy keeps the original gender.
     */
    private Customer getCustomer() {
        final Customer c;
        if (customer != null) {
            c = DeepCopyUtil.deepCopy(customer);
            c.setFirstName(getAccountFirstName());
            c.setLastName(getAccountLastName());
            c.setBirthday(DateUtils.formatCalendarForApiString(mBirthday));
            if (binding.accountMan.isSelected()) {
                c.setGender(Gender.MALE);
            } else if (binding.accountWoman.isSelected()) {
                c.setGender(Gender.FEMALE);
            } else if (binding.accountNoGender.isSelected()) {
                c.setGender(Gender.REFUSED);
            }
        } else {
            c = null;
        }
        return c;
    }

    // endregion
    // #################################################################################################################
    // region standard configuration methods

    private void init() {
        // Listeners must exist before confWithUserDetails, because it clicks the gender tabs to
        // apply the stored gender.
        initData();
        confViews();
        confWithUserDetails();
    }

    private void initData() {

        // Reads the "customer" extra; the birthday is turned into a Calendar only if the customer
        // has one.
        customer = (Customer) SerializableUtils.getIntentSerializable(getIntent(), "customer");
        if (customer != null && customer.getBirthdayAsDate() != null) {
            mBirthday = Calendar.getInstance();
            mBirthday.setTime(customer.getBirthdayAsDate());
        }
    }

    // endregion
    // #################################################################################################################
    // region communication

    private void requestCustomerUpdate(final Customer c) {
        // The dialog is hidden again in the result listener, on success and on failure alike.
        showProgressDialog();

        final AccountRequest request = getRequestEndpoint(AccountRequest.class, new sy.a_2.a_3(true));
        // The update call is queued on the async connection handler, and
        // mUserUpdateRequestResultListener receives its result.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.putUpdateAccount(c), mUserUpdateRequestResultListener);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK change nothing but the birthday field's selected state.
        if (resultCode == RESULT_OK) {
            // request code of the birthday picker
            if (requestCode == 34) {
                mBirthday = (Calendar) SerializableUtils.getIntentSerializable(data, "birthday");
                confWithBirthday();
            } else if (requestCode == NavigationUtils.ActivityStartParams.CHANGE_EMAIL.requestCode) {
                // After an email change the form is refilled from the application-wide logged-in
                // account, and back will report RESULT_OK.
                accountChanged = true;
                customer = QuameraApplication.getLoggedInAccount();
                confWithUserDetails();
            } else if (requestCode == NavigationUtils.ActivityStartParams.FAVOURITE_CATEGORIES.requestCode) {
                // The returned amount relabels the favourites button; without exit data the button
                // stays as it was.
                FavouriteCategoriesViewModel.ExitDataObject exitDataObject = (FavouriteCategoriesViewModel.ExitDataObject) SerializableUtils.getIntentSerializable(data, "exit_data_object");
                if (exitDataObject != null)
                    AccountDetailsUtils.setupFavouriteCategoriesButton(exitDataObject.getFavouriteCategoriesAmount(), this, binding.favouriteCategories);
            }
        }
        // Runs for every result, so the birthday field is deselected even when the picker was
        // cancelled.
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

    // endregion
    // #################################################################################################################

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before init, since every configuration step reads views through it.
        binding = (ActivityAccountDetailsBinding) DataBindingUtils.inflateActivity(this, R.layout.activity_account_details);
        setContentView(binding.getRoot());

        init();
    }

}
