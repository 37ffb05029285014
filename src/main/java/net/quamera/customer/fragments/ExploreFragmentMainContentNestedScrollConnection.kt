/*
 * Lets the collapsing header take vertical scroll before the list does, telling it whether the
 * list sits at its top and how tall the collapsible section is.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import net.quamera.customer.views.compose.explore.CollapsingHeaderState

class ExploreFragmentMainContentNestedScrollConnection(
    private val headerState: CollapsingHeaderState,
    private val businessesListState: LazyListState,
    private val headerCollapsibleSectionHeightPx: Float,
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Dispatch scroll event to header state to maybe collapse/expand header when scrolled
        val scrollOffset = headerState.onScroll(
            available.y,
            !businessesListState.canScrollBackward,
            headerCollapsibleSectionHeightPx,
        )
        // The value from onScroll is reported as consumed on y, so the list receives only the
        // rest; x is never consumed.
        return Offset(0f, scrollOffset)
    }
}
