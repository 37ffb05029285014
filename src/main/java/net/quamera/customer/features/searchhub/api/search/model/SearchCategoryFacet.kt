/*
 * Pairs a category's numeric id with its name.
 */
package net.quamera.customer.features.searchhub.api.search.model

data class SearchCategoryFacet(
    val categoryId: Int,
    val name: String,
)
