/*
 * Builds the no-results view parameters from explore state. Categories become tiles with cover
 * thumbnails and are split into two-column rows. Unless expanded, only the first two rows are
 * kept, but the toggle flag is still judged on the untrimmed row count. The treatment name is
 * looked up by matching the selected id against the recommended treatments.
 */
package net.quamera.customer.features.explore.impl.ui.noresults

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.customer.features.explore.impl.domain.model.Category
import net.quamera.customer.features.explore.impl.ui.ExploreState
import net.quamera.customer.features.searchhub.api.search.model.Treatment

/**
 * Rows kept while collapsed. categoriesToggleVisible is true only when categories fill more rows than this.
 */
private const val CATEGORIES_COLLAPSED_ROW_COUNT = 2
/**
 * Each row holds at most this many tiles, so an odd count leaves a single tile in the last row;
 * for example, five categories give rows of 2, 2 and 1.
 */
private const val CATEGORIES_COLUMN_COUNT = 2

internal fun ExploreState.toNoResultsParams(): NoResultsParams {
    val allRows = categories.toRows()
    // Collapsed state shows only the first rows; expandability is judged on the full list.
    val visibleRows = if (categoriesExpanded) {
        allRows
    } else {
        allRows.take(n = CATEGORIES_COLLAPSED_ROW_COUNT)
    }
    return NoResultsParams(
        treatmentName = noResultsTreatmentName(),
        categoryRows = visibleRows.toImmutableList(),
        categoriesExpanded = categoriesExpanded,
        categoriesToggleVisible = allRows.size > CATEGORIES_COLLAPSED_ROW_COUNT,
    )
}

private fun ExploreState.noResultsTreatmentName(): String? {
    // The result is null when nothing is selected, and also when the selected id matches no
    // recommended treatment.
    val selectedId = selectedTreatmentId ?: return null
    return recommendedTreatments.find { it.id == selectedId }?.name
}

private fun List<Category>.toRows(): List<ImmutableList<CategoryTileParams>> = this
    .map { category ->
        CategoryTileParams(
            categoryId = category.id,
            name = category.name,
            imageUrl = ThumbnailsUtils.getThumbnailImageUrl(
                category.icon,
                ThumbnailsUtils.ThumbnailType.COVER,
            ),
        )
    }
    .chunked(size = CATEGORIES_COLUMN_COUNT)
    .map { chunk -> chunk.toImmutableList() }
