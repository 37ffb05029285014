/*
 * Builds a header bar from a data-bound layout with a back button, a title and an optional right
 * image, configured first from XML attributes in init and afterwards through setters. init
 * inflates the binding, applies the attributes and routes both click areas to one Listener that
 * may be null. setSmall switches between a compact centered style and a large left-aligned style.
 * setSmall and the right-image methods all finish in confLayout, which derives the right image's
 * visibility and the title's right margin from the small and hasRightImage flags.
 * applyWindowInsetTop pads the root by the top inset and raises its minimum height to match.
 */
package net.quamera.customer.views.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.databinding.ViewComplexHeaderBinding;
import net.quamera.customer.utils.DebugPanelTrigger;

public class ComplexHeaderView extends LinearLayout {

	private ViewComplexHeaderBinding binding;

	private Listener listener;

	/**
	 * Set once an XML text color is applied; while true, setSmall leaves the title color alone, so
	 * the explicit color survives later style switches.
	 */
	private boolean customTitleColor;

	/**
	 * Current style, read by confLayout and applyWindowInsetTop to choose margins, visibility and
	 * base height.
	 */
	private boolean small;

	private boolean hasRightImage;

	/**
	 * Tracks the back icon so confLayout can copy it into the invisible right slot in small mode.
	 */
	private int leftImageResId = R.drawable.arrow_left_black;

	/**
	 * Base height for the large style, reused by applyWindowInsetTop when the inset is added.
	 */
	private int minHeight;

	public ComplexHeaderView(Context context) {
		super(context);
		init(null);
	}

