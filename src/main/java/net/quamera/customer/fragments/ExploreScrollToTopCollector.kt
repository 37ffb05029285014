/*
 * Flow collector that, for every emitted value, ignores the value, animates the collapsing header
 * open and then tells the view model the list is at the top.
 */
package net.quamera.customer.fragments

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import net.quamera.customer.views.compose.explore.CollapsingHeaderState

internal class ExploreScrollToTopCollector(
    private val headerState: CollapsingHeaderState,
    private val viewModel: ExploreViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        headerState.animateExpand()
        viewModel.onScrolledToTop()
    }
}
