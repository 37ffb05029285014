package net.quamera.customer.features.searchhub.impl.search.data

import javax.inject.Inject
import net.quamera.customer.customer.api.model.Gender
import net.quamera.customer.features.searchhub.api.search.model.SearchBusinessesResponseType
import net.quamera.customer.features.searchhub.api.search.model.SearchBusinessesResult
import net.quamera.customer.features.searchhub.api.search.model.SearchCategoryFacet
import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchGallery
import net.quamera.customer.features.searchhub.api.search.model.SearchSortOrder
import net.quamera.customer.features.searchhub.api.search.model.SearchSuggestion
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.customer.features.searchhub.api.search.model.Treatment
import net.quamera.customer.features.searchhub.impl.search.data.location.ResolvedSearchLocation
import net.quamera.customer.features.searchhub.impl.search.data.model.businesses.FacetingLocationGeoDto
import net.quamera.customer.features.searchhub.impl.search.data.model.businesses.toDomain
import net.quamera.customer.features.searchhub.impl.search.data.model.businesses.FacetingCategoryRequestDto
import net.quamera.customer.features.searchhub.impl.search.data.model.suggestions.toDomain
import net.quamera.shared.location.api.model.Coordinates
import net.quamera.shared.location.api.model.toGeoString

/**
 * Wraps [SearchService] and maps wire DTOs to domain models.
 */
internal class SearchRemoteDataSource @Inject constructor(
    private val service: SearchService,
) {
    /**
     * Maps free-text suggestions. Gender goes as its code and coordinates as a geo string; when
     * either is null, null is passed in its place.
     */
    suspend fun getSuggestions(
        query: String,
        gender: Gender?,
        locationId: Int?,
        coordinates: Coordinates?,
    ): List<SearchSuggestion> =
        service.getSuggestions(
            text = query,
            gender = gender?.code,
            locationId = locationId,
            locationGeo = coordinates?.toGeoString(),
        ).toDomain()

    /**
     * Passes the arguments positionally to the service, so their order must match the service
     * signature.
     */
    suspend fun getPopularServices(
        limit: Int,
        gender: Gender?,
        categoryId: Int?,
    ): List<Treatment> =
        service.getPopularServices(limit, gender?.code, categoryId).toDomain()

    /**
     * Same call shape as getPopularServices, plus the selected treatment id passed through
     * unchanged.
     */
    suspend fun getRecommendedTreatments(
        limit: Int,
        gender: Gender?,
        categoryId: Int?,
        selectedTreatmentId: Int?,
    ): List<Treatment> =
        service.getRecommendedTreatments(limit, gender?.code, categoryId, selectedTreatmentId).toDomain()

    /**
     * Only openNow is converted with toQueryFlag. The other filter booleans reach the service as
     * plain Booleans, so false is sent as false here rather than as null.
     */
    @Suppress("LongParameterList")
    suspend fun searchBusinesses(
        page: Int,
        perPage: Int,
        query: String?,
        gender: Gender?,
        categoryId: Int?,
        treatmentId: Int?,
        openNow: Boolean,
        hasSpecialOffers: Boolean,
        hasOnlineServices: Boolean,
        hasTravelingServices: Boolean,
        acceptQuameraGiftCards: Boolean,
        acceptQuameraPay: Boolean,
        sortOrder: SearchSortOrder,
        dateRange: SearchDateRange?,
        timeOfDay: SearchTimeOfDay,
        location: ResolvedSearchLocation?,
        responseType: SearchBusinessesResponseType,
        listingId: String? = null,
    ): SearchBusinessesResult {
        // The three listing-only flags depend only on responseType. With LISTING, includeBListing,
        // includeVenues and mainCategoryDisplay are each 1; with any other type all three are
        // null. A null dateRange gives a null availableFor whatever timeOfDay is.
        val result = service.getBusinesses(
            page = page,
            perPage = perPage,
            query = query,
            gender = gender?.code,
            categoryId = categoryId,
            treatmentId = treatmentId,
            openNow = openNow.toQueryFlag(),
            hasSpecialOffers = hasSpecialOffers,
            hasOnlineServices = hasOnlineServices,
            hasTravelingServices = hasTravelingServices,
            acceptQuameraGiftCards = acceptQuameraGiftCards,
            acceptQuameraPay = acceptQuameraPay,
            sortOrder = sortOrder.value,
            availableFor = dateRange.availabilityParam(timeOfDay),
            locationId = location?.locationId,
            locationName = location?.locationName,
            locationGeo = location?.locationGeo,
            area = location?.area,
            responseType = responseType.value,
            includeBListing = (responseType == SearchBusinessesResponseType.LISTING).toQueryFlag(),
            includeVenues = (responseType == SearchBusinessesResponseType.LISTING).toQueryFlag(),
            mainCategoryDisplay = (responseType == SearchBusinessesResponseType.LISTING).toQueryFlag(),
            listingId = listingId,
        )
        return result.toDomain()
    }

    // Listing fetch restricted to the given businesses: `sort=by_ids` with the
    // ids in `business_ids`, every filter left at its default.
    suspend fun searchBusinessesByIds(
        page: Int,
        perPage: Int,
        businessIds: List<Int>,
        listingId: String?,
    ): SearchBusinessesResult {
        // The response type is fixed to LISTING, so the result has the same shape as a listing
        // search from searchBusinesses.
        val result = service.getBusinesses(
            page = page,
            perPage = perPage,
            responseType = SearchBusinessesResponseType.LISTING.value,
            sortOrder = SORT_BY_IDS,
            businessIds = businessIdsParam(businessIds),
            listingId = listingId,
        )
        return result.toDomain()
    }

    /**
     * Only the location id and geo value are taken from the resolved location; its name and area
     * are not sent here.
     */
    suspend fun getGallery(
        gender: Gender?,
        categoryId: Int?,
        treatmentId: Int?,
        location: ResolvedSearchLocation?,
        listingId: String?,
    ): SearchGallery =
        service.getGallery(
            gender = gender?.code,
            categoryId = categoryId,
            treatmentId = treatmentId,
            locationId = location?.locationId,
            locationGeo = location?.locationGeo,
            listingId = listingId,
        ).toDomain()

    /**
     * The single categoryId is wrapped in a one-element list. Coordinates become a
     * latitude/longitude DTO instead of the geo string used by getSuggestions.
     */
    suspend fun getCategoryFacets(
        query: String?,
        categoryId: Int,
        locationId: Int?,
        coordinates: Coordinates?,
    ): List<SearchCategoryFacet> =
        service.getCategoryFacets(
            FacetingCategoryRequestDto(
                query = query,
                categories = listOf(categoryId),
                locationId = locationId,
                locationGeo = coordinates?.toFacetingLocationGeo(),
            ),
        ).toDomain()
}

