package net.quamera.customer.features.explore.impl.filters.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import net.quamera.customer.features.explore.impl.domain.model.ExploreFilter

// Preview states: nothing selected, and a partial selection with the Quamera Pay cashback chip.
internal class FiltersPreviewStateProvider : PreviewParameterProvider<FiltersState> {
    /**
     * Two previews. The first has nothing selected and shows the plain Quamera Pay chip. The second
     * has two filters selected and shows the cashback chip.
     */
    override val values: Sequence<FiltersState> = sequenceOf(
        FiltersState(available = allChips(quameraPayCashback = false)),
        FiltersState(
            available = allChips(quameraPayCashback = true),
            selected = persistentSetOf(ExploreFilter.QUAMERA_PAY, ExploreFilter.SPECIAL_OFFERS),
        ),
    )

    /**
     * Builds one chip for every ExploreFilter entry, in enum order, so the preview shows the full
     * chip row.
     */
    private fun allChips(quameraPayCashback: Boolean): ImmutableList<FilterChip> =
        ExploreFilter.entries
            .map { it.toFilterChip(quameraPayCashback = quameraPayCashback) }
            .toImmutableList()
}
