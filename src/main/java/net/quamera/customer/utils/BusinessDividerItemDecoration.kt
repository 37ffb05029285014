/*
 * Spaces the items of a horizontal RecyclerView without a visible divider. The first item gets a
 * wide left margin, later items a narrow one, and the last item also gets a wide right margin. A
 * lone item gets no margins.
 */
package net.quamera.customer.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import net.quamera.customer.R

class BusinessDividerItemDecoration(context: Context) :
    DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL) {

    private val offset24dp = context.resources.getDimensionPixelSize(R.dimen.offset_24dp)
    private val offset12dp = context.resources.getDimensionPixelSize(R.dimen.offset_12dp)

    init {
        // A transparent drawable replaces the default divider, so only the offsets below show.
        ContextCompat.getDrawable(context, R.color.transparent)?.also { drawable ->
            setDrawable(drawable)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // With no adapter or zero items, the method returns and leaves outRect as it was passed
        // in. Super is never called, so the divider's own width adds nothing.
        val itemCount = parent.adapter?.itemCount?.takeIf { it > 0 } ?: return
        if (itemCount == 1) {
            outRect.left = 0
            outRect.right = 0
        } else {
            // For 3 items, position 0 gets 24dp left and 0 right, position 1 gets 12dp and 0, and
            // position 2 gets 12dp and 24dp.
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.left = offset24dp
                outRect.right = 0
            } else {
                outRect.left = offset12dp
                outRect.right = if (position == itemCount - 1) {
                    offset24dp
                } else {
                    0
                }
            }
        }
    }
}
