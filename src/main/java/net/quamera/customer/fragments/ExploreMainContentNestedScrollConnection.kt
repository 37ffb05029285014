/*
 * Links a collapsing header to the nested scrolling of the businesses list. Upward drags go to the
 * header before the list sees them, and downward leftovers go to the header after the list
 * scrolls. Fling handling keeps the default behaviour.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

import net.quamera.customer.views.compose.explore.CollapsingHeaderState

internal class ExploreMainContentNestedScrollConnection(
    private val headerState: CollapsingHeaderState,
    private val headerCollapsibleSectionHeightPx: Float,
    private val businessesListState: LazyListState
) : NestedScrollConnection {

    override suspend fun onPostFling(consumed: Velocity, available: Velocity) =
        super.onPostFling(consumed, available)

    override suspend fun onPreFling(available: Velocity) = super.onPreFling(available)

    /**
     * Negative y, where the content moves up, is offered to the header first with the flag true,
     * so the header can collapse before the list scrolls. Positive y returns zero here, so the
     * list scrolls first.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource) =
        if (available.y >= 0f) Offset.Zero
        else Offset(
            x = 0f,
            y = headerState.onScroll(
                available.y,
                true,
                headerCollapsibleSectionHeightPx
            )
        )

    /**
     * Only positive leftovers reach the header. The flag is true only at the list top; a downward
     * drag in mid-list passes false.
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource) =
        if (available.y <= 0f) Offset.Zero
        else Offset(
            x = 0f,
            y = headerState.onScroll(
                available.y,
                !businessesListState.canScrollBackward,
                headerCollapsibleSectionHeightPx
            )
        )

}
