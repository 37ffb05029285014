/*
 * Holds the sort screen's state: the chosen sort order, plus the listed options, which default to
 * every SortOption entry.
 */
package net.quamera.customer.features.explore.impl.sort.ui

import androidx.compose.runtime.Immutable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import net.quamera.customer.features.searchhub.api.search.model.SearchSortOrder

@Immutable
internal data class SortState(
    val selected: SearchSortOrder,
    val options: ImmutableList<SortOption> = SortOption.entries.toImmutableList(),
)
