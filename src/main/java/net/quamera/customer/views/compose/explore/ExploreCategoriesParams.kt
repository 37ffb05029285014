package net.quamera.customer.views.compose.explore

/**
 * Data class equality compares the categories list element by element.
 */
data class ExploreCategoriesParams(val categories: List<CategoryItem>)
