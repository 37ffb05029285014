/*
 * Builds a header bar from a data-bound layout made of a title text, a back image and a root view
 * whose minimum height sets the bar's size. init inflates the layout, forwards back taps to the
 * optional Listener, and applies XML attributes through the same public setters that callers use
 * later. setSmall switches between two size presets. applyWindowInsetTop then grows the root by a
 * top inset while keeping the height of the active preset, so it depends on the small flag that
 * setSmall stored earlier.
 */
package net.quamera.customer.views.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.databinding.ViewSimpleTextHeaderBinding;
import net.quamera.customer.utils.DebugPanelTrigger;

public class SimpleTextHeaderView extends LinearLayout {

	private Listener listener;
	/**
	 * Holds the inflated views and is set in init, so every method below relies on init having
	 * run.
	 */
	private ViewSimpleTextHeaderBinding binding;
	/**
	 * Base header height, read once in init. applyWindowInsetTop adds the inset to this value, or
	 * to the 48dp height in small mode.
	 */
	private int minHeight;
	/**
	 * True after setSmall(true); applyWindowInsetTop reads it to choose the 48dp base height.
	 */
	private boolean small;

	public SimpleTextHeaderView(Context context) {
		super(context);
		init(null);
	}

	public SimpleTextHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public SimpleTextHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	/**
	 * Runs from every constructor; attrs is null only for the code-only constructor, which then
	 * keeps the default, non-small look.
	 */
	private void init(AttributeSet attrs) {
		minHeight = getResources().getDimensionPixelOffset(R.dimen.header_view_height);
		binding = DataBindingUtil.inflate(
				LayoutInflater.from(getContext()), R.layout.view_simple_text_header, this, true);
		// Starts at the full-size height; a small attribute later replaces this through setSmall.
		binding.root.setMinimumHeight(minHeight);
		binding.root.setOnTouchListener(new DebugPanelTrigger(getContext()));
		// Back taps are dropped while no listener is set.
		binding.back.setOnClickListener((view) -> {
			if(listener != null) {
				listener.onBackClicked();
			}
		});

		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SimpleTextHeaderView, 0, 0);

