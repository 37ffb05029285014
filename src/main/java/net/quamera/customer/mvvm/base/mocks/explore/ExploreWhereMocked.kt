/*
 * Test data for the explore "where" step: recent locations, street-hint search results and query
 * resolution. mockRequests registers the two street stubs on a MockRequestsResolver and then adds
 * the geocoder and attention-getter mocks from the helper objects. The recent locations are
 * rebuilt on every call and also come converted to UI item params.
 */
package net.quamera.customer.mvvm.base.mocks.explore

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.ResolveSearchStreetHintsRequest
import net.quamera.customer.lib.connection.request.cust.SearchStreetHintsRequest
import net.quamera.customer.lib.connection.response.cust.ResolveSearchStreetHintsResponse
import net.quamera.customer.lib.connection.response.cust.SearchStreetHintsResponse
import net.quamera.customer.lib.data.RecentLocations
import net.quamera.customer.lib.data.cust.Region
import net.quamera.customer.lib.data.cust.StreetHint
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.views.compose.explore.SearchQueryItemParams

object ExploreWhereMocked {

    const val QUERY = "Detroit"
    const val NO_HINTS_QUERY = "xxx"
    const val REGION_ID = 333
    const val LOCATION_LABEL = "sample_location_label"

    /**
     * Each call returns a new instance with three hints. The last hint has the same label and
     * address as the third hint that QUERY returns.
     */
    fun getRecentLocations(): RecentLocations {
        val locations = RecentLocations()
        locations.locations.addAll(
            listOf(
                StreetHint(
                    label = "Testowa 7",
                    formattedAddress = "Bielsko-Biała, woj. Śląskie",
                ),
                StreetHint(
                    label = "Kozy",
                    formattedAddress = "woj. Śląskie, Polska",
                ),
                StreetHint(
                    label = "Detroit RiverWalk",
                    formattedAddress = "Atwater Street, Michigan",
                )
            )
        )
        return locations
    }

    /**
     * Converts the same three hints, in the same order, into SearchQueryItemParams.
     */
    fun getRecentLocationsParams() = getRecentLocations().locations.map { SearchQueryItemParams.create(it) }

    fun mockRequests(requestsResolver: MockRequestsResolver) {
        requestsResolver.mockRequests(
            mockSearchStreetHintsRequest(),
            mockResolveSearchStreetHintsRequest(),
        )
        MockedPaymentMethodsHelper.apply {
            // with makes MockedExploreHelper the receiver scope for mockGeocoderReverseRequest.
            // That call's result then becomes the receiver of mockAttentionGettersRequest, which
            // is resolved through the MockedPaymentMethodsHelper scope opened by apply.
            with(MockedExploreHelper) { requestsResolver.mockGeocoderReverseRequest() }.mockAttentionGettersRequest()
        }
    }

    private fun mockSearchStreetHintsRequest() = object : SearchStreetHintsRequest {
        // The flags and coordinates are ignored. Only an exact, case-sensitive match of QUERY
        // returns the four Detroit hints; NO_HINTS_QUERY or any other text gets an empty list.
        override fun getWithLocation(
            query: String,
            onlyCity: Int,
            onlyZip: Int,
            latitude: Double?,
            longitude: Double?
        ) = SimpleCall(
            SearchStreetHintsResponse(
                if (query == QUERY) {
                    listOf(
                        StreetHint(
                            label = "Detroit",
                            formattedAddress = "MI, USA",
                        ),
                        StreetHint(
                            label = "Detroit Avenue",
                            formattedAddress = "Irvington, New Jersey",
                        ),
                        StreetHint(
                            label = "Detroit RiverWalk",
                            formattedAddress = "Atwater Street, Michigan",
                        ),
                        StreetHint(
                            label = "Detroit Institute of Arts",
                            formattedAddress = "Woodward Avenue, Michigan",
                        )
                    )
                } else {
                    listOf()
                }
            )
        )

        // The variant without location throws, so code running under this mock must go through
        // getWithLocation.
        override fun get(query: String, onlyCity: Int, onlyZip: Int): Nothing =
            throw ShouldNotBeCalledException()
    }

    private fun mockResolveSearchStreetHintsRequest() = object : ResolveSearchStreetHintsRequest {
        // This always resolves to a region with id REGION_ID and the label LOCATION_LABEL,
        // whatever the query or locationId.
        override fun get(
            query: String,
            locationId: String?
        ): SimpleCall<ResolveSearchStreetHintsResponse> =
            SimpleCall(
                ResolveSearchStreetHintsResponse(
                    region = Region().apply { id = REGION_ID },
                    fullLabel = LOCATION_LABEL
                )
            )
    }
}
