/*
 * Sets per-item offsets in a RecyclerView: the first item gets a bottom gap, and middle items get
 * a fixed top offset. getItemOffsets drives it, asking calculateTopOffset for the first item's
 * gap. That method subtracts the other attached children's summed heights and the first item's
 * padded height from the list height less its padding. The offset is a static field set by the
 * constructor, so every instance shares the value from the latest construction.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import net.quamera.customer.R;

public class StickyHeaderItemDecoration extends RecyclerView.o_2 {

	/**
	 * Pixel size read from a dimension resource; overwritten by each new instance.
	 */
	public static int TOP_OVERLAPPING_OFFSET;


	// //////////////////////////////////////////////////////////////////////////////
	// Constructors
	// //////////////////////////////////////////////////////////////////////////////

	public StickyHeaderItemDecoration(Context context){
		TOP_OVERLAPPING_OFFSET = context.getResources().getDimensionPixelSize(R.dimen.gift_cards_overlapping_offset);
	}
	// //////////////////////////////////////////////////////////////////////////////
	// Private methods
	// //////////////////////////////////////////////////////////////////////////////
	private int calculateTopOffset(RecyclerView recyclerView, View sticky, int itemCount) {
		int totalHeight = getTotalHeight(recyclerView, itemCount);
		int headerHeight = getHeaderHeight(recyclerView, sticky);

		// Example: height 1000, padding 20 top and 20 bottom, totalHeight 600, header 100 plus 40
		// padding: 1000 - 40 - 600 - 140 = 220.
		int topOffset = recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom() - totalHeight - headerHeight;
		// totalHeight is 0 when at most one child is attached, giving no gap; otherwise a negative
		// result, when content overflows, is clamped to 0.
		if(totalHeight == 0){
			topOffset = 0;
		}else{
			topOffset = Math.max(topOffset, 0);
		}
		return topOffset;
	}


	private void fixLayoutSize(View view, ViewGroup parent) {

		// measure needs layout params, because getChildMeasureSpec reads their width and height
		// below.
		if (view.getLayoutParams() == null) {
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// Specs for parent (RecyclerView)
		int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
		// UNSPECIFIED height lets the view take its natural height.
		int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

		// Specs for children (headers)
		int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
				parent.getPaddingLeft() + parent.getPaddingRight(),
				view.getLayoutParams().width);
		int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
				parent.getPaddingTop() + parent.getPaddingBottom(),
				view.getLayoutParams().height);

		view.measure(childWidthSpec, childHeightSpec);

		// Laid out at the origin only so getHeight returns the measured height; its position does
		// not matter here.
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
	}

	private int getHeaderHeight(RecyclerView parent, View view) {
		int height = view.getHeight();

		// A height of 0 means the view has not been laid out yet, so it is measured by hand.
		if (height == 0) {
			fixLayoutSize(view, parent);

			height = view.getHeight();
		}
		return height + parent.getPaddingBottom() + parent.getPaddingTop();
	}

	private int getTotalHeight(RecyclerView recyclerView, int itemCount) {
		int totalHeight = 0;
		int visibleItems = recyclerView.getChildCount();

		int maxVisibleItems = Math.min(visibleItems, itemCount);
		// Starts at child index 1, skipping the first attached child; e.g. two more children 100
		// px tall with offset 10 give 110 + 100 = 210, the last one getting no offset.
		for (int i = 1; i < maxVisibleItems; i++) {
			// The cast requires every child's layout params to be margin params.
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((RecyclerView.q_2) recyclerView.getChildAt(i).getLayoutParams());
			int height = recyclerView.getChildAt(i).getHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
			if(i != maxVisibleItems -1){
				height += TOP_OVERLAPPING_OFFSET;
			}
			totalHeight += height ;

		}
		return totalHeight;

	}

	// //////////////////////////////////////////////////////////////////////////////
	// Overridden methods
	// //////////////////////////////////////////////////////////////////////////////

	@Override
	public void getItemOffsets(Rect outRect, View view,
							   RecyclerView parent, RecyclerView.a0_2 state) {
		int pos = parent.getChildAdapterPosition(view);
		int itemCount = parent.getAdapter().getItemCount();
		if(itemCount != RecyclerView.NO_POSITION) {
			if (pos == 0) {
				// Returning here leaves the first item with no top offset.
				outRect.bottom = calculateTopOffset(parent, view, itemCount);
				return;
			}

			// With itemCount 5, positions 1 to 3 get the top offset and position 4 gets none.
			if (pos != itemCount - 1) {
				outRect.top = TOP_OVERLAPPING_OFFSET;
			}
		}
	}

}
