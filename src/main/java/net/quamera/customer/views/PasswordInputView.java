/*
 * A password field with a floating label, built as a LinearLayout around an inflated layout
 * holding an edit text, a label, an error text, an image and a show/hide toggle. Focus changes
 * swap the hint for the label and switch between a semibold larger font and a regular smaller
 * font; these updates run through postDelayed, with a 500 ms delay when Build.MANUFACTURER equals
 * "xiaomi" and 0 otherwise. Every edit and every focus gain clears the error state. Attributes
 * from the PasswordInputView styleable are read by index when the view is built, and most public
 * setters forward to the inner edit text.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewPasswordInputBinding;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.utils.FontUtils;
import net.quamera.customer.utils.extensions.DataBindingUtils;

/**
 * Custom view displaying PasswordInputView with floating label.
 */
public class PasswordInputView extends LinearLayout {

    /**
     * Tracks what the toggle last applied, not the edit text's real input type; because it starts
     * true, the first toggle click masks the text and sets the button label to "show".
     */
    private boolean mPasswordVisible = true;
    private ViewPasswordInputBinding binding;
    /**
     * The hint shown only after focus is lost with empty text; while focused the hint is cleared
     * and the label is shown instead.
     */
    protected String mHint;
    /**
     * Mirrors the edit text's focus so that the delayed runnables and the toggle apply the
     * semibold style only while the field is focused.
     */
    protected boolean mHasFocus;
    private PasswordInputListener mPasswordInputListener;


    public PasswordInputView(final Context context) {
        super(context);
        init(null);
    }

    public PasswordInputView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Delay in milliseconds for every postDelayed style update. Even at 0 the update is still
     * posted, so it runs after the current callback returns.
     */
    private int postDelay = 0;

    public PasswordInputView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * The binding must be inflated before confViews, which dereferences it throughout.
     */
    private void init(final AttributeSet attrs) {
        if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
            postDelay = 500;
        }

