/*
 * Turns a Category into the title, image URL and click handler that a category tile shows. It also
 * holds the tile width used by CategoryItem.
 */
package net.quamera.customer.views.compose.mybooksy

import net.quamera.customer.lib.data.cust.Category

data class CategoryItemParams(
    val title: String,
    val imageUrl: String,
    val onClick: () -> Unit
) {
    companion object {
        /**
         * A category without a name gives null, so the caller can skip it. A missing icon becomes
         * an empty URL instead.
         */
        fun create(category: Category, onClick: () -> Unit): CategoryItemParams? {
            val categoryTitle = category.name ?: return null

            return CategoryItemParams(
                title = categoryTitle,
                imageUrl = category.icon ?: "",
                onClick = onClick
            )
        }

        const val CATEGORY_ITEM_WIDTH_DP = 84
    }
}
