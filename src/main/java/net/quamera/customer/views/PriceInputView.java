/*
 * A price entry field built on InputWithLabelView. confViews takes the default currency from the
 * app config, forces its DecimalFormat to '.' with no grouping, and installs a focus listener, a
 * text watcher and a key listener on the inherited mEditText. On each edit the watcher maps the
 * currency separator to '.', caps the value at MAX_NUMBER, collapses "..", drops a leading zero
 * and trims extra fraction digits. It also shows the currency symbol on the left or the right
 * according to getPrecedes. getPrice parses the text back, and setPrice writes a formatted value.
 * disableDecimals uses mDecimalFormat, so it relies on confViews having run first.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.regex.Pattern;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.config.Currency;
import net.quamera.customer.lib.utils.DoubleUtils;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.utils.FontUtils;

public class PriceInputView extends InputWithLabelView {

    private TextView mLeftCurrencyView;
    private TextView mRightCurrencyView;
    private Currency mCurrency;
    private DecimalFormat mDecimalFormat;
    /**
     * Upper bound for typed values: anything larger is replaced by this value, formatted, which
     * reads "99999999" since grouping is off.
     */
    private final double MAX_NUMBER = 99999999;

    @Override
    protected void inflate() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_price_input, this, true);

        // Only one of the two symbol views is shown at a time; the watcher picks it from the
        // currency's getPrecedes.
        mLeftCurrencyView = (TextView) findViewById(R.id.leftCurrencyView);
        mRightCurrencyView = (TextView) findViewById(R.id.rightCurrencyView);
    }

    @Override
    protected void confViews(AttributeSet attributeSet) {

        super.confViews(attributeSet);

        // The watcher below captures config and reads the default currency from it again on every
        // edit.
        Config config = QuameraApplication.getConfig();
        mCurrency = config.getDefaultCurrency();
        mDecimalFormat = mCurrency.getDecimalFormat();

        // getDecimalFormatSymbols hands back a copy, so the modified symbols must be set back.
        // With '.' and no grouping, 1234.5 formats as "1234.5" rather than "1.234,5", which keeps
        // the text parseable by DoubleUtils and matchable by the '.'-based patterns below.
        DecimalFormatSymbols dfs = mDecimalFormat.getDecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        mDecimalFormat.setDecimalFormatSymbols(dfs);
        mDecimalFormat.setGroupingUsed(false);

        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Records focus in the inherited mHasFocus, mirrors it into the selected state of this
        // view and of the edit text, and opens the soft keyboard when focus is gained.
        mEditText.setOnFocusChangeListener((v, hasFocus) -> {

            mHasFocus = hasFocus;
            setSelected(hasFocus);
            mEditText.setSelected(hasFocus);

            if (hasFocus) {
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mEditText, 0);

                // Font and hint changes are deferred by the inherited postDelay. While focused,
                // non-empty text is semi-bold at the regular size, while empty text stays regular
                // and small; the hint is cleared in both cases.
                mEditText.postDelayed(() -> {

                    if (mEditText.getText().length() != 0) {
                        FontUtils.setTypefaceSemiBold(mEditText);
                        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg));
                    } else {
                        FontUtils.setTypefaceRegular(mEditText);
                        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg_small));
                    }

                    mEditText.setHint(null);
                }, postDelay);

                mLeftCurrencyView.postDelayed(() -> FontUtils.setTypefaceSemiBold(mLeftCurrencyView), postDelay);
                mRightCurrencyView.postDelayed(() -> FontUtils.setTypefaceSemiBold(mRightCurrencyView), postDelay);

                hideError();

            } else {
                // When focus leaves, the text goes back to regular and small, and the hint returns
                // only if the field is empty.
                mEditText.postDelayed(() -> {

                    FontUtils.setTypefaceRegular(mEditText);
                    mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg_small));

                    if (mEditText.getText().length() == 0) {
                        mEditText.setHint(mHint);
                    } else {
                        mEditText.setHint(null);
                    }
                }, postDelay);

                mLeftCurrencyView.postDelayed(() -> FontUtils.setTypefaceRegular(mLeftCurrencyView), postDelay);
                mRightCurrencyView.postDelayed(() -> FontUtils.setTypefaceRegular(mRightCurrencyView), postDelay);
            }

            // The label is hidden only when the field is unfocused, focusable, empty and not
            // forced to show; in every other case it is visible.
            if (!hasFocus && mFocusable && mEditText.getText().length() == 0 && !mForceShowLabel) {
                mLabelView.setVisibility(View.GONE);
            } else {
                mLabelView.setVisibility(View.VISIBLE);
            }
        });

        mEditText.addTextChangedListener(new AfterTextChangedWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {

                // An empty field hides both currency symbols (else branch). Otherwise the text is
                // normalised in stringValue before it is parsed and matched.
                if (!StringUtils.isNullOrEmpty(mEditText.getText().toString())) {
                    String stringValue = editable.toString();
                    String currencySeparator = mCurrency.getDecimalSeparator();
                    // Only the separator's first character is used, so with ',' the text "12,5" is
                    // handled as "12.5".
                    if (currencySeparator != null && currencySeparator.length() > 0) {
                        stringValue = stringValue.replace(currencySeparator.charAt(0), '.');
                    }
                    int maxFractionDigits = config.getDefaultCurrency().getDecimalFormat().getMaximumFractionDigits();
                    int dotIndex = stringValue.indexOf(".");
                    // This is always "." because confViews set the format's separator to '.'.
                    String decimalSeparator = String.valueOf(mDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator());

                    Double value = DoubleUtils.getFromString(stringValue);

                    // A lone "-" leaves the symbol views as they were; any other text shows the
                    // symbol on the side that getPrecedes selects.
                    if (!"-".equals(mEditText.getText().toString())) {
                        Currency currency = config.getDefaultCurrency();
                        mLeftCurrencyView.setText(currency.getSymbol());
                        mRightCurrencyView.setText(currency.getSymbol());
                        mLeftCurrencyView.setVisibility(currency.getPrecedes() ? View.VISIBLE : View.GONE);
                        mRightCurrencyView.setVisibility(currency.getPrecedes() ? View.GONE : View.VISIBLE);
                    }

                    // For example, "123456789" parses above the cap and is rewritten to
                    // "99999999". After every rewrite the cursor is moved to the end so that
                    // typing continues after the last character.
                    if (value != null && value > MAX_NUMBER) {
                        safeUpdateEditText(mDecimalFormat.format(MAX_NUMBER));
                        mEditText.setSelection(mEditText.getText().length());

                    } else if ("..".equals(stringValue)) {
                        safeUpdateEditText(".");
                        mEditText.setSelection(mEditText.getText().length());

                    // drop the leading zero
                    } else if (Pattern.compile("^[0]\\d+").matcher(stringValue).find()) {
                        String valueWithoutFirstZero = stringValue.substring(1);
                        safeUpdateEditText(mDecimalFormat.format(Double.valueOf(valueWithoutFirstZero)));
                        mEditText.setSelection(mEditText.getText().length());

                    } else if (Pattern.compile(Pattern.quote(decimalSeparator) + "\\d{" + maxFractionDigits + "}.").matcher(stringValue).find()) {
                        int lastNumberIndex = dotIndex + maxFractionDigits + 1;
                        String newValue = stringValue.substring(0, lastNumberIndex);
                        safeUpdateEditText(mDecimalFormat.format(Double.valueOf(newValue)));
                        mEditText.setSelection(mEditText.getText().length());
                    }

                } else {
                    mLeftCurrencyView.setVisibility(View.GONE);
                    mRightCurrencyView.setVisibility(View.GONE);
                }
            }

            // The watcher detaches itself before setText so that its own rewrite does not re-enter
            // afterTextChanged, and it re-attaches afterwards.
            private void safeUpdateEditText(String value) {

                mEditText.removeTextChangedListener(this);
                mEditText.setText(value);
                mEditText.addTextChangedListener(this);
            }
        });

        // Accepts digits plus '.' and the currency separator, so no minus sign can be typed.
        // getInputType keeps a numeric keyboard with a decimal key.
        mEditText.setKeyListener(new NumberKeyListener() {

            @Override
            protected char[] getAcceptedChars() {

                // last slot holds the currency's own decimal separator, if it has one
                char[] acceptedChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.', '\0'};

                if (mCurrency != null) {
                    String decimalSeparator = mCurrency.getDecimalSeparator();
                    if (decimalSeparator != null && decimalSeparator.length() > 0) {
                        acceptedChars[11] = decimalSeparator.charAt(0);
                    }
                }

                return acceptedChars;
            }

            @Override
            public int getInputType() {

                return InputType.TYPE_CLASS_NUMBER |
                        InputType.TYPE_NUMBER_FLAG_DECIMAL;
            }
        });
    }

    /**
     * Parses the field's text as it currently stands, so it reads back whatever the watcher last
     * left there.
     */
    public Double getPrice() {

        return DoubleUtils.getFromString(mEditText.getText().toString());
    }

    /**
     * A null price, or a currency that is not yet set, clears the field, hides the symbols and
     * label, and restores the hint. Otherwise the price is formatted with mDecimalFormat, so 12.5
     * becomes "12.5", and this setText also runs the watcher, which shows the symbol.
     */
    public void setPrice(Double price) {

        if (price == null || mCurrency == null) {
            mEditText.setText("");
            mLeftCurrencyView.setVisibility(View.GONE);
            mRightCurrencyView.setVisibility(View.GONE);
            mLabelView.setVisibility(View.GONE);
            mEditText.setHint(mHint);

        } else {
            mEditText.setText(mDecimalFormat.format(price));
            // Posted, so that the cursor moves to the end after the new text is in place.
            mEditText.post(() -> mEditText.setSelection(mEditText.getText().length()));
            mLabelView.setVisibility(View.VISIBLE);
            mEditText.setHint(null);
        }
    }

    /**
     * Makes mDecimalFormat drop fractions when it formats, and swaps the key listener for a
     * digits-only one without any separator.
     */
    public void disableDecimals() {

        mDecimalFormat.setMaximumFractionDigits(0);

        mEditText.setKeyListener(new NumberKeyListener() {

            @Override
            protected char[] getAcceptedChars() {

                return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
            }

            @Override
            public int getInputType() {

                return InputType.TYPE_CLASS_NUMBER;
            }
        });
    }

    public PriceInputView(Context context) {

        super(context);
    }

    public PriceInputView(Context context, AttributeSet attributeSet) {

        super(context, attributeSet);
    }

    public PriceInputView(Context context, AttributeSet attributeSet, int defStyle) {

        super(context, attributeSet, defStyle);
    }
}
