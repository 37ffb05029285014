/*
 * Returns the explore screen to its top in a fixed order: the gallery and then the businesses list
 * each jump to item 0 when isNotAtTop reports them scrolled, then the collapsing header expands
 * with animation, and only then is the view model told.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope

import net.quamera.customer.mvvm.fragments.ExploreViewModel
import net.quamera.customer.views.compose.explore.CollapsingHeaderState

private class ExploreScrollToTop(
    private val galleryState: LazyListState,
    private val businessesListState: LazyListState,
    private val headerState: CollapsingHeaderState,
    private val viewModel: ExploreViewModel,
) : suspend (CoroutineScope, Unit) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope, unit: Unit) {
        if (galleryState.isNotAtTop()) {
            galleryState.scrollToItem(0)
        }
        if (businessesListState.isNotAtTop()) {
            businessesListState.scrollToItem(0)
        }
        // The header expands only once both lists have been moved to the top.
        headerState.animateExpand()
        viewModel.onScrolledToTop()
    }
}
