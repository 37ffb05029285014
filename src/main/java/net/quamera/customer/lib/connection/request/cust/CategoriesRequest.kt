/*
 * Declares Retrofit calls for business categories filtered by gender and for the customer's
 * favourite categories. The favourites are read with GET and replaced with PUT on the same path.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.CategoriesResponse
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.FavouriteCategoriesResponse
import net.quamera.customer.lib.data.FavouriteCategories
import net.quamera.customer.lib.data.cust.Gender
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface CategoriesRequest {

    @GET("businesses/categories/")
    fun getCategories(@Query("gender") gender: Gender): Call<CategoriesResponse>

    @GET("me/favorite_categories/")
    fun getFavouriteCategories(): Call<FavouriteCategoriesResponse>

    /**
     * The server replies with an EmptyResponse; callers must read the favourites again to see the
     * stored list.
     */
    @PUT("me/favorite_categories/")
    fun putFavouriteCategories(@Body favouriteCategories: FavouriteCategories): Call<EmptyResponse>
}
