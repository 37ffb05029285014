/*
 * Number field with a label, used for a price or a mass. confViews picks format specs from the
 * cached config by decimalType and builds a DecimalFormat. A TextWatcher repairs each edit, and a
 * key listener limits which characters can be typed. The watcher makes at most one repair per
 * change, checked in this order: a value over the maximum is undone, extra separators are dropped
 * and the fraction is cut, a leading zero is removed, too many fraction digits are trimmed, or a
 * foreign separator is swapped. Each repair writes through safeUpdateEditText, which takes the
 * watcher off so setText does not call it again. setValue and getValue convert between Double and
 * the shown text.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.ui.ViewUtils;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.config.DecimalFormatSpecs;
import net.quamera.customer.lib.utils.DoubleUtils;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.utils.FontUtils;

public class DecimalInputView extends InputWithLabelView {

    //region init

    private static final int TYPE_PRICE = 0;
    private static final int TYPE_MASS = 1;

    /**
     * Any edit that parses above this value is undone and the previous text comes back.
     */
    private static final double MAX_NUMBER = 99999999;

    private DecimalFormatSpecs decimalFormatSpecs;
    private DecimalFormat decimalFormat;
    private boolean showSymbol;
    private TextView leftSymbolView, rightSymbolView;

    /**
     * Set in beforeTextChanged on every edit and used only to undo a value over the maximum.
     */
    private String numberBeforeChange;

    public DecimalInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DecimalInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DecimalInputView(Context context) {
        super(context);
    }

    //endregion

    //region conf views

    @Override
    protected void inflate() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_decimal_input, this, true);
        // Both symbol views must exist in view_decimal_input. The watcher and setValue use them
        // without checks.
        leftSymbolView = findViewById(R.id.leftSymbolView);
        rightSymbolView = findViewById(R.id.rightSymbolView);
    }

    @Override
    protected void confViews(AttributeSet attrs) {
        super.confViews(attrs);

        int decimalType = TYPE_PRICE;
        boolean trimEndingZeros = false;

        Config config = ViewUtils.getCacheResolver(this).getConfig(false);

        //
        // init with attributes
        //
        if (attrs == null) {
            // Without attributes the price specs are used and showSymbol keeps its field default
            // of false. From XML it defaults to true.
            decimalFormatSpecs = config.getDefaultCurrency();
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DecimalInputView, 0, 0);

            decimalType = a.getInt(R.styleable.DecimalInputView_decimalType, TYPE_PRICE);

            if (decimalType == TYPE_MASS) {
                decimalFormatSpecs = config.getDefaultMassUnit();
            } else {
                decimalFormatSpecs = config.getDefaultCurrency();
            }

            showSymbol = a.getBoolean(R.styleable.DecimalInputView_showSymbol, true);
            trimEndingZeros = a.getBoolean(R.styleable.DecimalInputView_trimEndingZeros, false);

            a.recycle();
        }

        // decimalFormatSpecs must be set by now. Grouping is off, so output such as 1234.5 has no
        // group marks that the watcher would read as separators.
        decimalFormat = decimalFormatSpecs.createDecimalFormat();
        decimalFormat.setGroupingUsed(false);
        if (trimEndingZeros) {
            // The fraction is no longer padded with zeros, so a whole value is written without a
            // decimal part.
            decimalFormat.setMinimumFractionDigits(0);
        }

        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        mEditText.setOnFocusChangeListener((view, hasFocus) -> {
            mHasFocus = hasFocus;

            setSelected(hasFocus);
            mEditText.setSelected(hasFocus);

            if (hasFocus) {
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mEditText, 0);

                // The runnable reads the text when it runs after postDelay, not when focus
                // changes.
                mEditText.postDelayed(() -> {
                            if (mEditText.getText().length() != 0) {
                                FontUtils.setTypefaceSemiBold(mEditText);
                                mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg));
                            } else {
                                FontUtils.setTypefaceRegular(mEditText);
                                mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg_small));
                            }
                            mEditText.setHint(null);
                        }
                        , postDelay);
                leftSymbolView.postDelayed(() -> FontUtils.setTypefaceSemiBold(leftSymbolView), postDelay);
                rightSymbolView.postDelayed(() -> FontUtils.setTypefaceSemiBold(rightSymbolView), postDelay);

                hideError();
            } else {
                mEditText.postDelayed(() -> {
                            FontUtils.setTypefaceRegular(mEditText);
                            mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg_small));
                            if (mEditText.getText().length() == 0) {
                                mEditText.setHint(mHint);
                            } else {
                                mEditText.setHint(null);
                            }
                        }
                        , postDelay);
                leftSymbolView.postDelayed(() -> FontUtils.setTypefaceRegular(leftSymbolView), postDelay);
                rightSymbolView.postDelayed(() -> FontUtils.setTypefaceRegular(rightSymbolView), postDelay);
            }

            // Label representing lost focus control - show when control is special or control is not empty
            if (hasFocus || !mFocusable || mEditText.getText().length() != 0 || mForceShowLabel) {
                mLabelView.setVisibility(View.VISIBLE);
            } else {
                mLabelView.setVisibility(View.GONE);
            }

        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                numberBeforeChange = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty field only hides the symbols, so nothing is repaired or reformatted.
                if (StringJavaUtils.isNullOrEmpty(mEditText.getText().toString())) {
                    leftSymbolView.setVisibility(View.GONE);
                    rightSymbolView.setVisibility(View.GONE);
                    return;
                }

                String numberString = s.toString();
                String decimalSeparator = String.valueOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator());
                int maxFractionDigits = decimalFormat.getMaximumFractionDigits();

                // Parsed from the raw text before any separator swap. Only this value is checked
                // against MAX_NUMBER, and a null skips that check.
                Double currentNumber = DoubleUtils.getFromString(numberString);

                boolean wasWrongSeparator = false;
                // Only one kind of foreign separator is swapped per edit. With "," as the
                // separator, "3.5" becomes "3,5".
                if (numberString.contains(".") && !".".equals(decimalSeparator)) {
                    numberString = numberString.replaceAll("\\.", decimalSeparator);
                    wasWrongSeparator = true;
                } else if (numberString.contains(",") && !",".equals(decimalSeparator)) {
                    numberString = numberString.replaceAll(",", decimalSeparator);
                    wasWrongSeparator = true;
                }

                // Index of the first separator, or -1 when there is none.
                int signPos = numberString.indexOf(decimalSeparator);

                if (currentNumber != null && currentNumber > MAX_NUMBER) {
                    safeUpdateEditText(numberBeforeChange);
                } else if (numberString.lastIndexOf(decimalSeparator) != signPos) {
                    // keep only the first separator and cut the fraction to the allowed length
                    String fraction = numberString.substring(signPos + 1).replaceAll(Pattern.quote(decimalSeparator), "");
                    numberString = numberString.substring(0, signPos + 1) + fraction.substring(0, Math.min(fraction.length(), maxFractionDigits));

                    safeUpdateEditText(numberString);
                } else if (Pattern.compile("^[0]\\d+").matcher(numberString).find()) {
                    safeUpdateEditText(decimalFormat.format(DoubleUtils.getFromString(numberString.substring(1))));
                } else if (Pattern.compile(Pattern.quote(decimalSeparator) + "\\d{" + maxFractionDigits + "}.").matcher(numberString).find()) {
                    numberString = numberString.substring(0, signPos + maxFractionDigits + 1);

                    safeUpdateEditText(decimalFormat.format(DoubleUtils.getFromString(numberString)));
                } else if (wasWrongSeparator) {
                    safeUpdateEditText(numberString);
                }

                if (!"-".equals(mEditText.getText().toString())) {
                    leftSymbolView.setText(decimalFormatSpecs.getSymbol());
                    rightSymbolView.setText(decimalFormatSpecs.getSymbol());

                    // specs.getPrecedes picks the left view, otherwise the right one. Both stay
                    // hidden when showSymbol is false.
                    leftSymbolView.setVisibility(decimalFormatSpecs.getPrecedes() && showSymbol ? View.VISIBLE : View.GONE);
                    rightSymbolView.setVisibility(!decimalFormatSpecs.getPrecedes() && showSymbol ? View.VISIBLE : View.GONE);
                }
            }

            private void safeUpdateEditText(String newNumberString) {
                // Without removing the watcher, setText would call afterTextChanged again from
                // inside itself. The caret is then moved to the end.
                mEditText.removeTextChangedListener(this);
                mEditText.setText(newNumberString);
                mEditText.setSelection(mEditText.getText().length());
                mEditText.addTextChangedListener(this);
            }
        });

        mEditText.setKeyListener(new NumberKeyListener() {

            @Override
            protected char[] getAcceptedChars() {
                // last slot holds the first char of the configured decimal separator, if any
                char[] acceptedChars = new char[]{
                        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.', '\0'
                };

                if (decimalFormatSpecs != null) {
                    String defaultSeparator = decimalFormatSpecs.getDecimalSeparator();
                    if (defaultSeparator != null && defaultSeparator.length() > 0) {
                        acceptedChars[11] = defaultSeparator.charAt(0);
                    }
                }

                return acceptedChars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            }

        });

    }

    //endregion

    //region Getters & Setters

    public void disableDecimals() {
        // Later formatting rounds to whole numbers. The new key listener refuses every separator,
        // but text already in the field is left as it is.
        decimalFormat.setMaximumFractionDigits(0);
        mEditText.setKeyListener(new NumberKeyListener() {

            @Override
            protected char[] getAcceptedChars() {
                return new char[]{
                        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
                };
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }

        });
    }

    /**
     * A null value, or specs that are not yet set, clears the field, hides the symbols and label,
     * and puts the hint back.
     */
    public void setValue(Double value) {
        if (value == null || decimalFormatSpecs == null) {
            mEditText.setText("");
            leftSymbolView.setVisibility(View.GONE);
            rightSymbolView.setVisibility(View.GONE);
            mLabelView.setVisibility(View.GONE);
            mEditText.setHint(mHint);
        } else {
            // Text is only replaced when the formatted value differs, so an equal value does not
            // move the caret. This setText does pass through the watcher.
            if (!decimalFormat.format(value).equals(mEditText.getText().toString())) {
                mEditText.setText(decimalFormat.format(value));
                mEditText.setSelection(mEditText.getText().length());
            }
            mLabelView.setVisibility(View.VISIBLE);
            mEditText.setHint(null);
        }
    }

    @Override
    public void assign(InputWithLabelView.Params params) {

        // Only this class's Params carries a number. The value is applied first, so the text
        // copied into params already shows it before the base assign.
        if (params instanceof Params) {
            setValue(((Params) params).value);
        }
        params.setText(getText());
        super.assign(params);
    }

    public Double getValue() {
        // Read back from the shown text, so the result reflects trimming and rounding rather than
        // the last setValue argument.
        return DoubleUtils.getFromString(mEditText.getText().toString());
    }

    //endregion

    //region params

    public static class Params extends InputWithLabelView.Params {

        //region init

        private Double value = null;

        public Params(Double value) {
            // The text starts as null. assign copies the field's text into it.
            super(null);
            setValue(value);
        }

        //endregion

        //region Getters & Setters

        public Double getValue() {
            return value;
        }

        public void setValue(Double value) {
            this.value = value;
        }

        public Double getValueIfVisible() {
            // A hidden field reports no value.
            return isVisible() ? value : null;
        }

        //endregion

    }

    //endregion

}
