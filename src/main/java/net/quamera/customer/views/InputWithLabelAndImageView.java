/*
 * Wraps an edit field with a floating label, an image, a clear button and an error line, and
 * restyles them as focus and text change. The layout is inflated once in init, then confViews
 * wires the click, focus, text and clear listeners and applies XML attributes. Focus and text
 * callbacks defer their font, size, hint, label and clear-button changes by postDelay, and read
 * the shared hasFocus and clearViewVisible fields when the deferred code runs. Callers drive the
 * view either through the setters or through assign, which applies visibility, text and error from
 * a params object.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.basic.android.utils.ui.ViewUtils;
import net.quamera.customer.databinding.ViewInputWithLabelAndImageBinding;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.utils.FontUtils;
import net.quamera.customer.utils.extensions.DataBindingUtils;

public class InputWithLabelAndImageView extends LinearLayout {


    /**
     * Holds every child view; it is assigned in init before confViews, and most methods here,
     * including the overridden setOnClickListener, dereference it.
     */
    private ViewInputWithLabelAndImageBinding binding;

    /**
     * Mirrors the edit field's focus, set by its focus listener; the deferred runnables read it
     * when they run, not when they were posted.
     */
    protected boolean hasFocus;
    /**
     * Hint restored into the empty edit field when it loses focus; while focused the edit field
     * shows no hint and the label is visible instead.
     */
    protected String mHint;

    /**
     * From the showClearView attribute; when true the clear button stays visible without focus as
     * long as there is text.
     */
    private boolean clearViewVisible;
    /**
     * When false, hideError and showError leave the root background untouched.
     */
    private boolean includeDivider;
    private InputWithLabelAndImageListener mInputWithLabelAndImageListener;

    //HOW TO USE android:text=""; will be used as label and hint

    private int postDelay = 0;

    public InputWithLabelAndImageView(Context context) {
        super(context);
        init(null);
    }

    public InputWithLabelAndImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public InputWithLabelAndImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * When Build.MANUFACTURER matches the name checked below, every deferred restyle in confViews
     * waits 500 ms instead of 0 ms.
     */
    private void init(AttributeSet attrs) {
        if(Build.MANUFACTURER.equalsIgnoreCase("xiaomi")){
            postDelay = 500;
        }
        // Inflation must come before confViews, because confViews calls the overridden
        // setOnClickListener, which uses binding.
        binding = DataBindingUtils.inflateView(this, R.layout.view_input_with_label_and_image);

        confViews(attrs);
    }

    protected void confViews(AttributeSet attrs) {
        // Clicking anywhere on the view moves focus to the edit field and asks for the soft
        // keyboard. Through the override below, this listener is also set on the edit field, and a
        // later caller's setOnClickListener replaces it on both.
        setOnClickListener(view -> {
            binding.editText.requestFocus();
            InputMethodManager keyboard = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.showSoftInput(binding.editText, 0);

        });

        // Focus gain or loss of the edit field drives the look of the whole widget; the outer
        // listener is notified at the end, before the deferred restyle has run.
        binding.editText.setOnFocusChangeListener((v, hasFocus) -> {
            this.hasFocus = hasFocus;
            setSelected(hasFocus);
            binding.editText.setSelected(hasFocus);

            if (hasFocus) {
                InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(binding.editText, 0);

                // On gain: empty text gets the regular small font, non-empty text the semibold
                // font_reg size plus the clear button. The hint is removed in both cases and the
                // label shown above the field.
                binding.editText.postDelayed(() -> {
                    if((binding.editText.getText().length() == 0)) {
                        FontUtils.setTypefaceRegular(binding.editText);
                        binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize((R.dimen.font_reg_small)));
                    }else{
                        FontUtils.setTypefaceSemiBold(binding.editText);
                        binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize((R.dimen.font_reg)));
                        binding.clear.setVisibility(VISIBLE);
                    }
                    binding.editText.setHint(null);
                    binding.label.setVisibility(VISIBLE);
                }, postDelay);

                // Runs at once, unlike the restyle, so focusing the field always clears a shown
                // error.
                hideError();
            } else {
                // On loss: the font returns to regular small and the label hides. The hint returns
                // only when the field is empty, so the label text never sits behind typed text.
                binding.editText.postDelayed(() -> {
                    FontUtils.setTypefaceRegular(binding.editText);
                    binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize((R.dimen.font_reg_small)));
                    if (binding.editText.getText().length() == 0) {

                        binding.editText.setHint(mHint);
                    } else {
                        binding.editText.setHint(null);
                    }
                    binding.label.setVisibility(GONE);

                    // Without the showClearView attribute the clear button is tied to focus and
                    // hides here.
                    if(!clearViewVisible){
                        binding.clear.setVisibility(GONE);
                    }
                }, postDelay);

            }

            if (mInputWithLabelAndImageListener != null) {
                mInputWithLabelAndImageListener.onFocusChanged(hasFocus);
            }
        });

        binding.editText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text gets the semibold style only while focused; the clear button
                // shows if focused or if clearViewVisible is set. Empty text always drops back to
                // regular small and hides the button.
                if(editable.length() != 0){
                    binding.editText.postDelayed(() -> {
                        if(hasFocus){
                            FontUtils.setTypefaceSemiBold(binding.editText);
                            binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize((R.dimen.font_reg)));

                        }

                        if(clearViewVisible || hasFocus){
                            binding.clear.setVisibility(VISIBLE);
                        }
                    }, postDelay);

                }else{
                    binding.editText.postDelayed(() -> {
                        FontUtils.setTypefaceRegular(binding.editText);
                        binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize((R.dimen.font_reg_small)));
                        binding.clear.setVisibility(GONE);
                    }, postDelay);
                }

                // Every text change hides the error, including programmatic setText calls such as
                // the one in assign.
                hideError();
            }
        });

        // Setting empty text fires the watcher above, which hides the clear button and the error;
        // the listener is told after that.
        binding.clear.setOnClickListener(view -> {
            binding.editText.setText("");
            if (mInputWithLabelAndImageListener != null) {
                mInputWithLabelAndImageListener.onClearClicked();
            }
        });


        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.InputWithLabelAndImageView, 0, 0);

            // android:text fills the hint, the label and mHint. A later android:hint only replaces
            // mHint: with text "Name" and hint "Enter name", the empty field first shows "Name",
            // then "Enter name" after focus is lost.
            if (a.hasValue(R.styleable.InputWithLabelAndImageView_android_text)) {
                mHint = a.getString(R.styleable.InputWithLabelAndImageView_android_text);

                binding.editText.setHint(a.getString(R.styleable.InputWithLabelAndImageView_android_text));
                binding.label.setText(a.getString(R.styleable.InputWithLabelAndImageView_android_text));

            }

            if(a.hasValue(R.styleable.InputWithLabelAndImageView_android_textColor)){
                binding.editText.setTextColor(a.getColorStateList(R.styleable.InputWithLabelAndImageView_android_textColor));
            }

            if (a.hasValue(R.styleable.InputWithLabelAndImageView_android_hint)) {
                setHint(a.getString(R.styleable.InputWithLabelAndImageView_android_hint));
            }

            if (a.hasValue(R.styleable.InputWithLabelAndImageView_android_inputType)) {
                binding.editText.setInputType(a.getInt(R.styleable.InputWithLabelAndImageView_android_inputType, 0));
            }

            if (a.hasValue(R.styleable.InputWithLabelAndImageView_android_focusable)) {
                binding.editText.setFocusable(a.getBoolean(R.styleable.InputWithLabelAndImageView_android_focusable, true));
            }

            if (a.hasValue(R.styleable.InputWithLabelAndImageView_android_minLines)) {
                setMinLines(a.getInt(R.styleable.InputWithLabelAndImageView_android_minLines, 1));
            }

            if (a.hasValue(R.styleable.InputWithLabelAndImageView_android_gravity)) {
                // Gravity applies to both this layout and the edit field; the LEFT|TOP default is
                // never used because hasValue is checked first.
                setGravity(a.getInt(R.styleable.InputWithLabelAndImageView_android_gravity, Gravity.LEFT | Gravity.TOP));
                binding.editText.setGravity(a.getInt(R.styleable.InputWithLabelAndImageView_android_gravity, Gravity.LEFT | Gravity.TOP));

            }
            if (a.hasValue(R.styleable.InputWithLabelAndImageView_android_src)) {
                binding.image.setImageResource(a.getResourceId(R.styleable.InputWithLabelAndImageView_android_src, 0));
            }

            if(a.hasValue(R.styleable.InputWithLabelAndImageView_android_singleLine)){
                setSingleLine(a.getBoolean(R.styleable.InputWithLabelAndImageView_android_singleLine, false));
            }

            // Left false when the attribute is absent.
            if(a.hasValue(R.styleable.InputWithLabelAndImageView_showClearView)){
                clearViewVisible = a.getBoolean(R.styleable.InputWithLabelAndImageView_showClearView, false);
            }

            if(a.hasValue(R.styleable.InputWithLabelAndImageView_android_maxLength)){
                setMaxLength(a.getInt(R.styleable.InputWithLabelAndImageView_android_maxLength, 1));
            }
            if(a.hasValue(R.styleable.InputWithLabelAndImageView_android_imeOptions)){
                setImeOptions(a.getInt(R.styleable.InputWithLabelAndImageView_android_imeOptions, 0));
            }
            // Always called, defaulting to true, so a divider is kept unless the attribute turns
            // it off.
            includeDivider(a.getBoolean(R.styleable.InputWithLabelAndImageView_includeDivider, true), true);

            // Applied after focusable, so a disabled view also makes the edit field unfocusable
            // whatever android:focusable said.
            if(a.hasValue(R.styleable.InputWithLabelAndImageView_android_enabled)){
                setEnabled(a.getBoolean(R.styleable.InputWithLabelAndImageView_android_enabled, true));
            }

            a.recycle();
        }
    }

    /**
     * Turning the divider off removes the root background and, if setPadding is true, its padding.
     * Turning it on only sets the flag; the background returns on the next hideError or showError.
     */
    public void includeDivider(boolean includeDivider, boolean setPadding){
        this.includeDivider = includeDivider;
        if(!includeDivider){
            ContextUtils.setBackgroundResource(binding.root, 0);
            if(setPadding)
                binding.root.setPadding(0,0,0,0);
        }
    }

    /**
     * Restores the normal input_background only when the divider is on.
     */
    public void hideError() {
        if(binding.error != null){
            binding.error.setVisibility(GONE);
        }

        if(includeDivider){
            ContextUtils.setBackgroundResource(binding.root, R.drawable.input_background);
        }
    }

    /**
     * Shows the text and, with the divider on, swaps in the error background. It is undone by
     * hideError, which runs on focus gain and on every text change.
     */
    public void showError(String error) {
        binding.error.setText(error);
        binding.error.setVisibility(VISIBLE);
        if(includeDivider){
            ContextUtils.setBackgroundResource(binding.root, R.drawable.bottom_line_error_background_with_margins);
        }
    }

    /**
     * Same as showError(String), with the message taken from a string resource id.
     */
    public void showError(int error) {
        binding.error.setText(error);
        binding.error.setVisibility(VISIBLE);

        if(includeDivider){
            ContextUtils.setBackgroundResource(binding.root, R.drawable.bottom_line_error_background_with_margins);
        }
    }

    public boolean isErrorVisible() {
        return binding.error.getVisibility() == VISIBLE;
    }

    /**
     * Returns trimmed text, so "  ab " reads as "ab"; assign relies on this for its comparison.
     */
    public String getText() {
        return binding.editText.getText().toString().trim();
    }

    public void setText(String text) {
        binding.editText.setText(text);
    }

    public void setText(Spanned text) {
        binding.editText.setText(text);
    }

    /**
     * Only stores the hint; the edit field shows it after the next focus loss with empty text.
     */
    public void setHint(String hint) {
        mHint = hint;
    }

    public void setHintTextColor(int color){
        binding.editText.setHintTextColor(color);
    }

    public void setTextColor(int color){
        binding.editText.setTextColor(color);
    }


    public void setTextColor(ColorStateList state){
        binding.editText.setTextColor(state);
    }

    /**
     * Sets the label and the current hint together, but leaves mHint, so after focus loss with
     * empty text the field shows mHint again.
     */
    public void setLabel(Spanned label) {
        binding.label.setText(label);
        binding.editText.setHint(label);
    }

    public void setLabel(String label){
        binding.label.setText(label);
        binding.editText.setHint(label);
    }

    public void setImageResource(int resId){
        binding.image.setImageResource(resId);
    }

    public void setSingleLine(boolean singleLine){
        binding.editText.setSingleLine(singleLine);
    }

    public void setInputType(int inputType){
        binding.editText.setInputType(inputType);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        binding.editText.addTextChangedListener(textWatcher);
    }

    public void removeTextChangedListener(TextWatcher textWatcher) {
        binding.editText.removeTextChangedListener(textWatcher);
    }

    /**
     * Edit-field focusability follows this view's, in touch mode too.
     */
    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        binding.editText.setFocusable(focusable);
        binding.editText.setFocusableInTouchMode(focusable);
    }

    /**
     * Enabling or disabling also toggles edit-field focusability, replacing any earlier
     * setFocusable value.
     */
    @Override
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);

        binding.root.setEnabled(enabled);
        binding.editText.setFocusable(enabled);
        binding.editText.setFocusableInTouchMode(enabled);
        binding.clear.setEnabled(enabled);
    }

    public EditText getEditText(){
        return binding.editText;
    }

    public void setMinLines(int minLines){
        binding.editText.setMinLines(minLines);
    }

    public void setImeOptions(int imeOptions){
        binding.editText.setImeOptions(imeOptions);
    }

    public void setSelection(int start){
        binding.editText.setSelection(start);
    }

    // Replaces any existing length filter, keeping all other filters
    public void setMaxLength(int maxLength){
        if(binding.editText.getFilters() != null){
            int filtersLength = 0;
            for (int i = 0; i < binding.editText.getFilters().length; i++) {
                if(!(binding.editText.getFilters()[i] instanceof InputFilter.LengthFilter)){
                    filtersLength += 1;
                }
            }
            filtersLength += 1;
            InputFilter[] newFilters = new InputFilter[filtersLength];
            int j = 0;
            for (int i = 0; i < binding.editText.getFilters().length; i++) {
                if(!(binding.editText.getFilters()[i] instanceof InputFilter.LengthFilter)){
                    newFilters[j] = binding.editText.getFilters()[i];
                    j++;
                }
            }
            newFilters[j] = new InputFilter.LengthFilter(maxLength);
            binding.editText.setFilters(newFilters);
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener){
        binding.editText.setOnEditorActionListener(listener);
    }

    /**
     * Returns whether the edit field accepted focus; gaining it runs the focus-gain branch above.
     */
    public boolean setFocus() {
        return binding.editText.requestFocus();
    }

    /**
     * Clears only the edit field's focus, which runs the focus-loss restyle.
     */
    @Override
    public void clearFocus(){
        binding.editText.clearFocus();
    }

    /**
     * Sets the same listener on the container and the edit field, so a tap on either calls it.
     */
    @Override
    public void setOnClickListener(final OnClickListener onClickListener){
        super.setOnClickListener(onClickListener);
        binding.editText.setOnClickListener(onClickListener);
    }

    public void setInputWithLabelAndImageListener(InputWithLabelAndImageListener inputWithLabelAndImageListener) {
        mInputWithLabelAndImageListener = inputWithLabelAndImageListener;
    }

    /**
     * Applies visibility first; a hidden view skips the text and error steps entirely.
     */
    public void assign(InputWithLabelView.Params params) {
        // This is the View focus query, not the hasFocus field. It is read before hiding, because
        // hiding clears focus, and the keyboard is hidden only if this view or the edit field held it.
        final boolean hadFocus = hasFocus();
        setVisibility(params.isVisible() ? View.VISIBLE : View.GONE);
        if (!params.isVisible()) {
            if (hadFocus) {
                ViewUtils.hideSoftKeyboard(this);
            }
            return;
        }

        // Both sides are compared trimmed, so a difference only in surrounding spaces does not
        // reset the text and cursor. When the text is replaced, the cursor goes to the end of the
        // text now in the field.
        if (!getText().equals(StringJavaUtils.getNotNull(params.getText()).trim())) {
            // setText fires the watcher, which hides the error, so showError must come after this
            // step for a new error to stay visible.
            setText(params.getText());
            setSelection(binding.editText.getText().length());
        }
        // A null or empty error text leaves the current error state as it is rather than hiding
        // it.
        String errorText = params.getErrorText() != null ? params.getErrorText(): "";
        if(!StringJavaUtils.isNullOrEmpty(errorText)) {
            showError(errorText);
        }
    }

    /**
     * onFocusChanged fires on every focus change of the edit field; onClearClicked fires after the
     * clear button has emptied it.
     */
    public interface InputWithLabelAndImageListener {
        void onFocusChanged(boolean hasFocus);
        void onClearClicked();
    }
}
