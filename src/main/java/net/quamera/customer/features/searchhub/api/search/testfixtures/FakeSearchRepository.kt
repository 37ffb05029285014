/*
 * In-memory SearchRepository for tests. Each method records its arguments, in last-call properties
 * or in growing query lists, then throws its configured failure if one is set, and otherwise
 * returns the configured canned data. A test sets the constructor properties before calling, and
 * can change them at any time, then reads the recorded fields afterwards. Arguments are recorded
 * before the failure check, so failed calls are still captured. saveLastSearchLocation and
 * getLastSearchLocation share savedSearchLocation, so a save is seen by later reads.
 */
package net.quamera.customer.features.searchhub.api.search.testfixtures

import net.quamera.customer.customer.api.model.Gender
import net.quamera.customer.features.searchhub.api.search.domain.SearchRepository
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

/**
 * Every constructor property is a var, so a test can switch responses or failures between calls. A
 * null failure means the call succeeds.
 */
class FakeSearchRepository(
    var suggestions: List<SearchSuggestion> = emptyList(),
    var popularServices: List<Treatment> = emptyList(),
    var savedSearchLocation: SearchLocation.Manual? = null,
    var searchBusinessesResult: SearchBusinessesResult = SearchBusinessesResult(0, emptyList()),
    var suggestionsFailure: Throwable? = null,
    var popularServicesFailure: Throwable? = null,
    var recommendedTreatments: List<Treatment> = emptyList(),
    var recommendedTreatmentsFailure: Throwable? = null,
    var searchBusinessesFailure: Throwable? = null,
    var searchBusinessesResultsByPage: Map<Int, SearchBusinessesResult> = emptyMap(),
    var gallery: SearchGallery = SearchGallery(
        label = "",
        type = "",
        businesses = emptyList(),
        promotedLabels = null
    ),
    var galleryFailure: Throwable? = null,
    var categoryFacets: List<SearchCategoryFacet> = emptyList(),
    var categoryFacetsFailure: Throwable? = null
) : SearchRepository {
    /**
     * Each last-call field holds only the most recent argument from its own method and stays null
     * until that method is first called.
     */
    var lastSuggestionsCoordinates: Coordinates? = null
        private set
    var lastSuggestionsLocationId: Int? = null
        private set
    var lastSuggestionsGender: Gender? = null
        private set
    var lastPopularServicesLimit: Int? = null
        private set
    var lastPopularServicesCategoryId: Int? = null
        private set
    var lastPopularServicesGender: Gender? = null
        private set
    var lastRecommendedTreatmentsRequest: RecommendedTreatmentsRequest? = null
        private set
    var recommendedTreatmentsCallCount: Int = 0
        private set
    var lastSearchBusinessesQuery: SearchBusinessesQuery? = null
        private set
    /**
     * These lists are never cleared, so they keep every query in call order for the life of the
     * fake.
     */
    val searchBusinessesQueries = mutableListOf<SearchBusinessesQuery>()
    val suggestionsQueries = mutableListOf<String>()
    val galleryQueries = mutableListOf<SearchGalleryQuery>()
    val categoryFacetsQueries = mutableListOf<SearchCategoryFacetsQuery>()
    var lastSearchTreatmentsQuery: String? = null
        private set

    override suspend fun getSuggestions(
        query: String,
        gender: Gender?,
        locationId: Int?,
        coordinates: Coordinates?
    ): List<SearchSuggestion> {
        suggestionsQueries += query
        lastSuggestionsCoordinates = coordinates
        lastSuggestionsLocationId = locationId
        lastSuggestionsGender = gender
        suggestionsFailure?.let { throw it }
        return suggestions
    }

    override suspend fun getPopularServices(
        limit: Int,
        gender: Gender?,
        categoryId: Int?
    ): List<Treatment> {
        lastPopularServicesLimit = limit
        lastPopularServicesCategoryId = categoryId
        lastPopularServicesGender = gender
        popularServicesFailure?.let { throw it }
        // take caps the result. With five configured treatments and a limit of 3, the first three
        // come back. A limit above the list size returns the whole list, and a negative limit
        // makes take throw IllegalArgumentException.
        return popularServices.take(limit)
    }

    override suspend fun getRecommendedTreatments(
        limit: Int,
        gender: Gender?,
        categoryId: Int?,
        selectedTreatmentId: Int?
    ): List<Treatment> {
        // The counter rises before the failure check, so it counts attempts, including ones that
        // then throw.
        recommendedTreatmentsCallCount++
        lastRecommendedTreatmentsRequest =
            RecommendedTreatmentsRequest(
                gender = gender,
                categoryId = categoryId,
                selectedTreatmentId = selectedTreatmentId,
                limit = limit
            )
        recommendedTreatmentsFailure?.let { throw it }
        return recommendedTreatments.take(limit)
    }

    /**
     * Returns whatever saveLastSearchLocation stored, or the constructor value before any save.
     */
    override fun getLastSearchLocation(): SearchLocation.Manual? = savedSearchLocation

    /**
     * Overwrites any location given in the constructor as well as earlier saves.
     */
    override suspend fun saveLastSearchLocation(location: SearchLocation.Manual) {
        savedSearchLocation = location
    }

    override suspend fun searchBusinesses(query: SearchBusinessesQuery): SearchBusinessesResult {
        searchBusinessesQueries += query
        lastSearchBusinessesQuery = query
        searchBusinessesFailure?.let { throw it }
        // A page-specific result wins over the default. For example, with the map {2 -> r2}, page
        // 2 returns r2 and pages 1 or 3 return searchBusinessesResult.
        return searchBusinessesResultsByPage[query.page] ?: searchBusinessesResult
    }

    /**
     * The same gallery is returned whatever the query holds; only the failure setting changes the
     * outcome.
     */
    override suspend fun getGallery(query: SearchGalleryQuery): SearchGallery {
        galleryQueries += query
        galleryFailure?.let { throw it }
        return gallery
    }

    override suspend fun getCategoryFacets(query: SearchCategoryFacetsQuery): List<SearchCategoryFacet> {
        categoryFacetsQueries += query
        categoryFacetsFailure?.let { throw it }
        return categoryFacets
    }

    override suspend fun searchTreatments(query: String): List<Treatment> {
        lastSearchTreatmentsQuery = query
        // Shares suggestionsFailure with getSuggestions, so setting it makes both methods fail.
        suggestionsFailure?.let { throw it }

        // Results come from the suggestions list, keeping only Treatment entries with a positive
        // id and a non-empty name. For example, an entry with id 0 or an empty name is dropped.
        return suggestions
            .filterIsInstance<Treatment>()
            .filter { it.id > 0 && it.name.isNotEmpty() }
    }

    /**
     * Snapshot of the getRecommendedTreatments arguments. Because it is a data class, a test can
     * compare it with an expected instance using equals.
     */
    data class RecommendedTreatmentsRequest(
        val limit: Int,
        val gender: Gender?,
        val categoryId: Int?,
        val selectedTreatmentId: Int?
    )
}
