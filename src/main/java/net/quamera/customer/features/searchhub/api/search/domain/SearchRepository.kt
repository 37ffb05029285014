/*
 * Declares the search data contract: text suggestions, popular and recommended treatments,
 * treatment search, gallery, category facets and business search, plus storage of the last
 * manually chosen search location. Every lookup suspends; only reading the saved location is a
 * plain, non-suspending call.
 */
package net.quamera.customer.features.searchhub.api.search.domain

import net.quamera.customer.customer.api.model.Gender
import net.quamera.customer.features.searchhub.api.search.model.SearchBusinessesQuery
import net.quamera.customer.features.searchhub.api.search.model.SearchBusinessesResult
import net.quamera.customer.features.searchhub.api.search.model.SearchCategoryFacet
import net.quamera.customer.features.searchhub.api.search.model.SearchCategoryFacetsQuery
import net.quamera.customer.features.searchhub.api.search.model.SearchGallery
import net.quamera.customer.features.searchhub.api.search.model.SearchGalleryQuery
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.search.model.SearchSuggestion
import net.quamera.customer.features.searchhub.api.search.model.Treatment
import net.quamera.shared.location.api.model.Coordinates

interface SearchRepository {

    /**
     * Every filter after query defaults to null, so callers may pass the query alone.
     */
    suspend fun getSuggestions(
        query: String,
        gender: Gender? = null,
        locationId: Int? = null,
        coordinates: Coordinates? = null,
    ): List<SearchSuggestion>

    suspend fun getPopularServices(limit: Int, gender: Gender? = null, categoryId: Int? = null): List<Treatment>

    /**
     * Unlike getPopularServices, these filters have no defaults, so each caller must pass all of
     * them, null included.
     */
    suspend fun getRecommendedTreatments(
        limit: Int,
        gender: Gender?,
        categoryId: Int?,
        selectedTreatmentId: Int?,
    ): List<Treatment>

    suspend fun searchTreatments(query: String): List<Treatment>

    suspend fun getGallery(query: SearchGalleryQuery): SearchGallery

    suspend fun getCategoryFacets(query: SearchCategoryFacetsQuery): List<SearchCategoryFacet>

    suspend fun searchBusinesses(query: SearchBusinessesQuery): SearchBusinessesResult

    /**
     * The result is nullable, so callers must handle having no saved location; only the Manual
     * location type is read or saved here.
     */
    fun getLastSearchLocation(): SearchLocation.Manual?

    suspend fun saveLastSearchLocation(location: SearchLocation.Manual)
}
