/*
 * Collects a new payment card (holder name, number, expiry, CVC, and a zip or post code when
 * address verification is enabled in config) and, once valid, passes it to a confirmation screen.
 * The card number is grouped into four-digit blocks while typing, the expiry comes from a separate
 * picker whose result fills the field as "MM / YYYY", and Save is enabled only while no field
 * shows an error. validateAndTrySaveCard normalizes a short date, validates every field, then
 * parses month and year from fixed positions and starts the confirm screen. When a later screen
 * returns OK for request code 33, this activity finishes with OK too.
 */
package net.quamera.customer.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.f_2;

import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Pattern;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.databinding.ActivityNewPaymentMethodBinding;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.ViewUtils;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.views.header.TextHeaderView;

public class NewPaymentMethodActivity extends BaseActivity {

    private static final String TAG = NewPaymentMethodActivity.class.getSimpleName();

    private ActivityNewPaymentMethodBinding binding;

    /**
     * Properties read from the intent, reported to analytics on create and forwarded to the
     * confirm screen.
     */
    private HashMap<String, Object> mEventProperties;

    /**
     * Month and year preselected in the picker: initially the current date, where Calendar.MONTH
     * is zero-based, and afterwards the values the picker returned.
     */
    private int mSelectedMonth;
    private int mSelectedYear;
    /**
     * Compiled only when address verification is enabled; validate reads it only while the zip
     * field is visible, which is the same condition.
     */
    private Pattern zipcodeRegex;

    private void confViews() {
        binding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);

        binding.name.setOnEditorActionListener(mOnNameEditorActionListener);
        binding.cardNumber.addTextChangedListener(mCreditCardNumberTextWatcher);
        binding.cardNumber.setOnEditorActionListener(mOnNumberEditorActionListener);
        binding.cvc.setOnEditorActionListener(mOnCodeEditorActionListener);

        binding.save.setOnClickListener(mOnClickListener);
        binding.cvcHelp.setOnClickListener(mOnClickListener);

        // One watcher on all five fields recomputes whether Save is enabled after any edit.
        binding.name.addTextChangedListener(textWatcher);
        binding.cardNumber.addTextChangedListener(textWatcher);
        binding.expireDate.addTextChangedListener(textWatcher);
        binding.cvc.addTextChangedListener(textWatcher);
        binding.zipCode.addTextChangedListener(textWatcher);

        Customer account = QuameraApplication.getLoggedInAccount();
        if (account != null) {
            binding.name.setText(account.getName());
        }

        // The date field cannot take focus, so it is filled only through the picker opened by a
        // click.
        binding.expireDate.setFocusable(false);

        binding.expireDate.setOnClickListener(
                v -> NavigationUtils.ExpirationDate.startActivity(
                        NewPaymentMethodActivity.this, mSelectedMonth, mSelectedYear
                )
        );

