package net.quamera.customer.features.searchhub.impl.search.data.model.businesses

import net.quamera.customer.features.searchhub.api.search.model.SearchCategoryFacet

/**
 * Maps the categories-faceting response to domain [SearchCategoryFacet] values,
 * keeping the server order. Entries with non-positive category ids are dropped.
 */
internal fun FacetingCategoryResponseDto.toDomain(): List<SearchCategoryFacet> =
    aggregatedCategories
        .orEmpty()
        .filter { it.categoryId > 0 }
        .map { SearchCategoryFacet(categoryId = it.categoryId, name = it.name.orEmpty()) }
