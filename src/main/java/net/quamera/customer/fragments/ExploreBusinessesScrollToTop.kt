/*
 * Suspends while watching whether the list can scroll backward, and calls the view model's
 * scrolled-to-top handler each time that reading is false.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

import net.quamera.customer.mvvm.fragments.ExploreViewModel

internal suspend fun observeScrollToTop(
    listState: LazyListState, viewModel: ExploreViewModel
) = snapshotFlow(ExploreBusinessesCanScrollBack(listState))
    .run(::ExploreBusinessesFilteredFlow)
    .collect(ExploreBusinessesScrollToTopCollector(viewModel))
