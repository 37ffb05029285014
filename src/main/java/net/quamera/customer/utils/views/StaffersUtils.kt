/*
 * Provides a horizontal divider decoration for a staffer list that adds a fixed margin before the
 * first item and after the last one, leaving the items in between flush.
 */
package net.quamera.customer.utils.views

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmStatic
import net.quamera.customer.R

object StaffersUtils {

    @JvmStatic
    fun createDividerStafferItemDecoration(context: Context) =
        object : DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL) {

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {

                // The dimension is read again on every call, once per laid-out child.
                val offsetSize = context.resources.getDimensionPixelSize(R.dimen.offset_12dp)
                val position: Int = parent.getChildAdapterPosition(view)

                outRect.left = if (position == 0) {
                    offsetSize
                } else {
                    0
                }
                // With no adapter, the let yields null, which never equals a position, so the
                // right offset stays 0. With three items, only position 2 gets it. A single item
                // gets both margins.
                outRect.right = if (position == parent.adapter?.let { it.itemCount - 1 }) {
                    offsetSize
                } else {
                    0
                }
            }
        }
}
