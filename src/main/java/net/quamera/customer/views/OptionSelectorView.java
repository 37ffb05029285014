/*
 * Shows up to four option labels in fixed slots of an inflated layout and keeps one of them
 * selected, marked by the selected state and a bold typeface. The options come from XML attributes
 * in init: either a count of blank slots whose labels are filled in later with setOptionLabel, or
 * up to four label attributes. Each slot that is shown is added to mOptions in position order and
 * tagged with its position, so the list index, the tag and the position reported to the listener
 * match. A tap clears every option, selects the tapped one and reports its position; the public
 * select methods do the same by index, with or without the callback.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewOptionSelectorBinding;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.utils.FontUtils;

public class OptionSelectorView extends RelativeLayout {

    /**
     * Holds the shown option views in position order. Every public method indexes into it, so a
     * position must be below its size. It stays empty when no attributes are given, as with the
     * code-only constructor.
     */
    private List<TextView> mOptions;

    private OptionSelectorListener mOptionSelectorListener;

    private ViewOptionSelectorBinding binding;

    private boolean mLarge;

    private int mMaxLines;

    public OptionSelectorView(Context context) {
        super(context);
        init(null);
    }

    public OptionSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OptionSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.view_option_selector, this, true);

        mOptions = new ArrayList<>();

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.OptionSelectorView);

            mLarge = a.getBoolean(R.styleable.OptionSelectorView_large, false);
            // This must be read before the options are built below, because showOption applies
            // mMaxLines to each slot. It defaults to 1, which also makes each option single-line.
            mMaxLines = a.getInt(R.styleable.OptionSelectorView_android_maxLines, 1);

            // A positive count takes precedence over the label attributes and shows that many
            // slots with null text, to be labelled later through setOptionLabel.
            int optionsCount = a.getInt(R.styleable.OptionSelectorView_optionsCount, -1);
            if (optionsCount > 0) {
                for (int i = 0; i < optionsCount; i++) {
                    showOption(i, optionsCount, null, mLarge);
                }
            }
            else {
                // Null or empty label attributes are skipped, so the positions close up: with only
                // firstOption and thirdOption set, the third label becomes position 1 in a
                // two-option layout.
                List<String> options = new ArrayList<>();

                String optionLabel = a.getString(R.styleable.OptionSelectorView_firstOption);
                if (!StringJavaUtils.isNullOrEmpty(optionLabel)) {
                    options.add(optionLabel);
                }

                optionLabel = a.getString(R.styleable.OptionSelectorView_secondOption);
                if (!StringJavaUtils.isNullOrEmpty(optionLabel)) {
                    options.add(optionLabel);
                }

                optionLabel = a.getString(R.styleable.OptionSelectorView_thirdOption);
                if (!StringJavaUtils.isNullOrEmpty(optionLabel)) {
                    options.add(optionLabel);
                }

                optionLabel = a.getString(R.styleable.OptionSelectorView_fourthOption);
                if (!StringJavaUtils.isNullOrEmpty(optionLabel)) {
                    options.add(optionLabel);
                }

                for (int i = 0; i < options.size(); i++) {
                    showOption(i, options.size(), options.get(i), mLarge);
                }
            }

            // The container's layout params are cast to MarginLayoutParams, so this relies on the
            // layout giving the container margin-aware params.
            if (a.getBoolean(R.styleable.OptionSelectorView_noMargins, false)) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.containerLayout.getLayoutParams();
                params.setMargins(0,0, 0, 0);
                binding.containerLayout.setLayoutParams(params);
            }

            a.recycle();
        }

        // The first option starts selected without calling the listener, which cannot have been
        // set yet during construction.
        if (mOptions.size() > 0) {
            selectOptionWithoutNotify(0);
        }
    }

    /**
     * The last position is mapped to the fourth slot before the middle cases are checked, so the
     * outer slots are used first. Two options fill the first and fourth slots, three fill the
     * first, second and fourth, and four fill all slots in order.
     */
    private void showOption(int position, int allOptions, String optionLabel, boolean large) {
        // Find TextView.
        TextView optionView;
        if (position == 0) {
            optionView = binding.firstOption;
        }
        else if (position == allOptions - 1) {
            optionView = binding.fourthOption;
        }
        else if (position == 1) {
            optionView = binding.secondOption;
        }
        else {
            optionView = binding.thirdOption;
        }

        // Conf. TextView.
        if (large) {
            // The large flag picks the bigger dimension. Both values are already in pixels, hence
            // COMPLEX_UNIT_PX.
            optionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg_small));
        }
        else {
            optionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_small));
        }
        optionView.setText(optionLabel);
        // The tag carries the position that selectOption reports to the listener.
        optionView.setTag(position);
        optionView.setMaxLines(mMaxLines);
        // Single-line mode is used only when one line is allowed; otherwise the text wraps up to
        // mMaxLines.
        optionView.setSingleLine(mMaxLines == 1);
        // A tap clears every option first so that only the tapped one ends up selected, then
        // notifies.
        optionView.setOnClickListener(v -> {
            unselectAll();
            if (optionView instanceof TextView) {
                selectOption(optionView, true);
            }
        });

        // Only slots that receive an option are made visible here.
        optionView.setVisibility(View.VISIBLE);

        // Add to list.
        mOptions.add(optionView);
    }

    /**
     * Resets each option to unselected with a regular typeface; the select methods call this first
     * to keep a single selection.
     */
    private void unselectAll() {
        for (TextView optionView : mOptions) {
            optionView.setSelected(false);
            FontUtils.setTypefaceRegular(optionView);
        }
    }

    /**
     * The callback fires only when notify is true, a listener is set and the tag is an Integer
     * position; the visual selection happens either way.
     */
    private void selectOption(TextView view, boolean notify) {
        view.setSelected(true);
        FontUtils.setTypefaceBold(view);
        if (view.getTag() != null && view.getTag() instanceof Integer) {
            int position = (int) view.getTag();
            if (notify && mOptionSelectorListener != null) {
                mOptionSelectorListener.onOptionSelected(position);
            }
        }
    }

    public void setOptionSelectorListener(OptionSelectorListener listener) {
        mOptionSelectorListener = listener;
    }

    public void setOptionLabel(int position, String text) {
        mOptions.get(position).setText(text);
    }

    /**
     * Hiding an option leaves it in mOptions, so positions and selection by index stay the same.
     */
    public void setOptionsVisibility(int position, int visibility) {
        mOptions.get(position).setVisibility(visibility);
    }

    /**
     * Used for changes made in code that should not reach the listener, such as the initial
     * selection.
     */
    public void selectOptionWithoutNotify(int position) {
        unselectAll();
        selectOption(mOptions.get(position), false);
    }

    public void selectOptionWithNotify(int position) {
        unselectAll();
        selectOption(mOptions.get(position), true);
    }

    // >>> [START] listener ------------------------------------------------------------------------

    public interface OptionSelectorListener {

        void onOptionSelected(int position);
    }

    // >>> [END] listener --------------------------------------------------------------------------

}
