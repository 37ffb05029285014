/*
 * Stubs the favourite-categories backend call for tests that route requests through
 * MockRequestsResolver. mockAccountDetailsRequest registers a CategoriesRequest object whose
 * getFavouriteCategories returns a SimpleCall holding the given ids. getCategories and
 * putFavouriteCategories throw ShouldNotBeCalledException, so a test that reaches them fails. The
 * resolver is returned through apply, so it can be chained with other mock setups.
 */
package net.quamera.customer.mvvm.base.mocks.settings

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.CategoriesRequest
import net.quamera.customer.lib.connection.response.cust.FavouriteCategoriesResponse
import net.quamera.customer.lib.data.FavouriteCategories
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object AccountDetailsMocked {

    /**
     * Default ids, used when no list is passed to mockAccountDetailsRequest.
     */
    val favouriteCategories = listOf(1, 2, 3)

    fun MockRequestsResolver.mockAccountDetailsRequest(
        favouriteCategories : List<Int> = this@AccountDetailsMocked.favouriteCategories,
    ) = this.apply {
        mockRequests(object : CategoriesRequest {
            override fun getCategories(gender: Gender) = throw ShouldNotBeCalledException()

            override fun getFavouriteCategories() = SimpleCall(
                FavouriteCategoriesResponse(
                    favoriteCategories = favouriteCategories
                )
            )

            override fun putFavouriteCategories(favouriteCategories: FavouriteCategories) =
                throw ShouldNotBeCalledException()
        })
    }

}
