/*
 * Shows a hint dialog with an optional title, top and bottom images and HTML hint text, all read
 * from the launching intent. Tapping the background or the OK button closes it. When the search
 * extra is set, a search button finds occurrences of the typed text in the hint and steps through
 * them on each tap. The click listener and a global layout listener share fields to do this. The
 * click listener picks the match and shows the text only up to it, so its height can be measured.
 * The layout listener then highlights the match in the full text and scrolls to it on the next
 * layout pass.
 */
package net.quamera.customer.activities.dialogs;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;

import net.quamera.common.base.utils.extensions.SerializableUtils;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.databinding.DialogHintBinding;
import net.quamera.customer.lib.utils.StringJavaUtils;

/**
 * Hint dialog whose text search relies on measuring a truncated copy of the hint to find where a
 * match sits vertically.
 */
@kotlin.Deprecated(message = "Use HintDialogActivity instead")
public class OldHintDialogActivity extends BaseActivity {

    private Integer bottomImageResId;
    private Integer topImageResId;
    private boolean searchVisible;
    private String title;
    private CharSequence hint;
    private DialogHintBinding binding;
    /**
     * Character offset in the hint of the match chosen by the last search tap.
     */
    private int mSearchIndex;
    private String mSearch;
    /**
     * Set by the search click and cleared by the next layout pass, which then measures and
     * highlights the match.
     */
    private boolean mWaitingForRefreshAndMeasure;
    /**
     * Scroll offset captured before the hint text is swapped, so the view can stay put if the
     * match is already visible.
     */
    private int mPreviousScrollPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_hint, null, false);
        setContentView(binding.getRoot());
        initData();
        confViews();
    }

    private void initData() {
        title = getIntent().getStringExtra("title");
        // Stored as a CharSequence so spans from the HTML are kept; search runs on its plain
        // string form.
        hint = ContextUtils.fromHtml(getIntent().getStringExtra("hint"));
        bottomImageResId = (Integer) SerializableUtils.getIntentSerializable(getIntent(), "bottom_image");
        topImageResId = (Integer) SerializableUtils.getIntentSerializable(getIntent(), "top_image");
        searchVisible = getIntent().getBooleanExtra("search", false);
    }

    private void confViews() {
        binding.root.setOnClickListener(v -> onBackPressedAction());
        binding.ok.setOnClickListener(v -> onBackPressedAction());

        if (!StringJavaUtils.isNullOrEmpty(title))
            binding.title.setText(title);
        else
            binding.title.setVisibility(View.GONE);

        binding.hint.setText(hint);

        if (bottomImageResId != null) {
            binding.bottomImage.setImageResource(bottomImageResId);
            binding.bottomImage.setVisibility(View.VISIBLE);
        } else
            binding.bottomImage.setVisibility(View.GONE);

        if (topImageResId != null) {
            binding.topImage.setImageResource(topImageResId);
            binding.topImage.setVisibility(View.VISIBLE);
        } else
            binding.topImage.setVisibility(View.GONE);

        if (searchVisible) {
            binding.searchLayout.setVisibility(View.VISIBLE);
            binding.searchView.setOnClickListener(mOnSearchClickListener);
            binding.hint.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
    }

    private View.OnClickListener mOnSearchClickListener = new View.OnClickListener() {
        int counter, current;
        String lastSearch = "";

        @Override
        public void onClick(View v) {
            Log.d("Hint", "mScrollView = null" + (binding.scrollView == null));
            mPreviousScrollPosition = binding.scrollView.getScrollY();
            mSearch = binding.searchEditText.getText().toString();
            // With an empty hint or query, the button is reset to its label and nothing is
            // searched.
            if (StringJavaUtils.isNullOrEmpty(hint.toString()) || StringJavaUtils.isNullOrEmpty(mSearch)) {
                binding.searchView.setText(R.string.connection_log_resp_search);
                return;
            }

            // A new query restarts at the first match; repeating the same query advances to the
            // next match.
            if (!mSearch.equals(lastSearch)) {
                lastSearch = mSearch;
                current = 0;
            }
            counter = 0;
            String tmp = hint.toString();
            mSearchIndex = 0;
            // Counts non-overlapping matches, cutting the string after each one. Example: hint
            // "abcab", query "ab", current 0 gives mSearchIndex 0 and counter 2. On the next tap,
            // current 1 gives offset 5 - 3 + 1 = 3. A query "aa" in "aaa" counts once.
            while (tmp.contains(mSearch)) {
                if (counter == current)
                    mSearchIndex = hint.length() - tmp.length() + tmp.indexOf(mSearch);
                counter++;
                tmp = tmp.substring(tmp.indexOf(mSearch) + mSearch.length());
            }
            if (counter == 0) {
                binding.searchView.setText("0");
                binding.hint.setText(hint);
                return;
            }
            binding.searchView.setText((current + 1) + " / " + counter);
            mWaitingForRefreshAndMeasure = true;
            // Wraps to the first match after the last, so tapping cycles through all matches.
            current = (current + 1) % counter;

            // Only the text before the match is shown, so the layout pass measures its height as
            // the match's vertical position.
            binding.hint.setText(hint.subSequence(0, mSearchIndex));
        }
    };

    /**
     * Runs on each layout of the hint view; scrolling is deferred one pass until the full
     * highlighted text has been laid out.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        boolean scrollWhenReady;
        int searchedTextPosition;

        @Override
        public void onGlobalLayout() {
            if (scrollWhenReady) {
                scrollWhenReady = false;
                // If the match lies above the old scroll position or below the visible window, the
                // match line is scrolled to the bottom edge; otherwise the old position is
                // restored.
                if (mPreviousScrollPosition > searchedTextPosition
                        || mPreviousScrollPosition < (0 - binding.scrollView.getHeight() + searchedTextPosition))
                    binding.scrollView.smoothScrollTo(0, 0 - binding.scrollView.getHeight() + searchedTextPosition);
                else
                    binding.scrollView.smoothScrollTo(0, mPreviousScrollPosition);
            }
            if (mWaitingForRefreshAndMeasure) {
                scrollWhenReady = true;
                // Height of the truncated text, taken before the full text replaces it.
                searchedTextPosition = binding.hint.getHeight();
                mWaitingForRefreshAndMeasure = false;
                // Rebuilt from the full hint on every search, so only the current match is
                // highlighted.
                SpannableStringBuilder highlighted = new SpannableStringBuilder(hint);
                int searchEnd = mSearchIndex + mSearch.length();
                highlighted.setSpan(new StyleSpan(Typeface.BOLD), mSearchIndex, searchEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                highlighted.setSpan(new ForegroundColorSpan(Color.parseColor("#F5B800")), mSearchIndex,
                        searchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.hint.setText(highlighted);
            }
        }
    };
}