        final Config config = QuameraApplication.getConfig();
        if (config != null && config.getAvs() != null && config.getAvs().isAvsEnabled()) {
            // For the "gb" API country the field is labelled as a post code instead of a zip code.
            if ("gb".equals(
                    QuameraApplication.getAppPreferences().getApiCountry())) {
                binding.zipCode.setLabel(getResources().getString(R.string.post_code));
            }
            binding.zipCode.setVisibility(View.VISIBLE);
            // With the zip field shown, the keyboard action on CVC moves on to it instead of
            // finishing.
            binding.cvc.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            zipcodeRegex = Pattern.compile(config.getAvs().getAvsZipcodeRegexp());
        } else {
            binding.zipCode.setVisibility(View.GONE);

        }

    }

    private void formatDateInput() {
        // Expands a 5-character "MM/YY" entry to "MM / 20YY", e.g. "07/29" becomes "07 / 2029";
        // only the length is checked, so the middle character is dropped whatever it is.
        String dateStr = binding.expireDate.getText();
        if (!StringUtils.isNullOrEmpty(dateStr) && dateStr.length() == 5) {
            String mm = dateStr.substring(0, 2);
            String yy = dateStr.substring(3, 5);
            binding.expireDate.setText(mm + " / 20" + yy);
        }
    }

    private void init() {
        initData();
        confViews();
    }

    private void initData() {
        mEventProperties = (HashMap<String, Object>) getIntent().getSerializableExtra("event_properties");

        Calendar calendar = Calendar.getInstance();

        mSelectedMonth = calendar.get(Calendar.MONTH);
        mSelectedYear = calendar.get(Calendar.YEAR);
    }

    /**
     * Checks every field instead of stopping at the first failure, so all errors appear at once,
     * and disables Save when any check fails.
     */
    private boolean validate() {
        boolean result = true;

        if (StringUtils.isNullOrEmpty(binding.name.getText())) {
            binding.name.showError(R.string.no_empty);
            result = false;
        }
        // Length includes the grouping spaces: 16 digits are 19 characters once formatted, within
        // the 16 to 23 range.
        if (binding.cardNumber.getText().length() < 16 || binding.cardNumber.getText().length() > 23) {
            binding.cardNumber.showError(R.string.pos_card_number_invalid);
            result = false;
        }
        // "MM / YYYY" is exactly 9 characters; anything else, including empty, is rejected here.
        if (StringUtils.isNullOrEmpty(binding.expireDate.getText()) ||
            binding.expireDate.getText().length() != 9) {
            binding.expireDate.showError(R.string.no_empty);
            result = false;
        } else {
            if (!binding.expireDate.getText().matches("\\d{2} / \\d{4}")) {
                binding.expireDate.setText("");
                binding.name.showError(R.string.no_empty);
                result = false;
            }
        }
        // CVC must have 3 or 4 characters.
        if (binding.cvc.getText().length() != 3 && binding.cvc.getText().length() != 4) {
            binding.cvc.showError(R.string.pos_card_code_invalid);
            result = false;
        }
        // Zip or post code is validated against the config pattern only while the field is
        // visible.
        if (binding.zipCode.getVisibility() == View.VISIBLE
                && !zipcodeRegex.matcher(binding.zipCode.getText()).matches()) {
            if ("gb".equals(
                    QuameraApplication.getAppPreferences().getApiCountry())) {
                binding.zipCode.showError(R.string.invalid_post_code);
            } else {
                binding.zipCode.showError(R.string.invalid_zipcode);
            }
            result = false;
        }

        // Save stays disabled until the shared text watcher sees no visible errors.
        if (!result) {
            binding.save.setEnabled(false);
        }

        return result;
    }

    private void validateAndTrySaveCard() {
        formatDateInput();
        if (!validate()) {
            return;
        }

        // Fixed offsets into "MM / YYYY": "07 / 2029" yields "07" and "2029".
        String monthStr = binding.expireDate.getText().substring(0, 2);
        String yearStr = binding.expireDate.getText().substring(5, 9);

        // If the month or year does not parse, the date is cleared and the confirm screen is not
        // opened.
        try {
            NavigationUtils.NewPaymentMethodConfirm.startActivity(NewPaymentMethodActivity.this,
                    binding.name.getText(), binding.cardNumber.getText(),
                    Integer.parseInt(monthStr),
                    Integer.parseInt(yearStr), binding.cvc.getText(), binding.zipCode.getText(), mEventProperties);
        } catch (NumberFormatException e) {
            binding.expireDate.setText("");
            binding.name.showError(R.string.no_empty);
        }
    }

    // Listeners

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener =
            new TextHeaderView.OnHeaderStatusListener() {
                @Override
                public void onLeftObjClicked() {
                    NavigationUtils.cancel(NewPaymentMethodActivity.this);
                }

                @Override
                public void onRightObjClicked() {
                }
            };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == binding.save.getId()) {
                validateAndTrySaveCard();
            } else if (view.getId() == binding.cvcHelp.getId()) {
                NavigationUtils.HintDialog.startActivity(NewPaymentMethodActivity.this,
                        getString(R.string.pos_card_code_hint),
                        getString(R.string.pos_card_code_dialog_hint), R.drawable.cvc_hint);
            }
        }
    };

    /**
     * Save is enabled only when none of the five fields currently shows an error.
     */
    private TextWatcher textWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            boolean isEnabled =
                    !binding.name.isErrorVisible()
                            && !binding.cardNumber.isErrorVisible()
                            && !binding.expireDate.isErrorVisible()
                            && !binding.cvc.isErrorVisible()
                            && !binding.zipCode.isErrorVisible();
            binding.save.setEnabled(isEnabled);
        }
    };

    private TextWatcher mCreditCardNumberTextWatcher =
            new TextWatcher() {
                // Matches text already grouped correctly, e.g. "1234 5678" matches while "12345"
                // or a trailing space does not, so reformatting only happens when needed.
                private final String regexp = "^(\\d{4}\\s)*\\d{0,4}(?<!\\s)$";
                // Guards against re-entry, because setText below triggers onTextChanged again.
                private boolean mEditing;

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // groups the card number into blocks of four digits
                    if (!mEditing) {
                        String text = s.toString();
                        if (!text.matches(regexp)) {
                            mEditing = true;
                            // Remove all the spaces
                            String digitsOnly = text.replaceAll(" ", "");
                            String formated = digitsOnly;
                            // Inserts a space at every fifth index while the string grows, e.g.
                            // "123456789" becomes "1234 5678 9".
                            for (int i = 0; i < formated.length(); i++) {
                                if ((i + 1) % 5 == 0) {
                                    if (formated.charAt(i) != ' ') {
                                        formated = formated.substring(0, i) + " " + formated.substring(i);
                                    }
                                }
                            }
                            // Cursor position is read before setText so it can be restored
                            // afterwards.
                            int selectionStart = binding.cardNumber.getEditText().getSelectionStart();
                            binding.cardNumber.setText(formated);
                            // count is the number of inserted characters; 0 means a deletion,
                            // where the cursor is only clamped to the new length.
                            if (count == 0) {
                                binding.cardNumber.setSelection(formated.length() < selectionStart ? formated.length() : selectionStart);
                            } else {
                                //user typed text
                                if (selectionStart != 0) {
                                    // When typing lands just after an inserted space, the cursor
                                    // skips forward: "12345" with the cursor at 5 becomes "1234
                                    // 5", index 4 is a space, and the cursor moves to 6, after the
                                    // new digit.
                                    if (formated.charAt(selectionStart - 1) == ' ') {
                                        binding.cardNumber.setSelection(selectionStart + 1);
                                    } else {
                                        binding.cardNumber.setSelection(formated.length() < selectionStart ? formated.length() : selectionStart);
                                    }
                                }
                            }
                            mEditing = false;
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };

    private TextView.OnEditorActionListener mOnNameEditorActionListener =
            new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    if (i == EditorInfo.IME_ACTION_NEXT) {
                        binding.cardNumber.setFocus();
                        return true;
                    }
                    return false;
                }

            };

    private TextView.OnEditorActionListener mOnNumberEditorActionListener =
            new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    if (i == EditorInfo.IME_ACTION_NEXT) {
                        // Moving on from the number opens the date picker, since the date field
                        // cannot take focus.
                        binding.expireDate.performClick();
                        return true;
                    }
                    return false;
                }

            };

    private TextView.OnEditorActionListener mOnCodeEditorActionListener =
            new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Done on CVC hides the keyboard and submits the form, just like the Save
                    // button.
                    if (i == EditorInfo.IME_ACTION_DONE) {
                        ViewUtils.hideSoftKeyboard(NewPaymentMethodActivity.this);

                        binding.cvc.clearFocus();

                        validateAndTrySaveCard();
                        return true;
                    } else if (i == EditorInfo.IME_ACTION_NEXT) {
                        binding.zipCode.setFocus();
                        // Returns false so the editor's default handling of the action still runs
                        // after focus is set.
                        return false;
                    }

                    return false;
                }

            };

    // Listeners ended

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
            NavigationUtils.finishWithResult(NewPaymentMethodActivity.this, Activity.RESULT_OK, null);
        } else if (requestCode == 81 && resultCode == Activity.RESULT_OK) {
            // The picked month and year arrive as int extras, defaulting to 0 when missing.
            mSelectedMonth = data.getIntExtra("month", 0);
            mSelectedYear = data.getIntExtra("year", 0);

            // Produces the format validate expects, e.g. 7 and 2029 give "07 / 2029".
            String date = StringUtils.formatSafe("%02d", mSelectedMonth) + " / " + mSelectedYear;

            binding.expireDate.setText(date);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = f_2.f(getLayoutInflater(), R.layout.activity_new_payment_method, null, false);
        setContentView(binding.getRoot());

        init();

        // Runs after init so that mEventProperties has already been read from the intent.
        RealAnalyticsResolver.getInstance().reportAddPaymentCard(mEventProperties);
    }
}
