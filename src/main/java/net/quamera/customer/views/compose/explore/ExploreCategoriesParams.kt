package net.quamera.customer.views.compose.explore

/**
 * Data class equality compares the categories list element by element.
 */
data class ExploreCategoriesParams(val categories: List<CategoryItem>)

/** One category tile; a null image URL shows the tile without a picture. */
data class CategoryItem(
    val name: String,
    val imageUrl: String?,
    val onClick: () -> Unit,
)
