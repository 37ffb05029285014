/*
 * Holds one category tile's id, display name and optional image URL.
 */
package net.quamera.customer.features.explore.impl.ui.noresults

data class CategoryTileParams(
    val categoryId: Int,
    val name: String,
    val imageUrl: String?,
)
