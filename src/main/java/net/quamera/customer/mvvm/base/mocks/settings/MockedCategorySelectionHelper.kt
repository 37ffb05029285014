/*
 * Installs a fake categories endpoint on a MockRequestsResolver so that screens can be driven by a
 * fixed list of twelve categories. The extension mockCategoriesRequest registers an anonymous
 * CategoriesRequest. Its getCategories builds the body from the chosen CategoriesRequestResponse
 * case and builds the status from whether that case is ERROR. The favourite-category calls return
 * fixed empty bodies whatever case is chosen. Because the function returns its receiver through
 * apply, it can be chained with other setup calls on the same resolver.
 */
package net.quamera.customer.mvvm.base.mocks.settings

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.CategoriesRequest
import net.quamera.customer.lib.connection.response.cust.CategoriesResponse
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.FavouriteCategoriesResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.FavouriteCategories
import net.quamera.customer.lib.data.cust.CategorySimplified
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object MockedCategorySelectionHelper {

    /**
     * Shared fixture with ids 1 to 12 in order. SUCCESS returns this same list instance, and so
     * does ERROR.
     */
    val categories = listOf(
        CategorySimplified(
            id = 1,
            name = "Barbershop",
        ),
        CategorySimplified(
            id = 2,
            name = "Tattoo Shops",
        ),
        CategorySimplified(
            id = 3,
            name = "Physical Therapy",
        ),
        CategorySimplified(
            id = 4,
            name = "Hair Salon",
        ),
        CategorySimplified(
            id = 5,
            name = "Chiropractic",
        ),
        CategorySimplified(
            id = 6,
            name = "Motoring",
        ),
        CategorySimplified(
            id = 7,
            name = "Personal Trainer",
        ),
        CategorySimplified(
            id = 8,
            name = "Professional Services",
        ),
        CategorySimplified(
            id = 9,
            name = "Pet Services",
        ),
        CategorySimplified(
            id = 10,
            name = "Health",
        ),
        CategorySimplified(
            id = 11,
            name = "Piercing",
        ),
        CategorySimplified(
            id = 12,
            name = "Home Improvement",
        ),
    )

    /**
     * Called with no argument, it uses SUCCESS.
     */
    fun MockRequestsResolver.mockCategoriesRequest(
        categoriesRequestResponse: CategoriesRequestResponse = CategoriesRequestResponse.SUCCESS,
    ): MockRequestsResolver = apply {
        mockRequests(
            object : CategoriesRequest {

                // The gender argument is ignored, so every gender gets the same response for a
                // given enum case.
                override fun getCategories(gender: Gender): SimpleCall<CategoriesResponse> = SimpleCall(
                    response = CategoriesResponse(
                        categories = when (categoriesRequestResponse) {
                            // ERROR is not matched here, so it falls to the else branch and also
                            // carries the full list. Only the responseCode, from
                            // HttpStatusUtils.getStatus with isError true, sets it apart from
                            // SUCCESS.
                            CategoriesRequestResponse.SUCCESS -> categories
                            CategoriesRequestResponse.EMPTY_LIST -> emptyList()
                            // A null categories field, unlike EMPTY_LIST's empty list, lets null
                            // handling be tested separately from the empty state.
                            CategoriesRequestResponse.NULL_LIST -> null
                            else -> categories
                        },
                    ),
                    responseCode = HttpStatusUtils.getStatus(
                        isError = categoriesRequestResponse == CategoriesRequestResponse.ERROR,
                    ),
                )

                // Returns a default FavouriteCategoriesResponse for every enum case.
                override fun getFavouriteCategories(): SimpleCall<FavouriteCategoriesResponse> = SimpleCall(
                    response = FavouriteCategoriesResponse(),
                )

                // Ignores favouriteCategories and answers with an EmptyResponse, so nothing saved
                // here is ever read back.
                override fun putFavouriteCategories(favouriteCategories: FavouriteCategories): SimpleCall<EmptyResponse> = SimpleCall(
                    response = EmptyResponse(),
                )

            }
        )
    }

    /**
     * Only ERROR changes the status code. Only EMPTY_LIST and NULL_LIST change the body.
     */
    enum class CategoriesRequestResponse {
        SUCCESS,
        EMPTY_LIST,
        NULL_LIST,
        ERROR,
    }
}
