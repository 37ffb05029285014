/*
 * Feeds Compose previews one SortState built from each SearchSortOrder entry, so a preview is
 * rendered for every sort order.
 */
package net.quamera.customer.features.explore.impl.sort.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import net.quamera.customer.features.searchhub.api.search.model.SearchSortOrder

internal class SortPreviewStateProvider : PreviewParameterProvider<SortState> {
    override val values: Sequence<SortState> = SearchSortOrder.entries.asSequence().map { SortState(it) }
}
