/*
 * Fills the where-search lazy list from one WhereState and a set of click callbacks, which it only
 * forwards to section helpers. Each call emits at most one section, chosen by checking state flags
 * in a fixed priority order.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Modifier
import net.quamera.customer.features.searchhub.api.where.model.LocationHint

internal class WhereContentListBuilder(
    private val state: WhereState,
    private val query: String,
    private val onCurrentLocationClick: () -> Unit,
    private val onEnableLocationClick: () -> Unit,
    private val onRecentLocationClick: (LocationHint) -> Unit,
    private val onHintClick: (LocationHint) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Kotlin treats (LazyListScope) -> Unit and LazyListScope.() -> Unit as interchangeable
     * function types, so an instance can be used as list content; this only re-enters with the
     * scope as receiver.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.content()
    }

    private fun LazyListScope.content() {
        // The first matching branch wins: an empty query shows recent locations even when hints
        // exist, and loading hides any hints already held. If no branch matches, the list gets no
        // items.
        when {
            state.isQueryEmpty -> recentLocationsSection(
                currentLocation = state.currentLocation,
                recentLocations = state.recentLocations,
                query = query,
                onCurrentLocationClick = onCurrentLocationClick,
                onEnableLocationClick = onEnableLocationClick,
                onRecentLocationClick = onRecentLocationClick,
            )
            state.hintsLoading -> {
                item(key = "hints_loading") {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentSize()
                    )
                }
            }
            !state.hints.isEmpty() -> hintListSection(
                hints = state.hints,
                query = query,
                onHintClick = onHintClick,
            )
            state.noResults -> noResultsItem()
        }
    }
}