	public ComplexHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public ComplexHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		minHeight = getResources().getDimensionPixelOffset(R.dimen.header_view_height);
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_complex_header, this, true);
		binding.getRoot().setMinimumHeight(minHeight);
		binding.getRoot().setOnTouchListener(new DebugPanelTrigger(getContext()));
		// attrs is null only for the one-argument constructor; then neither setSmall nor
		// confLayout runs, and the right slot keeps the visibility given by the layout.
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ComplexHeaderView, 0, 0);
			if (typedArray.hasValue(R.styleable.ComplexHeaderView_android_text)) {
				binding.title.setText(typedArray.getString(R.styleable.ComplexHeaderView_android_text));
			}
			// Read before the small attribute so customTitleColor is already true when setSmall
			// decides whether to overwrite the color.
			if (typedArray.hasValue(R.styleable.ComplexHeaderView_android_textColor)) {
				binding.title.setTextColor(typedArray.getColor(R.styleable.ComplexHeaderView_android_textColor, 0));
				customTitleColor = true;
			}
			if (typedArray.hasValue(R.styleable.ComplexHeaderView_small)) {
				setSmall(typedArray.getBoolean(R.styleable.ComplexHeaderView_small, false));
			}
			if (typedArray.hasValue(R.styleable.ComplexHeaderView_android_singleLine)) {
				setSingleLine(typedArray.getBoolean(R.styleable.ComplexHeaderView_android_singleLine, true));
			}
			if (typedArray.hasValue(R.styleable.ComplexHeaderView_android_background)) {
				ContextUtils.setBackgroundResource(binding.getRoot(), typedArray.getResourceId(R.styleable.ComplexHeaderView_android_background, 0));
			}
			if (typedArray.hasValue(R.styleable.ComplexHeaderView_leftImage)) {
				setLeftImage(typedArray.getResourceId(R.styleable.ComplexHeaderView_leftImage, 0));
			}
			if (typedArray.hasValue(R.styleable.ComplexHeaderView_rightImage)) {
				setRightImage(typedArray.getResourceId(R.styleable.ComplexHeaderView_rightImage, 0));
			}
			typedArray.recycle();
		}
		// The listener is looked up at click time, so setListener may be called after
		// construction; clicks before that are ignored.
		binding.backLayout.setOnClickListener(v -> {
			if (listener != null) {
				listener.onBackClicked();
			}
		});
		binding.rightImageLayout.setOnClickListener(v -> {
			if (listener != null) {
				listener.onRightImageClicked();
			}
		});
	}

	/**
	 * Example: true gives font_reg text, 48dp minimum height, 12dp vertical icon padding, a 12+2dp
	 * title top margin and zero icon top margins; false gives font_xxlarge, header_view_height,
	 * 16dp vertical padding and 6dp icon top margins.
	 */
	public void setSmall(boolean small) {
		this.small = small;
		MarginLayoutParams titleLP = (MarginLayoutParams) binding.title.getLayoutParams();
		MarginLayoutParams backLP = (MarginLayoutParams) binding.back.getLayoutParams();
		MarginLayoutParams rightImagLP = (MarginLayoutParams) binding.rightImage.getLayoutParams();
		if (small) {
			binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg));
			if (!customTitleColor) {
				binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_very_dark));
			}
			binding.title.setGravity(Gravity.CENTER_HORIZONTAL);
			binding.getRoot().setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.height_48dp));
			binding.back.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_24dp),
					getResources().getDimensionPixelSize(R.dimen.offset_12dp),
					getResources().getDimensionPixelSize(R.dimen.offset_16dp),
					getResources().getDimensionPixelSize(R.dimen.offset_12dp));
			binding.rightImage.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_16dp),
					getResources().getDimensionPixelSize(R.dimen.offset_12dp),
					getResources().getDimensionPixelSize(R.dimen.offset_24dp),
					getResources().getDimensionPixelSize(R.dimen.offset_12dp));
			titleLP.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_12dp) + getResources().getDimensionPixelSize(R.dimen.offset_2dp);
			backLP.topMargin = 0;
			rightImagLP.topMargin = 0;
		} else {
			binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_xxlarge));
			if (!customTitleColor) {
				binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
			}
			binding.title.setGravity(Gravity.LEFT);
			binding.getRoot().setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.header_view_height));
			binding.back.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_24dp),
					getResources().getDimensionPixelSize(R.dimen.offset_16dp),
					getResources().getDimensionPixelSize(R.dimen.offset_16dp),
					getResources().getDimensionPixelSize(R.dimen.offset_16dp));
			binding.rightImage.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_16dp),
					getResources().getDimensionPixelSize(R.dimen.offset_16dp),
					getResources().getDimensionPixelSize(R.dimen.offset_24dp),
					getResources().getDimensionPixelSize(R.dimen.offset_16dp));
			titleLP.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
			backLP.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_6dp);
			rightImagLP.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_6dp);
		}
		// Re-run because the title right margin and right-slot visibility depend on the new style.
		confLayout();
	}

	/**
	 * Single-line titles get a 1.3 line-spacing multiplier, multi-line titles 1.
	 */
	public void setSingleLine(boolean singleLine) {
		binding.title.setSingleLine(singleLine);
		if (singleLine) {
			binding.title.setLineSpacing(0, 1.3f);
		} else {
			binding.title.setLineSpacing(0, 1f);
		}
	}

	public void setText(String text) {
		binding.title.setText(text);
	}

	public void setText(int resId) {
		binding.title.setText(resId);
	}

	/**
	 * Only records the id; the invisible right copy in small mode picks up the new icon on the
	 * next confLayout call.
	 */
	public void setLeftImage(int resId) {
		binding.back.setImageResource(resId);
		leftImageResId = resId;
	}

	public void setRightImage(int resId) {
		binding.rightImage.setImageResource(resId);
		hasRightImage = true;
		confLayout();
	}

	/**
	 * The drawable stays on the view; confLayout only hides the slot, or in small mode swaps in
	 * the left icon.
	 */
	public void hideRightImage() {
		hasRightImage = false;
		confLayout();
	}

	/**
	 * Redirects to the bound root so callers style the inflated header rather than this wrapper
	 * layout.
	 */
	@Override
	public void setBackgroundResource(int resId) {
		binding.getRoot().setBackgroundResource(resId);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Small style keeps the right slot in the layout even without an image so the centered title
	 * stays balanced; large style removes it with GONE and gives the title a 16dp right margin
	 * instead.
	 */
	private void confLayout() {
		MarginLayoutParams titleLP = (MarginLayoutParams) binding.title.getLayoutParams();
		if (small) {
			titleLP.rightMargin = 0;
			if (hasRightImage) {
				binding.rightImageLayout.setVisibility(VISIBLE);
			} else {
				// invisible copy of the left image keeps the centered title balanced
				binding.rightImageLayout.setVisibility(INVISIBLE);
				binding.rightImage.setImageResource(leftImageResId);
			}

		} else {
			if (hasRightImage) {
				titleLP.rightMargin = 0;
				binding.rightImageLayout.setVisibility(VISIBLE);
			} else {
				titleLP.rightMargin = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
				binding.rightImageLayout.setVisibility(GONE);
			}
		}
	}

	/**
	 * Example: inset 24px in large style sets top padding 24 and minimum height header_view_height
	 * + 24; the top padding is replaced, not added, so repeated calls do not accumulate. A later
	 * setSmall resets the minimum height without the inset.
	 */
	public void applyWindowInsetTop(int windowTopInset) {
		binding.getRoot().setPadding(binding.getRoot().getPaddingLeft(), windowTopInset, binding.getRoot().getPaddingRight(), binding.getRoot().getPaddingBottom());
		int baseHeight = small ? getResources().getDimensionPixelSize(R.dimen.height_48dp) : minHeight;
		binding.getRoot().setMinimumHeight(baseHeight + windowTopInset);
	}

	/**
	 * Receives clicks on the back area and the right image area.
	 */
	public interface Listener {

		void onBackClicked();

		void onRightImageClicked();

	}

}
