/*
 * A text row for explore filter lists that styles itself on creation and shows its selection with
 * a semibold font and a tick on its right side. Every constructor ends in init, so inflation from
 * XML and creation in code give the same look.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.utils.FontUtils;

public class ExploreFilterItemView extends AppCompatTextView {

	public ExploreFilterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public ExploreFilterItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ExploreFilterItemView(Context context) {
		super(context);
		init();
	}

	private void init() {
		ContextUtils.setTextAppearance(this, getContext(), R.style.TextRegular);
		// The 20dp vertical padding and the 64dp minimum height make a tall tappable row, and the
		// 12dp compound padding separates the text from a left icon or the tick.
		setPadding(getResources().getDimensionPixelSize(R.dimen.offset_24dp),
				getResources().getDimensionPixelSize(R.dimen.offset_20dp),
				getResources().getDimensionPixelSize(R.dimen.offset_24dp),
				getResources().getDimensionPixelSize(R.dimen.offset_20dp));
		setTextColor(ContextCompat.getColor(getContext(), R.color.explore_item_text_color));
		ContextUtils.setBackgroundResource(this, R.drawable.bottom_line_background_with_margins);
		setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.offset_12dp));
		setGravity(Gravity.CENTER_VERTICAL);
		setMinHeight(getResources().getDimensionPixelSize(R.dimen.height_64dp));
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		if (selected) {
			FontUtils.setTypefaceSemiBold(this);
			// getCompoundDrawables returns left, top, right and bottom, so index 0 keeps a left
			// icon set by the caller while the tick goes in the right slot and top and bottom are
			// cleared.
			setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
					null, ContextCompat.getDrawable(getContext(), R.drawable.tick), null);
		} else {
			FontUtils.setTypefaceRegular(this);
			// Deselecting removes the tick and also clears top and bottom; the left icon is kept
			// in both branches.
			setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
					null, null, null);
		}
	}
}