        binding = (ViewPasswordInputBinding) DataBindingUtils.inflateView(this, R.layout.view_password_input);
        confViews(attrs);
    }

    private void confViews(final AttributeSet attrs) {
        // A tap anywhere on the container focuses the edit text and asks the input method to show
        // the keyboard; a later setOnClickListener call replaces this behaviour.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                binding.editText.requestFocus();
                final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.editText, 0);
            }
        });

        binding.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                mHasFocus = hasFocus;
                setSelected(hasFocus);
                binding.editText.setSelected(hasFocus);

                if (hasFocus) {
                    final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(binding.editText, 0);

                    // Text length is read when the runnable runs, not at focus time. Non-empty
                    // text gives semibold at font_reg, empty text gives regular at font_reg_small;
                    // in both cases the hint is cleared and the label shown.
                    binding.editText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (binding.editText.getText().length() != 0) {
                                FontUtils.setTypefaceSemiBold(binding.editText);
                                binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg));
                            } else {
                                FontUtils.setTypefaceRegular(binding.editText);
                                binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg_small));
                            }
                            binding.editText.setHint(null);
                            binding.label.setVisibility(View.VISIBLE);
                        }
                    }, postDelay);

                    // Runs immediately, unlike the posted style update above.
                    hideError();
                } else {
                    // On focus loss the font is always regular and small. The hint comes back from
                    // mHint only for empty text, so a filled, unfocused field shows neither hint
                    // nor label.
                    binding.editText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FontUtils.setTypefaceRegular(binding.editText);
                            binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg_small));
                            if (binding.editText.getText().length() == 0) {
                                binding.editText.setHint(mHint);
                            } else {
                                binding.editText.setHint(null);
                            }
                            binding.label.setVisibility(View.GONE);
                        }
                    }, postDelay);
                }

                // Called synchronously, so the listener always runs before the posted style
                // update.
                if (mPasswordInputListener != null) {
                    mPasswordInputListener.onFocusChanged(hasFocus);
                }
            }
        });

        // Non-empty text turns semibold only if the field is still focused when the runnable runs;
        // empty text always reverts to the regular small style. Programmatic setText also passes
        // through here and hides the error.
        binding.editText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                if (s.length() != 0) {
                    binding.editText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mHasFocus) {
                                FontUtils.setTypefaceSemiBold(binding.editText);
                                binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg));
                            }
                        }
                    }, postDelay);

                } else {
                    binding.editText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FontUtils.setTypefaceRegular(binding.editText);
                            binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg_small));
                        }
                    }, postDelay);

                }
                hideError();
            }
        });

        // The cursor end is captured before the input type changes and restored in each branch, so
        // toggling keeps the cursor where it was.
        binding.passwordVisibility.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final int selectionEnd = binding.editText.getSelectionEnd();
                if (!mPasswordVisible) {
                    binding.editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        | InputType.TYPE_CLASS_TEXT);
                    mPasswordVisible = true;
                    binding.passwordVisibility.setText(R.string.hide);
                    binding.editText.setSelection(selectionEnd);
                } else {
                    binding.editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                        | InputType.TYPE_CLASS_TEXT);
                    mPasswordVisible = false;
                    binding.passwordVisibility.setText(R.string.show);
                    // Re-setting the same text fires afterTextChanged, which hides any error and
                    // schedules a delayed style update on top of the immediate one below.
                    binding.editText.setText(binding.editText.getText());
                    binding.editText.setSelection(selectionEnd);
                }
                // Applied at once, not posted, with the same rule as on focus: semibold at
                // font_reg only when focused and the text is non-empty.
                if (mHasFocus && !StringUtils.isNullOrEmpty(binding.editText.getText().toString())) {
                    FontUtils.setTypefaceSemiBold(binding.editText);
                    binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg));
                } else {
                    FontUtils.setTypefaceRegular(binding.editText);
                    binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg_small));
                }
            }
        });

        // Read by index: 4 sets the initial hint and label text, 5 sets mHint, 0 text colour, 8
        // input type, 2 edit text focusable, 6 min lines, 1 gravity for container and edit text, 3
        // image, 7 single line. Without index 5, the index 4 block leaves mHint null.
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PasswordInputView, 0, 0);
            if (typedArray.hasValue(4)) {
                mHint = typedArray.getString(5);
                binding.editText.setHint(typedArray.getString(4));
                binding.label.setText(typedArray.getString(4));
            }

            if (typedArray.hasValue(0)) {
                binding.editText.setTextColor(typedArray.getColorStateList(0));
            }

            if (typedArray.hasValue(5)) {
                mHint = typedArray.getString(5);
            }

            if (typedArray.hasValue(8)) {
                binding.editText.setInputType(typedArray.getInt(8, 0));
            }

            if (typedArray.hasValue(2)) {
                binding.editText.setFocusable(typedArray.getBoolean(2, true));
            }

            if (typedArray.hasValue(6)) {
                setMinLines(typedArray.getInt(6, 1));
            }

            if (typedArray.hasValue(1)) {
                this.setGravity(typedArray.getInt(1, Gravity.TOP | Gravity.LEFT));
                binding.editText.setGravity(typedArray.getInt(1, Gravity.TOP | Gravity.LEFT));
            }

            if (typedArray.hasValue(3)) {
                binding.image.setImageResource(typedArray.getResourceId(3, 0));
            }

            if (typedArray.hasValue(7)) {
                setSingleLine(typedArray.getBoolean(7, false));
            }

            // Recycled after the last read; the array must not be used past this point.
            typedArray.recycle();
        }
    }

    public void addTextChangedListener(final TextWatcher watcher) {
        binding.editText.addTextChangedListener(watcher);
    }

    /**
     * Clears focus only on the inner edit text; the container's own clearFocus is not called.
     */
    @Override
    public void clearFocus() {
        binding.editText.clearFocus();
    }

    /**
     * Leading and trailing whitespace is trimmed, so "  ab " comes back as "ab".
     */
    public String getText() {
        return binding.editText.getText().toString().trim();
    }

    /**
     * Hides the error text and restores the normal bottom-line background on the root.
     */
    public void hideError() {
        binding.error.setVisibility(GONE);
        ContextUtils.setBackgroundResource(binding.root, R.drawable.bottom_line_background_with_margins);
    }

    public void removeTextChangedListener(final TextWatcher watcher) {
        binding.editText.removeTextChangedListener(watcher);
    }

    /**
     * Returns requestFocus's result, false when the edit text cannot take focus.
     */
    public boolean setFocus() {
        return binding.editText.requestFocus();
    }

    /**
     * Applies to the container and to the edit text, including focus in touch mode.
     */
    @Override
    public void setFocusable(final boolean focusable) {
        super.setFocusable(focusable);
        binding.editText.setFocusable(focusable);
        binding.editText.setFocusableInTouchMode(focusable);
    }

    /**
     * Only stores the value; the visible hint changes at the next focus loss with empty text.
     */
    public void setHint(final String hint) {
        mHint = hint;
    }

    public void setHintTextColor(final int color) {
        binding.editText.setHintTextColor(color);
    }

    public void setImeOptions(final int imeOptions) {
        binding.editText.setImeOptions(imeOptions);
    }

    public void setInputType(final int inputType) {
        binding.editText.setInputType(inputType);
    }

    /**
     * Sets the label and the current hint but leaves mHint unchanged, so focus loss restores mHint
     * instead of this text.
     */
    public void setLabel(final Spanned text) {
        binding.label.setText(text);
        binding.editText.setHint(text);
    }

    public void setMinLines(final int minLines) {
        binding.editText.setMinLines(minLines);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void setOnEditorActionListener(final TextView.OnEditorActionListener l) {
        binding.editText.setOnEditorActionListener(l);
    }

    public void setPasswordInputListener(final PasswordInputListener listener) {
        mPasswordInputListener = listener;
    }

    public void setSingleLine(final boolean singleLine) {
        binding.editText.setSingleLine(singleLine);
    }

    /**
     * The text must be non-null because its length is read. Non-empty text shows the label without
     * touching focus or hint, and empty text leaves the label's visibility unchanged.
     */
    public void setText(final String text) {
        binding.editText.setText(text);
        if (text.length() > 0) {
            binding.label.setVisibility(View.VISIBLE);
        }
    }

    public void setTextColor(final int color) {
        binding.editText.setTextColor(color);
    }

    /**
     * The error stays until hideError runs, which happens on the next edit or focus gain.
     */
    public void showError(final String message) {
        binding.error.setText(message);
        binding.error.setVisibility(VISIBLE);
        ContextUtils.setBackgroundResource(binding.root, R.drawable.bottom_line_error_background_with_margins);
    }

    public void setTextColor(final ColorStateList colors) {
        binding.editText.setTextColor(colors);
    }

    public void setText(final Spanned text) {
        binding.editText.setText(text);
        if (text.length() > 0) {
            binding.label.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The message is a string resource id.
     */
    public void showError(final int message) {
        binding.error.setText(message);
        binding.error.setVisibility(VISIBLE);
        ContextUtils.setBackgroundResource(binding.root, R.drawable.bottom_line_error_background_with_margins);
    }

    /**
     * Called on every focus change of the inner edit text, before the delayed style update runs.
     */
    public interface PasswordInputListener {

        void onFocusChanged(boolean hasFocus);
    }
}
