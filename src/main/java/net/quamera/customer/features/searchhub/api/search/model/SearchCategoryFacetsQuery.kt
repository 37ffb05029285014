/*
 * Holds a category id plus optional query text and location, both defaulting to null.
 */
package net.quamera.customer.features.searchhub.api.search.model

data class SearchCategoryFacetsQuery(
    val categoryId: Int,
    val query: String? = null,
    val location: SearchLocation? = null,
)
