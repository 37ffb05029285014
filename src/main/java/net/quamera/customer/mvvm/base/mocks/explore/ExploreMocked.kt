/*
 * Hands canned explore requests to a MockRequestsResolver. Each mockRequests call builds one list
 * of businesses, which the search gallery and the paged listing share. Recommended treatments
 * always come back as a default response, and the gallery is empty when mockGallery is false.
 * Listing calls ignore their filters, page the same list by page and perPage, and report the full
 * count. The map and details variants throw ShouldNotBeCalledException.
 */
package net.quamera.customer.mvvm.base.mocks.explore

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.explore.BusinessListRequest
import net.quamera.customer.lib.connection.request.cust.explore.RecommendedTreatmentsRequest
import net.quamera.customer.lib.connection.request.cust.explore.SearchGalleryRequest
import net.quamera.customer.lib.connection.response.cust.explore.BusinessListResponse
import net.quamera.customer.lib.connection.response.cust.explore.RecommendedTreatmentsResponse
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.cust.BoundingBox
import net.quamera.customer.lib.data.cust.GalleryBusinesses
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.lib.data.cust.SortOrder
import net.quamera.customer.mvvm.base.mocks.business.MockedBusinessHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

/**
 * Requests of the explore listing answered without networking: no recommended treatments, the
 * same businesses in the search gallery (when mockGallery) and in the listing, paged by the
 * requested page and page size.
 */
object ExploreMocked {

    /**
     * The gallery's label when mockGallery is true.
     */
    const val GALLERY_LABEL = "Recommended"

    /**
     * A businessesCount of 0 or less gives an empty list, because the range 1..n is then empty.
     */
    fun mockRequests(
        mockRequestsResolver: MockRequestsResolver,
        businessesCount: Int = 2,
        mockGallery: Boolean = true,
    ) {
        // Ids and names count from 1: businessesCount 2 gives "Business 1" and "Business 2".
        val businesses: List<Business> = (1..businessesCount).map { index ->
            MockedBusinessHelper.getBusinessDetails(id = index, name = "Business $index")
        }

        // Pages count from 1, and page must be at least 1 because drop throws on a negative count.
        // With 2 businesses and perPage 1, page 1 gives "Business 1", page 2 gives "Business 2",
        // and page 3 gives an empty list; businessesCount stays 2 every time.
        fun listing(page: Int, perPage: Int) = SimpleCall(
            BusinessListResponse(
                businesses = businesses.drop((page - 1) * perPage).take(perPage),
                businessesCount = businesses.size,
            )
        )

        // All three request objects go to the resolver in one call.
        mockRequestsResolver.mockRequests(
            object : RecommendedTreatmentsRequest {
                // Every argument is ignored; the answer is a RecommendedTreatmentsResponse with
                // its defaults.
                override fun get(
                    gender: Gender?,
                    categoryId: Int?,
                    selectedTreatmentId: Int?,
                    limit: Int?,
                ) = SimpleCall(RecommendedTreatmentsResponse())
            },
            object : SearchGalleryRequest {
                // The filters are ignored. With mockGallery false, a default GalleryBusinesses
                // comes back without the businesses or the label.
                override fun get(
                    gender: Gender?,
                    categoryId: Int?,
                    treatmentId: Int?,
                    locationId: Int?,
                    locationGeo: String?,
                    listingId: String?,
                ) = SimpleCall(
                    if (mockGallery) GalleryBusinesses(businesses = businesses, label = GALLERY_LABEL) else GalleryBusinesses()
                )
            },
            object : BusinessListRequest {
                // Search text, filters, location, sort order and area are all ignored; only page
                // and perPage shape the answer.
                override fun getForListing(
                    gender: Gender?,
                    categoryId: Int?,
                    treatmentId: Int?,
                    page: Int,
                    perPage: Int,
                    query: String?,
                    sortOrder: SortOrder?,
                    availableFor: String?,
                    explainMode: Int?,
                    locationId: Int?,
                    locationName: String?,
                    locationGeo: String?,
                    hasOnlyOnlineServices: Boolean,
                    hasTravelingServices: Boolean,
                    hasSpecialOffers: Boolean,
                    area: BoundingBox?,
                    acceptQuameraGiftCards: Boolean,
                    acceptQuameraPay: Boolean,
                    listingId: String?,
                    experiments: String?,
                ) = listing(page, perPage)

                // businessIds is ignored as well, so this returns the same pages as getForListing.
                override fun getIdsForExplore(
                    businessIds: String?,
                    page: Int,
                    perPage: Int,
                    listingId: String?,
                    experiments: String?,
                ) = listing(page, perPage)

                // The listing screen never asks for the map or details variants.
                override fun getForMap(
                    gender: Gender?,
                    categoryId: Int?,
                    treatmentId: Int?,
                    page: Int,
                    perPage: Int,
                    query: String?,
                    sortOrder: SortOrder?,
                    availableFor: String?,
                    explainMode: Int?,
                    locationViewPort: String?,
                    locationViewportPoint: String?,
                    hasOnlyOnlineServices: Boolean,
                    hasTravelingServices: Boolean,
                    hasSpecialOffers: Boolean,
                ) = throw ShouldNotBeCalledException()

                // Like getForMap, this has no canned answer and throws if reached.
                override fun getIdsForDetails(businessIds: String?, perPage: Int) =
                    throw ShouldNotBeCalledException()

                // The sorted variant throws the same way.
                override fun getIdsForDetailsSorted(businessIds: String?, perPage: Int) =
                    throw ShouldNotBeCalledException()
            },
        )
    }
}
