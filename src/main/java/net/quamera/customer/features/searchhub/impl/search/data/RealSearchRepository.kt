/*
 * Serves search data by passing most calls straight to a remote data source and keeping the last
 * manually chosen location in a separate local source. Before business, gallery and category-facet
 * requests it turns a SearchLocation into a ResolvedSearchLocation through encodeLocation.
 * Business search and category facets also drop blank text, and business search additionally fixes
 * paging and drops non-positive ids. Business search takes one of two remote paths, depending on
 * whether explicit business ids are given. Treatment search reuses the suggestions endpoint and
 * filters its mixed results.
 */
package net.quamera.customer.features.searchhub.impl.search.data

import javax.inject.Inject
import javax.inject.Singleton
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
import net.quamera.customer.features.searchhub.api.where.model.toAreaString
import net.quamera.customer.features.searchhub.impl.search.data.location.LastSearchLocationDataSource
import net.quamera.customer.features.searchhub.impl.search.data.location.ResolvedSearchLocation
import net.quamera.shared.location.api.model.Coordinates
import net.quamera.shared.location.api.model.toGeoString

/**
 * [SearchRepository] implementation that delegates to [SearchRemoteDataSource] for remote calls
 * and to [LastSearchLocationDataSource] for the last manual location.
 */
@Singleton
internal class RealSearchRepository @Inject constructor(
    private val remoteDataSource: SearchRemoteDataSource,
    private val lastSearchLocationDataSource: LastSearchLocationDataSource,
) : SearchRepository {

    /**
     * Arguments are forwarded untouched; no trimming or id checks happen here, unlike
     * searchBusinesses.
     */
    override suspend fun getSuggestions(
        query: String,
        gender: Gender?,
        locationId: Int?,
        coordinates: Coordinates?,
    ): List<SearchSuggestion> =
        remoteDataSource.getSuggestions(query, gender, locationId, coordinates)

    override suspend fun getPopularServices(
        limit: Int,
        gender: Gender?,
        categoryId: Int?,
    ): List<Treatment> =
        remoteDataSource.getPopularServices(limit, gender, categoryId)

    override suspend fun getRecommendedTreatments(
        limit: Int,
        gender: Gender?,
        categoryId: Int?,
        selectedTreatmentId: Int?,
    ): List<Treatment> =
        remoteDataSource.getRecommendedTreatments(limit, gender, categoryId, selectedTreatmentId)

    override fun getLastSearchLocation(): SearchLocation.Manual? =
        lastSearchLocationDataSource.loadLastManualLocation()

    override suspend fun saveLastSearchLocation(location: SearchLocation.Manual) {
        lastSearchLocationDataSource.saveLastManualLocation(location)
    }

    override suspend fun searchBusinesses(query: SearchBusinessesQuery): SearchBusinessesResult {
        // Pages start at 1, so a zero or negative page becomes 1, e.g. page 0 → 1.
        val safePage = query.page.coerceAtLeast(1)
        // A perPage outside 1..20 falls back to the default page size rather than being clamped,
        // e.g. 50 → DEFAULT_PER_PAGE, not 20.
        val safePerPage = query.perPage.takeIf { it in 1..MAX_PER_PAGE } ?: SearchBusinessesQuery.DEFAULT_PER_PAGE
        // A non-empty id list takes priority: text, filters, sort order and location are ignored
        // on this path, and only paging and listingId go with the ids.
        if (query.businessIds.isNotEmpty()) {
            return remoteDataSource.searchBusinessesByIds(
                page = safePage,
                perPage = safePerPage,
                businessIds = query.businessIds,
                listingId = query.listingId,
            )
        }
        // Whitespace-only text becomes null, and category or treatment ids of zero or less are
        // sent as null, so the remote call applies no filter for them.
        return remoteDataSource.searchBusinesses(
            page = safePage,
            perPage = safePerPage,
            query = query.query?.trim()?.takeIf { it.isNotEmpty() },
            gender = query.gender,
            categoryId = query.categoryId?.takeIf { it > 0 },
            treatmentId = query.treatmentId?.takeIf { it > 0 },
            openNow = query.openNow,
            hasSpecialOffers = query.hasSpecialOffers,
            hasOnlineServices = query.hasOnlineServices,
            hasTravelingServices = query.hasTravelingServices,
            acceptQuameraGiftCards = query.acceptQuameraGiftCards,
            acceptQuameraPay = query.acceptQuameraPay,
            sortOrder = query.sortOrder,
            dateRange = query.dateRange,
            timeOfDay = query.timeOfDay,
            location = encodeLocation(query.location),
            responseType = query.responseType,
            listingId = query.listingId,
        )
    }

    /**
     * Unlike searchBusinesses, the category and treatment ids are passed as given; only the
     * location is encoded.
     */
    override suspend fun getGallery(query: SearchGalleryQuery): SearchGallery =
        remoteDataSource.getGallery(
            query.gender,
            query.categoryId,
            query.treatmentId,
            encodeLocation(query.location),
            query.listingId,
        )

    override suspend fun getCategoryFacets(
        query: SearchCategoryFacetsQuery,
    ): List<SearchCategoryFacet> {
        // Only the encoded location's id is forwarded, which is positive or null and always null
        // for GPS. Coordinates come straight from the raw location, so a GPS location still
        // supplies coordinates.
        val encodedLocation = encodeLocation(query.location)
        return remoteDataSource.getCategoryFacets(
            query = query.query?.trim()?.takeIf { it.isNotEmpty() },
            categoryId = query.categoryId,
            locationId = encodedLocation?.locationId,
            coordinates = query.location?.coordinates,
        )
    }

    /**
     * Blank input returns an empty list without a remote call. Otherwise the trimmed text is sent
     * with no gender, location or coordinates, and only Treatment entries with a positive id and a
     * non-empty name are kept.
     */
    override suspend fun searchTreatments(query: String): List<Treatment> {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return emptyList()

        val result = remoteDataSource.getSuggestions(trimmed, null, null, null)
        return result
            .filterIsInstance<Treatment>()
            .filter { it.id > 0 && it.name.isNotEmpty() }
    }

    /**
     * A GPS location yields only a geo string and resolves to null when its coordinates are
     * missing or cannot be converted. A manual location keeps each of id, name, geo and area that
     * is present and valid (id > 0, non-empty name). If none survive, the result is null, e.g. a
     * manual location with id 0 and no other fields → null.
     */
    private fun encodeLocation(location: SearchLocation?): ResolvedSearchLocation? {
        return when (location) {
            null -> null
            is SearchLocation.Gps -> {
                val coordinates = location.coordinates ?: return null
                val geo = coordinates.toGeoString() ?: return null
                ResolvedSearchLocation(locationGeo = geo)
            }
            is SearchLocation.Manual -> {
                val locationId = location.locationId?.takeIf { it > 0 }
                val locationName = location.locationName?.takeIf { it.isNotEmpty() }
                val geo = location.coordinates?.toGeoString()
                val area = location.area?.toAreaString()
                if (listOfNotNull(locationId, locationName, geo, area).isEmpty()) return null
                ResolvedSearchLocation(
                    locationId = locationId,
                    locationName = locationName,
                    locationGeo = geo,
                    area = area,
                )
            }
        }
    }

    private companion object {
        /**
         * Upper bound for perPage in searchBusinesses; larger values fall back to the default page
         * size.
         */
        const val MAX_PER_PAGE = 20
    }
}