/**
 * Sent as the raw sortOrder string in place of a SearchSortOrder value.
 */
private const val SORT_BY_IDS = "by_ids"

/**
 * Copies latitude and longitude one to one into the faceting request DTO.
 */
private fun Coordinates.toFacetingLocationGeo(): FacetingLocationGeoDto =
    FacetingLocationGeoDto(
        latitude = latitude,
        longitude = longitude,
    )

private const val ByIdsSortOrder = "by_ids"

/**
 * Maps true to 1 and false to null, so a false flag carries null rather than 0.
 */
private fun Boolean.toQueryFlag(): Int? =
    if (this) 1 else null

/**
 * The day range as "yyyy-MM-dd" (one day) or "yyyy-MM-dd-yyyy-MM-dd", earlier day first, with
 * "T" and the time of day appended unless it is ANY; no range gives null.
 */
private fun SearchDateRange?.availabilityParam(timeOfDay: SearchTimeOfDay): String? {
    val range = this ?: return null
    // Swaps the ends when from is later than to. For example, from = D2 and to = D1 gives start =
    // D1 and end = D2, so callers need not order the range.
    val (start, end) = if (range.from <= range.to) range.from to range.to else range.to to range.from
    // Equal ends collapse to one day. Otherwise the two days are joined by a hyphen, e.g. "D1-D2".
    val dates = if (start == end) "$start" else "$start-$end"
    // ANY appends nothing. Any other value appends "T" followed by its constant name in lowercase.
    return if (timeOfDay == SearchTimeOfDay.ANY) dates else "${dates}T${timeOfDay.name.lowercase()}"
}
