/*
 * Wraps a CustomEditText in a labelled input row with an optional trailing image and an error
 * line, built from one layout and set up from XML attributes in init. Focus and text-change
 * listeners on the edit text drive the shared state: mHasFocus, the label's visibility, the hint,
 * and a regular or semi-bold font at one of two sizes. The font and hint changes are posted to run
 * after postDelay milliseconds. Errors appear through showError and are cleared on focus gain or
 * on any edit, and the root background swaps between the normal and error drawables only when the
 * divider is included. Params plus assign let a caller push text, visibility, error, label, IME
 * action and cursor position in one call.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.basic.android.utils.ui.ViewUtils;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.utils.FontUtils;

/**
 * Title appears when EditText is focused
 */
public class InputWithLabelView extends LinearLayout {
    /**
     * Container from the inflated layout; its background and padding carry the divider and the
     * error line, and setEnabled sets its enabled state.
     */
    private View mRoot;
    protected TextView mLabelView;
    protected CustomEditText mEditText;
    private ImageView mExtraImage;
    private TextView mErrorView;
    /**
     * Hint put back on the edit text when it loses focus while empty; set from android:text, then
     * android:hint, or from setHint.
     */
    protected String mHint;
    /**
     * When false, focus loss never hides the label, and setText with empty text hides it.
     */
    protected boolean mFocusable = true;
    /**
     * Set only by forceShowLabel and never cleared in this class; keeps the label visible after
     * focus loss even when the field is empty.
     */
    protected boolean mForceShowLabel = false;
    /**
     * Copy of the edit text's focus as last reported to the focus listener; isEditTextFocused
     * returns it.
     */
    protected boolean mHasFocus;
    /**
     * Delay in milliseconds for every posted font, hint and image update; 0 unless init raises it
     * to 500.
     */
    protected int postDelay = 0;

    public InputWithLabelView(final Context context) {
        super(context);
        init(null);
    }

    public InputWithLabelView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public InputWithLabelView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private static final String MANUFACTURER_XIAOMI = "xiaomi";
    /**
     * The delay is set before anything else, and the order of the three calls matters: findViews
     * needs the inflated layout and confViews needs the found views.
     */
    private void init(final AttributeSet attrs) {
        // Compared with Build.MANUFACTURER ignoring case; on a match, every posted update runs 500
        // ms later instead of on the next pass of the message loop.
        if(Build.MANUFACTURER.equalsIgnoreCase(MANUFACTURER_XIAOMI)) {
            postDelay = 500;
        }
        inflate();
        findViews();
        confViews(attrs);
    }

