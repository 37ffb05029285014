/*
 * Holds the filters dialog's UI state: the chips produced by the processor's load and the filters
 * the user has picked. Both start empty until FiltersLoaded arrives.
 */
package net.quamera.customer.features.explore.impl.filters.ui

import androidx.compose.runtime.Immutable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import net.quamera.customer.features.explore.impl.domain.model.ExploreFilter

@Immutable
internal data class FiltersState(
    val available: ImmutableList<FilterChip> = persistentListOf(),
    val selected: PersistentSet<ExploreFilter> = persistentSetOf(),
)
