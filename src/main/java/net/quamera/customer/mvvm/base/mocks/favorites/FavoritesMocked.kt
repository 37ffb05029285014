/*
 * Test double for the bookmark endpoints: mockRequest gives the resolver one implementation of the
 * bookmark listing request and one of the add and remove request. The listing serves pages cut
 * from a supplied list, or from businesses built by createBusinesses when none is given. Add and
 * remove always succeed with an empty response and keep no state, so a listed page is unchanged
 * after a bookmark call.
 */
package net.quamera.customer.mvvm.base.mocks.favorites

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.BookmarksRequest
import net.quamera.customer.lib.connection.request.cust.BusinessBookmarkRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.bookmarks.BookmarksResponse
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.Source
import net.quamera.customer.mvvm.base.mocks.business.MockedBusinessHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object FavoritesMocked {

    fun mockRequest(
        requestsResolver: MockRequestsResolver,
        businessesCount: Int = 0,
        bookmarkBusinesses: List<Business>? = null
    ) {

        requestsResolver.mockRequests(
            object : BookmarksRequest {
                override fun getBookmarks(page: Int, perPage: Int): SimpleCall<BookmarksResponse> {
                    // Pages are 1-based, and page 0 gives a negative start, which drop rejects.
                    // With page 2 and perPage 10 the start is 10, so from 25 generated businesses
                    // ids 11 to 20 come back.
                    val startIndex = (page - 1) * perPage
                    val businesses = bookmarkBusinesses ?: createBusinesses(
                        startIndex = 0,
                        businessesCount
                    )
                    // The reported total is businessesCount in both cases, whether or not
                    // bookmarkBusinesses is supplied.
                    return SimpleCall(
                        BookmarksResponse(
                            businesses
                                .drop(startIndex)
                                .take(perPage),
                            businessesCount
                        )
                    )
                }
            },

            object : BusinessBookmarkRequest {
                // businessId and source are not read, so any id gets the same empty success.
                override fun addBusinessBookmark(
                    businessId: Int,
                    source: Source
                ): SimpleCall<EmptyResponse> {
                    return SimpleCall(EmptyResponse())
                }

                override fun removeBusinessBookmark(businessId: Int): SimpleCall<EmptyResponse> {
                    return SimpleCall(EmptyResponse())
                }
            }
        )

    }

    fun createBusinesses(
        startIndex: Int,
        count: Int
    ): List<Business> {
        // Ids and names start at startIndex + 1, so startIndex 0 and count 3 give Business 1 to
        // Business 3. A count of 0 gives an empty list.
        return (0 until count).map { i ->
            val index = i + startIndex + 1
            MockedBusinessHelper
                .getBusinessDetails(
                    id = index,
                    name = "Business $index",
                    selectedForYou = false
                )
        }
    }

}
