package com.talsano.surveys.presentation.page

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list that centres its question rows when they are shorter than the list: the
 * free space is split above the first and below the last question row.
 */
internal class CenteringLinearLayoutManager(
    context: Context,
    private val isCenteredPosition: (Int) -> Boolean,
) : LinearLayoutManager(context) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val centered = (0 until childCount).mapNotNull { getChildAt(it) }
            .filter { child -> isCenteredPosition(getPosition(child)) }
        if (centered.isEmpty()) return
        val contentHeight = (0 until childCount).mapNotNull { getChildAt(it) }.sumOf { getDecoratedMeasuredHeight(it) }
        val freeSpace = height - paddingTop - paddingBottom - contentHeight
        if (freeSpace <= 0) return
        offsetChildrenVertical(freeSpace / 2 - (getChildAt(0)?.let { getDecoratedTop(it) - paddingTop } ?: 0))
    }
}
