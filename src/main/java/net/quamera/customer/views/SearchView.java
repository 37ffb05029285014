/*
 * Search bar that switches between a compact placeholder look and an expanded search state, and
 * reports typing, submit, focus and back presses to one SearchListener. A click on the bar or the
 * input moves it into search state and opens the keyboard. Typing is debounced through a
 * QuameraHandler, so onSearch(text, false) fires only after the last change, while the keyboard
 * search action fires onSearch(text, true) at once. Click handling does nothing until
 * setSearchListener has supplied a listener.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quamera.common.base.utils.QuameraHandler;
import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.basic.android.utils.ui.ViewUtils;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.utils.FontUtils;

public class SearchView extends LinearLayout {

    // ==================== Constants ====================
    private final int DELAY_TIME = 500;


    // ==================== Data ====================
    private boolean searchState;
    private SearchListener mSearchListener;
    /**
     * Holds the pending debounced onSearch; afterTextChanged clears it before posting a new one.
     */
    private QuameraHandler mHandler;


    // ==================== UI ====================
    private View mRoot;
    private View mBackIcon;
    private CustomEditText mInputView;
    private View mClearIcon;


    // ==================== Constructors ====================
    public SearchView(Context context) {
        super(context);
        init(null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    // ==================== Initialization ====================
    private void init(AttributeSet attrs) {
        // Inflation must come first because findViews looks up the children, and confViews needs
        // those children to apply attributes and listeners.
        LayoutInflater.from(getContext()).inflate(R.layout.view_search, this, true);

        initData();
        findViews();
        confViews(attrs);
    }

    private void initData() {
        mHandler = new QuameraHandler();
    }

    private void findViews() {
        mRoot = findViewById(R.id.root);
        mBackIcon = findViewById(R.id.backIcon);
        mInputView = findViewById(R.id.searchInput);
        mClearIcon = findViewById(R.id.searchClearIcon);
    }

    private void confViews(AttributeSet attrs) {
        // attributes
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SearchView, 0, 0);

        // The background attribute goes through the overridden setBackgroundResource, so it lands
        // on mRoot rather than on this view.
        if (a.hasValue(R.styleable.SearchView_android_hint)) {
            mInputView.setHint(a.getString(R.styleable.SearchView_android_hint));
        }
        if (a.hasValue(R.styleable.SearchView_android_background)) {
            setBackgroundResource(a.getResourceId(R.styleable.SearchView_android_background, 0));
        }

        // When searchState is true in XML the bar starts expanded; otherwise the layout's own look
        // is kept.
        final boolean searchStateReady = a.getBoolean(R.styleable.SearchView_searchState, false);
        if (searchStateReady) {
            confForSearch();
        }

        a.recycle();

        // listeners
        mClearIcon.setOnClickListener(mOnClickListener);
        mBackIcon.setOnClickListener(mOnClickListener);
        mInputView.addTextChangedListener(mTextWatcher);
        mInputView.setOnEditorActionListener(mOnEditorActionListener);
        // One click listener serves the back icon, the clear icon, this view and the input;
        // onClick tells them apart by id, and anything other than back or clear is treated as a
        // request to search.
        setOnClickListener(mOnClickListener);
        mInputView.setOnClickListener(mOnClickListener);
        // Only focus gain is reported, and only when a listener is set.
        mInputView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && mSearchListener != null) {
                mSearchListener.onFocusGained();
            }
        });
    }


    // ==================== Listeners ====================
    private TextWatcher mTextWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Empty text hides the clear icon with INVISIBLE, which keeps its space, and uses the
            // regular typeface; any text shows the icon and switches to semi-bold.
            if (StringJavaUtils.isNullOrEmpty(mInputView.getText().toString())) {
                mClearIcon.setVisibility(View.INVISIBLE);
                FontUtils.setTypefaceRegular(mInputView);
            } else {
                mClearIcon.setVisibility(View.VISIBLE);
                FontUtils.setTypefaceSemiBold(mInputView);
            }

            if (mSearchListener != null) {
                // Cancels whatever the handler still has pending, so during quick typing only the
                // last change reaches onSearch. The text is read and trimmed when the delayed
                // action runs after DELAY_TIME, not when it is posted.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayedAction(DELAY_TIME, () -> mSearchListener.onSearch(mInputView.getText().toString().trim(), false));
            }
        }
    };

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard search action is consumed. It searches at once with forced set to
            // true, hides the keyboard and drops focus. A debounced call posted earlier is not
            // cancelled here.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (mSearchListener != null) {
                    mSearchListener.onSearch(mInputView.getText().toString().trim(), true);
                }
                ViewUtils.hideSoftKeyboard(mInputView);
                mInputView.clearFocus();
                return true;
            }
            return false;
        }
    };

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mSearchListener != null) {

                if (v.getId() == mBackIcon.getId()) {
                    // The placeholder reset clears the text before onBack is called; that clearing
                    // passes through the text watcher and posts a debounced onSearch with empty
                    // text.
                    confForPlaceholder();
                    mSearchListener.onBack();
                } else if (v.getId() == mClearIcon.getId()) {
                    // Clearing works like typing: the watcher hides the clear icon and schedules a
                    // debounced onSearch with empty text.
                    mInputView.setText("");
                } else {
                    // The layout is rebuilt only on the first click out of placeholder state;
                    // later clicks just refocus and reopen the keyboard.
                    if (!searchState) {
                        confForSearch();
                    }
                    mInputView.requestFocus();
                    ViewUtils.showSoftKeyboard(getContext(), mInputView);
                }
            }
        }
    };


    // ==================== Supporting ====================
    @Override
    public void setBackgroundResource(int resid) {
        // Sends every background resource to mRoot, including the one from the XML attributes.
        ContextUtils.setBackgroundResource(mRoot, resid);
    }

    /**
     * Order matters: clearFocusFromSearchView ends by making the input focusable again, so the two
     * lines at the end that turn focusability off must follow it.
     */
    public void confForPlaceholder() {
        searchState = false;
        clearFocusFromSearchView();
        mInputView.setText("");
        ContextUtils.setBackgroundResource(mInputView, R.drawable.round_corners_light_gray_background);
        mInputView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_small_gray, 0, 0, 0);
        mInputView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.height_32dp);
        mRoot.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_24dp), getResources().getDimensionPixelSize(R.dimen.offset_16dp),
                getResources().getDimensionPixelSize(R.dimen.offset_24dp), getResources().getDimensionPixelSize(R.dimen.offset_16dp));
        mBackIcon.setVisibility(GONE);
        mClearIcon.setVisibility(GONE);
        mInputView.setFocusable(false);
        mInputView.setFocusableInTouchMode(false);
    }

    /**
     * Removes the input's background and search icon, sets its height to height_64dp and narrows
     * the root padding; searchState makes later clicks skip this.
     */
    private void confForSearch() {
        searchState = true;
        ContextUtils.setBackgroundResource(mInputView, 0);
        mInputView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mInputView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.height_64dp);
        mRoot.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_12dp), 0,
                getResources().getDimensionPixelSize(R.dimen.offset_12dp), 0);
        mBackIcon.setVisibility(VISIBLE);
        mInputView.setFocusable(true);
        mInputView.setFocusableInTouchMode(true);
    }

    public void setSearchListener(SearchListener searchListener) {
        mSearchListener = searchListener;
    }

    public void setSearchText(String text) {
        mInputView.setText(text);
    }

    /**
     * Detaches the watcher around setText, so no debounced search is posted, then sets the clear
     * icon by hand; the typeface keeps whatever the previous text set.
     */
    public void setSearchTextWithoutNotify(String text) {
        mInputView.removeTextChangedListener(mTextWatcher);
        mInputView.setText(text);
        mClearIcon.setVisibility(StringJavaUtils.isNullOrEmpty(mInputView.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        mInputView.addTextChangedListener(mTextWatcher);
    }

    public int getSearchSelection() {
        return mInputView.getSelectionEnd();
    }

    public void setSearchSelection(int index) {
        mInputView.setSelection(index);
    }

    public void setHintText(int stringId) {
        mInputView.setHint(getContext().getString(stringId));
    }

    public String getText() {
        return mInputView.getText().toString().trim();
    }

    /**
     * Re-enabling restores focusable but leaves focusableInTouchMode as it was.
     */
    public void disableView(boolean disable) {
        if (disable) {
            mBackIcon.setEnabled(false);
            mInputView.setFocusable(false);
            mClearIcon.setEnabled(false);
        } else {
            mBackIcon.setEnabled(true);
            mInputView.setFocusable(true);
            mClearIcon.setEnabled(true);
        }
    }

    /**
     * The input is made unfocusable before clearFocus so focus cannot settle back on it, then
     * focusability is restored for later clicks.
     */
    public void clearFocusFromSearchView() {
        mInputView.setFocusable(false);
        mInputView.setFocusableInTouchMode(false);
        ViewUtils.hideSoftKeyboard(mInputView);
        mInputView.clearFocus();
        mInputView.setFocusable(true);
        mInputView.setFocusableInTouchMode(true);
    }

    public boolean isInSearchState() {
        return searchState;
    }

    public CustomEditText getInputView() {
        return mInputView;
    }


    // ==================== Interfaces ====================
    public interface SearchListener {
        /**
         * forced is true for the keyboard search action and false for the debounced call from
         * typing or clearing.
         */
        void onSearch(String text, boolean forced);

        void onFocusGained();

        void onBack();
    }

}
