/*
 * Test data for the explore "what" step: fixed query hints, popular treatments and recent
 * searches, plus stubs that a MockRequestsResolver serves in place of real hint and
 * reverse-geocoder requests. The hint lists are built first and then merged into one response. The
 * public items below are read from that response, so they always match what the stub returns.
 * mockHintsAndGeocoderRequests registers the stubs. getRecentSearches reuses the same service and
 * business items.
 */
package net.quamera.customer.mvvm.base.mocks.explore

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.data.RecentSearches
import net.quamera.customer.lib.connection.request.cust.FocusOnQueryHintsRequest
import net.quamera.customer.lib.connection.request.cust.SearchQueryHintsRequest
import net.quamera.customer.lib.connection.request.utils.GeocoderReverseRequest
import net.quamera.customer.lib.connection.response.cust.FocusOnQueryHintsResponse
import net.quamera.customer.lib.connection.response.cust.SearchQueryHintsResponse
import net.quamera.customer.lib.connection.response.utils.GeocoderReverseResponse
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.lib.data.cust.SearchQueryHintsSuggestion
import net.quamera.customer.lib.data.cust.SearchQueryHintsSuggestionParameters
import net.quamera.customer.lib.data.cust.SearchQueryHintsSuggestionType
import net.quamera.customer.lib.data.cust.SearchSuggestedItem
import net.quamera.customer.lib.data.cust.Treatment
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object ExploreWhatMocked {

    const val QUERY = "new_query"
    const val NO_HINTS_QUERY = "xxx"

    /**
     * These offsets are added to list indexes to form ids, so the service hints get ids 5, 6 and 7
     * and the popular treatments get ids 13 through 20.
     */
    private const val SERVICE_INDEX_OFFSET = 5
    private const val POPULAR_HINTS_INDEX_OFFSET = 13

    private val mockServicesHints = listOf("Blowout", "Blow-Dry", "Brazilian Blowout")
        .mapIndexed { index, name ->
            SearchQueryHintsSuggestion(
                SearchQueryHintsSuggestionParameters(
                    id = index + SERVICE_INDEX_OFFSET,
                    title = name
                ),
                type = SearchQueryHintsSuggestionType.TREATMENT
            )
        }

    /**
     * Every business hint has id 1, and so does the single B-listing hint below. These hints
     * therefore differ only by title, address and type.
     */
    private val mockBusinessesHints = listOf(
        "Blowout Junkie" to "12 Sample St., Springfield 00000",
        "Blow Boutique Salon" to "Przykładowa 1/1, 00-000 Miasto",
        "Neon Nails Bar" to "Przykładowa 1/1, 00-000 Miasto"
    ).map {
        SearchQueryHintsSuggestion(
            SearchQueryHintsSuggestionParameters(
                id = 1,
                title = it.first,
                address = it.second
            ),
            type = SearchQueryHintsSuggestionType.BUSINESS
        )
    }

    private val mockBListingsHints = listOf(
        "Bang Blow Beauty Bar" to "12 Sample St., Springfield 00000"
    ).map {
        SearchQueryHintsSuggestion(
            SearchQueryHintsSuggestionParameters(
                id = 1,
                title = it.first,
                address = it.second
            ),
            type = SearchQueryHintsSuggestionType.B_LISTING
        )
    }

    /**
     * The lists are joined as services, then businesses, then B-listings. This property must stay
     * above the items that read from it, because object properties are initialized in declaration
     * order.
     */
    val mockSearchQueryHintsResponse = SearchQueryHintsResponse(
            mockServicesHints + mockBusinessesHints + mockBListingsHints,
    )

    /**
     * Each first() throws NoSuchElementException on an empty list, which would make the whole
     * object fail to initialize.
     */
    val recentServiceSearchItem = mockSearchQueryHintsResponse.queryServiceHints.first()
    val recentBusinessSearchItem = mockSearchQueryHintsResponse.queryBusinessHints.first()
    val bListingSearchItem = mockSearchQueryHintsResponse.queryBListingHints.first()

    private val mockFocusOnQueryHintsResponse = FocusOnQueryHintsResponse(
        listOf(
            "Braids", "Beard Trim", "Manicure",
            "Haircut", "Wave", "Acrylic Nails",
            "Silk Press", "Eyebrow Threading"
        ).mapIndexed { index, name ->
            Treatment(
                id = index + POPULAR_HINTS_INDEX_OFFSET,
                name = name
            )
        }
    )

    /**
     * This is the first suggested treatment, "Braids", with id 13.
     */
    val popularServiceItem = mockFocusOnQueryHintsResponse.suggestedTreatments.first()

    /**
     * Registers three request stubs on the receiver. apply returns that same resolver, so further
     * mocking calls can be chained.
     */
    fun MockRequestsResolver.mockHintsAndGeocoderRequests() = apply {
        mockRequests(
            object : FocusOnQueryHintsRequest {
                override fun get(
                    gender: Gender, category: Int?, limit: Int?
                ): SimpleCall<FocusOnQueryHintsResponse> {
                    return SimpleCall(mockFocusOnQueryHintsResponse)
                }
            },
            object : SearchQueryHintsRequest {
                override fun get(
                    text: String, gender: Gender, locationId: Int?, locationGeo: String?
                ): SimpleCall<SearchQueryHintsResponse> {
                    return SimpleCall(
                        if (text == QUERY) {
                            mockSearchQueryHintsResponse
                        } else {
                            SearchQueryHintsResponse(emptyList())
                        }
                    )
                }
            }, object : GeocoderReverseRequest {
                // Echoes the coordinates back as the address. For example, latitude 23.1 and
                // longitude 47.5 give "23.1, 47.5".
                override fun getWithHereDecoder(
                    latitude: Double,
                    longitude: Double
                ): SimpleCall<GeocoderReverseResponse> = SimpleCall(
                    GeocoderReverseResponse(
                        address = "$latitude, $longitude"
                    )
                )

                // The variant with an explicit decoder throws, so code running under this mock
                // must call getWithHereDecoder instead.
                override fun get(latitude: Double, longitude: Double, decoder: String): Nothing =
                    throw ShouldNotBeCalledException()
            }
        )
    }

    fun getRecentSearches(): RecentSearches {
        // A new RecentSearches is built on every call, holding the service item and then the
        // business item. Changes made to one result never reach the next.
        val searches = RecentSearches()
        searches.searches.addAll(listOf(recentServiceSearchItem, recentBusinessSearchItem))
        return searches
    }
}