    /**
     * Attaches the layout directly to this view (attachToRoot true), so findViews can look up its
     * children on this.
     */
    protected void inflate() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_input_with_label, this, true);
    }

    /**
     * Protected so that a subclass inflating another layout can bind its own views; the ids looked
     * up here must exist in that layout, because the rest of the class uses these fields directly.
     */
    protected void findViews() {
        mRoot = findViewById(R.id.root);
        mLabelView = (TextView) findViewById(R.id.label);
        mEditText = (CustomEditText) findViewById(R.id.editText);
        mExtraImage = (ImageView) findViewById(R.id.extraImage);
        mErrorView = (TextView) findViewById(R.id.error);
    }

    protected void confViews(final AttributeSet attrs) {
        // Goes through the overridden setOnClickListener, so a tap on either this row or the edit
        // text focuses the field and opens the keyboard; a later external setOnClickListener
        // replaces this behaviour on both.
        setOnClickListener((v) -> {
            mEditText.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(mEditText, 0);
        });
        // Runs on every focus change of the edit text; the selected state of both this view and
        // the edit text follows focus, so state-list drawables can react to it.
        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            mHasFocus = hasFocus;
            setSelected(hasFocus);
            mEditText.setSelected(hasFocus);
            // The caller's callback runs after mHasFocus is updated, so isEditTextFocused already
            // reports the new state inside it.
            if (onEditTextFocusChanged != null) {
                onEditTextFocusChanged.run();
            }
            if (hasFocus) {
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mEditText, 0);
                // Posted after postDelay: non-empty text gets the semi-bold font at font_reg size
                // and empty text gets the regular font at font_reg_small; the hint is removed
                // unless setHintVisibleOnFocus was called.
                mEditText.postDelayed(() -> {
                    if (mEditText.getText().length() != 0) {
                        FontUtils.setTypefaceSemiBold(mEditText);
                        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg));
                    } else {
                        FontUtils.setTypefaceRegular(mEditText);
                        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg_small));
                    }
                    if (!hintVisibleOnFocus) {
                        mEditText.setHint(null);
                    }
                }, postDelay);
                // Gaining focus clears any shown error at once, not after the delay.
                hideError();
            } else {
                // On focus loss the font always goes back to regular at the small size; the hint
                // returns only if the field is empty.
                mEditText.postDelayed(() -> {
                    FontUtils.setTypefaceRegular(mEditText);
                    mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg_small));
                    if (mEditText.getText().length() == 0) {
                        mEditText.setHint(mHint);
                    } else {
                        if (!hintVisibleOnFocus) {
                            mEditText.setHint(null);
                        }
                    }
                }, postDelay);
            }
            // The label is hidden only when all four conditions hold: focus lost, field focusable,
            // text empty and label not forced. For example, leaving an empty focusable field hides
            // it, while any text keeps it shown.
            if (!hasFocus && mFocusable && mEditText.getText().length() == 0 && !mForceShowLabel) {
                mLabelView.setVisibility(View.GONE);
            } else {
                mLabelView.setVisibility(View.VISIBLE);
            }
        });
        // Runs after every edit, including programmatic setText calls.
        mEditText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                // The semi-bold, larger font needs both text and focus, so text set while the
                // field is unfocused stays regular and small.
                if (s.length() != 0 && mHasFocus) {
                    mEditText.postDelayed(() -> {
                        FontUtils.setTypefaceSemiBold(mEditText);
                        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg));
                    }, postDelay);
                } else {
                    mEditText.postDelayed(() -> {
                        FontUtils.setTypefaceRegular(mEditText);
                        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg_small));
                    }, postDelay);
                }
                // Reapplies the remembered extra image visibility after the delay, so the image
                // follows mExtraImageVisible.
                mEditText.postDelayed(() -> setExtraImageVisible(mExtraImageVisible), postDelay);
                // Any edit clears a shown error and restores the normal background.
                hideError();
            }
        });
        // Built from code without attributes, none of the styled settings apply, and
        // mIncludeDivider keeps its default of false.
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.InputWithLabelView, 0, 0);
            // android:text is used as the hint and the label text, not as content; a later
            // android:hint replaces the hint but leaves the label.
            if (a.hasValue(R.styleable.InputWithLabelView_android_text)) {
                mHint = a.getString(R.styleable.InputWithLabelView_android_text);
                mEditText.setHint(a.getString(R.styleable.InputWithLabelView_android_text));
                mLabelView.setText(a.getString(R.styleable.InputWithLabelView_android_text));
            }
            if (a.hasValue(R.styleable.InputWithLabelView_android_textColor)) {
                mEditText.setTextColor(a.getColorStateList(R.styleable.InputWithLabelView_android_textColor));
            }
            if (a.hasValue(R.styleable.InputWithLabelView_android_hint)) {
                mHint = a.getString(R.styleable.InputWithLabelView_android_hint);
                mEditText.setHint(a.getString(R.styleable.InputWithLabelView_android_hint));
            }
            if (a.hasValue(R.styleable.InputWithLabelView_android_inputType)) {
                final int inputType = a.getInt(R.styleable.InputWithLabelView_android_inputType, InputType.TYPE_NULL);
                mEditText.setInputType(inputType);
                // Multi-line input types also get a line spacing multiplier of 1.5.
                if ((inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0) {
                    mEditText.setLineSpacing(0, 1.5f);
                }
            }
            // Also stored in mFocusable, so a non-focusable field keeps its label visible after
            // focus changes.
            if (a.hasValue(R.styleable.InputWithLabelView_android_focusable)) {
                mFocusable = a.getBoolean(R.styleable.InputWithLabelView_android_focusable, true);
                mEditText.setFocusable(mFocusable);
            }
            if (a.hasValue(R.styleable.InputWithLabelView_android_minLines)) {
                mEditText.setMinLines(a.getInt(R.styleable.InputWithLabelView_android_minLines, 1));
            }
            if (a.hasValue(R.styleable.InputWithLabelView_android_gravity)) {
                mEditText.setGravity(a.getInt(R.styleable.InputWithLabelView_android_gravity, Gravity.CENTER_VERTICAL));
            }
            if (a.hasValue(R.styleable.InputWithLabelView_android_drawableLeft)) {
                // android:drawableLeft goes on the label, not the edit text, with offset_6dp
                // padding.
                mLabelView.setCompoundDrawablesWithIntrinsicBounds(a.getResourceId(R.styleable.InputWithLabelView_android_drawableLeft, 0), 0, 0, 0);
                mLabelView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.offset_6dp));
            }
            if (a.hasValue(R.styleable.InputWithLabelView_android_imeOptions)) {
                mEditText.setImeOptions(a.getInt(R.styleable.InputWithLabelView_android_imeOptions, EditorInfo.IME_NULL));
            }
            if (a.hasValue(R.styleable.InputWithLabelView_android_maxLength)) {
                // Goes through setMaxLength, so the other input filters already on the edit text
                // are kept.
                setMaxLength(a.getInt(R.styleable.InputWithLabelView_android_maxLength, 1));
            }
            if (a.hasValue(R.styleable.InputWithLabelView_android_minHeight)) {
                final int minHeight = a.getDimensionPixelSize(R.styleable.InputWithLabelView_android_minHeight, 0);
                mRoot.setMinimumHeight(minHeight);
            }
            // An android:src both sets the image and marks it visible, so later text changes keep
            // showing it.
            if (a.hasValue(R.styleable.InputWithLabelView_android_src)) {
                mExtraImage.setImageDrawable(a.getDrawable(R.styleable.InputWithLabelView_android_src));
                mExtraImageVisible = true;
                mExtraImage.setVisibility(VISIBLE);
            }
            // The divider counts as included when the attribute is absent.
            includeDivider(a.getBoolean(R.styleable.InputWithLabelView_includeDivider, true));
            if (a.hasValue(R.styleable.InputWithLabelView_android_enabled)) {
                final boolean enabled = a.getBoolean(R.styleable.InputWithLabelView_android_enabled, true);
                setEnabled(enabled);
            }
            // Returns the TypedArray to its pool; it must not be read after this.
            a.recycle();
        }
    }

    /**
     * Read by hideError and showError to decide whether to swap the root background.
     */
    private boolean mIncludeDivider;
    /**
     * Turning the divider off strips the root's background and padding; turning it on sets nothing
     * here, so the background comes back only with the next hideError or showError, and the
     * padding is not restored.
     */
    public void includeDivider(final boolean include) {
        mIncludeDivider = include;
        if (!mIncludeDivider) {
            ContextUtils.setBackgroundResource(mRoot, 0);
            mRoot.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Also called from both listeners, so with the divider included the root shows
     * input_background again after focus gain or any edit.
     */
    public void hideError() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        if (mIncludeDivider) {
            ContextUtils.setBackgroundResource(mRoot, R.drawable.input_background);
        }
    }

    /**
     * Shows the message under the field; with the divider included, the root keeps the error line
     * background until hideError runs.
     */
    public void showError(final String error) {
        mErrorView.setText(error);
        mErrorView.setVisibility(View.VISIBLE);
        if (mIncludeDivider) {
            ContextUtils.setBackgroundResource(mRoot, R.drawable.bottom_line_error_background_with_margins);
        }
    }

    /**
     * Same as the String overload, but takes a string resource id.
     */
    public void showError(final int errorResId) {
        mErrorView.setText(errorResId);
        mErrorView.setVisibility(View.VISIBLE);
        if (mIncludeDivider) {
            ContextUtils.setBackgroundResource(mRoot, R.drawable.bottom_line_error_background_with_margins);
        }
    }

    public boolean isErrorVisible() {
        return mErrorView.getVisibility() == VISIBLE;
    }

    /**
     * Trimmed, so callers never see leading or trailing spaces; for example, "  ab " gives "ab".
     */
    public String getText() {
        return mEditText.getText().toString().trim();
    }

    /**
     * Non-empty text shows the label; empty text hides it only for a non-focusable field, and a
     * focusable field's label stays as the focus listener last set it.
     */
    public void setText(final String text) {
        mEditText.setText(text);
        if (!StringJavaUtils.isNullOrEmpty(text)) {
            mLabelView.setVisibility(VISIBLE);
        } else {
            if (!mFocusable) {
                mLabelView.setVisibility(GONE);
            }
        }
    }

    /**
     * Unlike the String overload, empty text never hides the label.
     */
    public void setText(final SpannableString spannableText) {
        mEditText.setText(spannableText);
        if (!StringJavaUtils.isNullOrEmpty(spannableText.toString())) {
            mLabelView.setVisibility(VISIBLE);
        }
    }

    /**
     * Changes the hint, the label text and the stored mHint together, so focus loss restores this
     * hint.
     */
    public void setHint(final String hint) {
        mHint = hint;
        mEditText.setHint(mHint);
        mLabelView.setText(mHint);
    }

    public void setLabel(final String label) {
        mLabelView.setText(label);
    }

    /**
     * Sets mForceShowLabel for good; nothing in this class clears it.
     */
    public void forceShowLabel(final String label) {
        mLabelView.setText(label);
        mLabelView.setVisibility(View.VISIBLE);
        mForceShowLabel = true;
    }

    public void setInputType(final int inputType) {
        mEditText.setInputType(inputType);
    }

    public void setOnEditorActionListener(final TextView.OnEditorActionListener listener) {
        mEditText.setOnEditorActionListener(listener);
    }

    public boolean setFocus() {
        return mEditText.requestFocus();
    }

    /**
     * Clears focus only on the edit text, which fires the focus listener with hasFocus false.
     */
    @Override
    public void clearFocus() {
        mEditText.clearFocus();
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        super.setOnClickListener(listener);
        mEditText.setOnClickListener(listener);
    }

    /**
     * Keeps mFocusable in step, so the label-hiding rule also follows changes made at runtime.
     */
    @Override
    public void setFocusable(final boolean focusable) {
        super.setFocusable(focusable);
        mEditText.setFocusable(focusable);
        mEditText.setFocusableInTouchMode(focusable);
        mFocusable = focusable;
    }

    /**
     * Disabling also makes the edit text non-focusable, but mFocusable is left unchanged, so the
     * label rule still treats the field as focusable.
     */
    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        mRoot.setEnabled(enabled);
        mEditText.setFocusable(enabled);
        mEditText.setFocusableInTouchMode(enabled);
        mExtraImage.setEnabled(enabled);
    }

    public void addTextChangedListener(final TextWatcher textWatcher) {
        mEditText.addTextChangedListener(textWatcher);
    }

    public void removeTextChangedListener(final TextWatcher textWatcher) {
        mEditText.removeTextChangedListener(textWatcher);
    }

    public void setExtraImage(final int resourceId) {
        mExtraImage.setImageResource(resourceId);
    }

    private boolean mExtraImageVisible;
    /**
     * The flag is remembered because every text change reapplies it after postDelay.
     */
    public void setExtraImageVisible(final boolean visible) {
        mExtraImageVisible = visible;
        if (visible) {
            mExtraImage.setVisibility(VISIBLE);
        } else {
            mExtraImage.setVisibility(GONE);
        }
    }

    public void setOnExtraButtonClickListener(final OnClickListener listener) {
        mExtraImage.setOnClickListener(listener);
    }

    public void hideLabel() {
        mLabelView.setVisibility(View.GONE);
    }

    /**
     * Replaces any existing LengthFilter instead of adding a second one; for example, filters
     * [AllCaps, LengthFilter(10)] with maxLength 5 become [AllCaps, LengthFilter(5)].
     */
    public void setMaxLength(final int maxLength) {
        if (mEditText.getFilters() != null) {
            // calculate new size to the array
            int filterSize = 0;
            // The first pass counts the filters that are not LengthFilters, and one extra slot
            // then holds the new limit.
            for (int i = 0; i < mEditText.getFilters().length; i++) {
                if (!(mEditText.getFilters()[i] instanceof InputFilter.LengthFilter)) {
                    filterSize++;
                }
            }
            filterSize++;
            InputFilter[] newFilters = new InputFilter[filterSize];
            // copy every filter that is not a LengthFilter
            int counter = 0;
            // The second pass copies the kept filters in their order, so afterwards counter is the
            // index of the last free slot.
            for (int i = 0; i < mEditText.getFilters().length; i++) {
                if (!(mEditText.getFilters()[i] instanceof InputFilter.LengthFilter)) {
                    newFilters[counter] = mEditText.getFilters()[i];
                    counter++;
                }
            }
            // add new max length filter
            newFilters[counter] = new InputFilter.LengthFilter(maxLength);
            mEditText.setFilters(newFilters);
        }
    }

    /**
     * Also forces single-line plain text input, replacing any input type set from XML.
     */
    protected void setImeOptionNext() {
        mEditText.setMaxLines(1);
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }

    protected void setImeOptionDone() {
        mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public void setSelection(final int selection) {
        mEditText.setSelection(selection);
    }

    /**
     * Parses the HTML and keeps only its text and link ranges: each URLSpan becomes a
     * ClickableSpan with the same range and flags, and every other span is dropped.
     */
    public void setSpannableText(final String htmlText) {
        final Spanned parsedHtml = ContextUtils.fromHtml(htmlText);
        // LinkMovementMethod is what routes taps on the clickable spans to their onClick.
        mEditText.setMovementMethod(LinkMovementMethod.getInstance());
        // Built from the plain string, so styling spans from the HTML are not carried over.
        final SpannableString spannableString = new SpannableString(parsedHtml.toString());
        final int spannedLength = parsedHtml.length();
        final Object[] spanObjects = parsedHtml.getSpans(0, spannedLength, Object.class);
        for (final Object finalSpan : spanObjects) {
            final int start = parsedHtml.getSpanStart(finalSpan);
            final int end = parsedHtml.getSpanEnd(finalSpan);
            final int flags = parsedHtml.getSpanFlags(finalSpan);
            if (finalSpan instanceof URLSpan) {
                ClickableSpan clickable = new ClickableSpan() {
                    @Override
                    public void onClick(final View view) {
                        // Taps do nothing until a listener is set; the listener receives this view
                        // and the link's URL, not the link text.
                        if (mOnSpanClickedListener != null) {
                            mOnSpanClickedListener.onSpanClicked(InputWithLabelView.this, ((URLSpan) finalSpan).getURL());
                        }
                    }
                };
                spannableString.setSpan(clickable, start, end, flags);
            }
        }
        // Uses the SpannableString overload, so the label is shown for non-empty text and is never
        // hidden.
        setText(spannableString);
    }

    /**
     * Once setHintVisibleOnFocus sets it, it stays true; the hint then stays while the field is
     * focused, and also when it is unfocused with text.
     */
    private boolean hintVisibleOnFocus = false;

    public void setHintVisibleOnFocus() {
        hintVisibleOnFocus = true;
    }

    public int getSelectionStart() {
        return mEditText.getSelectionStart();
    }

    private Runnable onEditTextFocusChanged;

    public void setOnEditTextFocusChanged(final Runnable onEditTextFocusChanged) {
        this.onEditTextFocusChanged = onEditTextFocusChanged;
    }

    /**
     * Returns the tracked flag instead of asking the edit text, so it reflects the last focus
     * callback.
     */
    public boolean isEditTextFocused() {
        return mHasFocus;
    }

    //----------------------------------------------------
    // SPAN CLICKED
    //----------------------------------------------------

    private OnSpanClickedListener mOnSpanClickedListener;

    /**
     * Receives clicks on the links set through setSpannableText.
     */
    public interface OnSpanClickedListener {
        void onSpanClicked(View view, String spanText);
    }

    public void setOnSpanClickedListener(final OnSpanClickedListener onSpanClickedListener) {
        mOnSpanClickedListener = onSpanClickedListener;
    }

    //--------------------------------------
    // ASSIGN
    //--------------------------------------

    public static class Params {
        /**
         * Visibility defaults to true, but the one-argument constructor overrides it from the
         * text.
         */
        private boolean isVisible = true;
        private String text;
        private String errorText = null;
        private String label = null;
        /**
         * Optional fields left null keep the view's current setting in assign.
         */
        private Integer imeOption = null;
        private Integer selection = null;

        /**
         * Visible exactly when the text is non-empty; for example, null or "" gives a hidden
         * field.
         */
        public Params(String text) {
            this.text = text;
            isVisible = !StringJavaUtils.isNullOrEmpty(text);
        }

        public Params(String text, boolean isVisible) {
            this.text = text;
            this.isVisible = isVisible;
        }

        public void setVisible(boolean isVisible) {
            this.isVisible = isVisible;
        }

        public boolean isVisible() {
            return isVisible;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getErrorText() {
            return errorText;
        }

        public void setErrorText(String errorText) {
            this.errorText = errorText;
        }

        /**
         * Null when hidden, so a hidden field gives no value.
         */
        public String getTextIfVisible() {
            return isVisible ? text : null;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public Integer getImeOption() {
            return imeOption;
        }

        public void setImeOption(Integer imeOption) {
            this.imeOption = imeOption;
        }

        public Integer getSelection() {
            return selection;
        }

        public void setSelection(Integer selection) {
            this.selection = selection;
        }
    }

    public void assign(Params params) {
        // When hidden, none of the other params fields are applied.
        // hasFocus is true when this view or a descendant holds focus. It is read before hiding,
        // because hiding clears focus.
        final boolean hadFocus = hasFocus();
        setVisibility(params.isVisible ? VISIBLE : GONE);
        if (!params.isVisible) {
            if (hadFocus) {
                ViewUtils.hideSoftKeyboard(this);
            }
        } else {
            // Both sides are trimmed, so differences only in surrounding whitespace neither
            // rewrite the text nor move the cursor; for example, "ab" in the view and " ab" in
            // params count as equal.
            if (!getText().equals(StringJavaUtils.getNotNull(params.text).trim())) {
                setText(params.text);
                // The cursor moves to the end only when the text was replaced.
                setSelection(mEditText.length());
            }
            // An empty or absent error only skips showError; an error already on screen stays
            // until hideError runs.
            String error = params.errorText != null ? params.errorText : "";
            if (!StringJavaUtils.isNullOrEmpty(error)) {
                showError(error);
            }
            if (params.label != null) {
                setLabel(params.label);
            }
            if (params.imeOption != null) {
                mEditText.setImeOptions(params.imeOption);
            }
            if (params.selection != null) {
                // Applied last, so an explicit selection overrides the cursor placed at the end of
                // the text above.
                mEditText.setSelection(params.selection);
            }
        }
    }
}
