/*
 * Carries what noResultsContent renders: an optional treatment name, rows of tiles, and the
 * toggle's expanded and visibility flags.
 */
package net.quamera.customer.features.explore.impl.ui.noresults

import kotlinx.collections.immutable.ImmutableList

data class NoResultsParams(
    val treatmentName: String?,
    val categoryRows: ImmutableList<ImmutableList<CategoryTileParams>>,
    val categoriesExpanded: Boolean,
    val categoriesToggleVisible: Boolean,
)