			if (a.hasValue(R.styleable.SimpleTextHeaderView_android_text)) {
				binding.title.setText(a.getString(R.styleable.SimpleTextHeaderView_android_text));
			}
			if (a.hasValue(R.styleable.SimpleTextHeaderView_android_textColor)) {
				binding.title.setTextColor(a.getColor(R.styleable.SimpleTextHeaderView_android_textColor, 0));
			}
			// Applied only when the attribute is present, so the small field stays false
			// otherwise.
			if (a.hasValue(R.styleable.SimpleTextHeaderView_small)) {
				final boolean small = a.getBoolean(R.styleable.SimpleTextHeaderView_small, false);
				setSmall(small);
			}
			if (a.hasValue(R.styleable.SimpleTextHeaderView_android_singleLine)) {
				final boolean singleLine = a.getBoolean(R.styleable.SimpleTextHeaderView_android_singleLine, true);
				setSingleLine(singleLine);
			}
			if (a.hasValue(R.styleable.SimpleTextHeaderView_android_background)) {
				ContextUtils.setBackgroundResource(binding.root, a.getResourceId(R.styleable.SimpleTextHeaderView_android_background, 0));
			}
			if (a.hasValue(R.styleable.SimpleTextHeaderView_leftImage)) {
				setLeftImage(a.getResourceId(R.styleable.SimpleTextHeaderView_leftImage, 0));
			}
			// Returns the TypedArray once all attributes are read; none may be read after this.
			a.recycle();
		}
	}

	/**
	 * Chooses between two presets for title text size, root minimum height, back-image padding and
	 * top margins. Small uses the regular font, a 48dp height, 12dp vertical back padding and a
	 * title top margin of 12dp + 2dp = 14dp. Otherwise it uses the extra-large font, the base
	 * header height, 16dp padding on all sides and a 16dp title margin.
	 */
	public void setSmall(boolean small){
		this.small = small;
		// Both params objects are changed in place, and the cast assumes the layout gives these
		// children margin-aware params.
		ViewGroup.MarginLayoutParams layoutParamsTitle = (ViewGroup.MarginLayoutParams) binding.title.getLayoutParams();
		ViewGroup.MarginLayoutParams layoutParamsBack = (ViewGroup.MarginLayoutParams) binding.back.getLayoutParams();

		if(small) {
			// Uses COMPLEX_UNIT_PX because the dimension is already resolved to pixels; passing it
			// as sp would scale it a second time.
			binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg));
			binding.root.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.height_48dp));
			binding.back.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_16dp), getResources().getDimensionPixelSize(R.dimen.offset_12dp), getResources().getDimensionPixelSize(R.dimen.offset_16dp), getResources().getDimensionPixelSize(R.dimen.offset_12dp));

			layoutParamsTitle.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_12dp) + getResources().getDimensionPixelSize(R.dimen.offset_2dp);
			layoutParamsBack.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_4dp);
		}else {
			binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_xxlarge));
			binding.root.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.header_view_height));
			binding.back.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_16dp), getResources().getDimensionPixelSize(R.dimen.offset_16dp), getResources().getDimensionPixelSize(R.dimen.offset_16dp), getResources().getDimensionPixelSize(R.dimen.offset_16dp));

			layoutParamsTitle.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
			layoutParamsBack.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_6dp);
		}
	}

	public void setText(String text) {
		binding.title.setText(text);
	}

	public void setText(@StringRes int resId) {
		binding.title.setText(resId);
	}

	/**
	 * Multi-line titles get a 1.3 line-spacing multiplier, and single-line ones go back to the
	 * default 1.0.
	 */
	public void setSingleLine(boolean singleLine){
		binding.title.setSingleLine(singleLine);

		if(singleLine)
			binding.title.setLineSpacing(0, 1f);
		else
			binding.title.setLineSpacing(0, 1.3f);
	}

	/**
	 * Showing the image drops the title's left margin to 0, and hideLeftImage restores 24dp, so
	 * the title keeps its gap from the edge only when no image sits there.
	 */
	public void setLeftImage(@DrawableRes int leftResId) {
		binding.back.setImageResource(leftResId);
		binding.back.setVisibility(VISIBLE);

		ViewGroup.MarginLayoutParams params=  (ViewGroup.MarginLayoutParams) binding.title.getLayoutParams();

		params.leftMargin = 0;
	}

	public void hideLeftImage() {
		binding.back.setVisibility(GONE);

		ViewGroup.MarginLayoutParams params=  (ViewGroup.MarginLayoutParams) binding.title.getLayoutParams();

		params.leftMargin = getResources().getDimensionPixelSize(R.dimen.offset_24dp);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Sends the background to the inner root view instead of this layout, so it also covers the
	 * top padding that applyWindowInsetTop adds.
	 */
	@Override
	public void setBackgroundResource(int resId) {
		binding.root.setBackgroundResource(resId);
	}


	/**
	 * Keeps the existing side and bottom padding and replaces only the top. For example, a 24px
	 * inset with a 56px base height gives a top padding of 24 and a minimum height of 80, so the
	 * content keeps its 56px. A repeated call replaces the previous inset instead of adding to it.
	 */
	public void applyWindowInsetTop(int topInset){
		binding.root.setPadding(binding.root.getPaddingLeft(),topInset,binding.root.getPaddingRight(),binding.root.getPaddingBottom());
		int baseHeight = small ? getResources().getDimensionPixelSize(R.dimen.height_48dp) : minHeight;
		binding.root.setMinimumHeight(topInset + baseHeight);
	}

	public interface Listener {

		void onBackClicked();
	}
}
