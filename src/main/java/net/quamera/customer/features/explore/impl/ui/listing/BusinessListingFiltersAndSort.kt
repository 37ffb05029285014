/*
 * Draws a full-width filters-and-sort bar on the primary background and fades in a separator under
 * it once list content has scrolled beneath it. That check compares the given LazyListState with
 * indexInList, so indexInList should be the list position this bar is tied to.
 */
package net.quamera.customer.features.explore.impl.ui.listing

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.ui.components.FiltersAndSort
import net.quamera.customer.ui.components.FiltersAndSortParams

@Composable
internal fun BusinessListingFiltersAndSort(
    params: FiltersAndSortParams,
    listState: LazyListState,
    indexInList: Int,
    onFiltersClick: () -> Unit,
    onSortClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keying on listState and indexInList rebuilds the derivation when either changes, and
    // derivedStateOf triggers recomposition only when the result flips, not on every scrolled
    // pixel.
    val contentScrolledUnder by remember(listState, indexInList) {
        derivedStateOf {
            // With indexInList 2: first visible item 2 at offset 0 gives false, item 2 at offset
            // 10 gives true, and item 3 gives true.
            listState.firstVisibleItemIndex > indexInList || (listState.firstVisibleItemIndex == indexInList && listState.firstVisibleItemScrollOffset > 0)
        }
    }

    Column(modifier = modifier.fillMaxWidth().background(QuameraTheme.colors.backgroundPrimary)) {
        FiltersAndSort(
            params = params,
            onFiltersClick = onFiltersClick,
            onSortClick = onSortClick,
            modifier = Modifier.padding(16.dp),
        )
        AnimatedVisibility(visible = contentScrolledUnder) {
            Separator()
        }
    }
}
