/*
 * Retrofit service that fetches promotional banners filtered by surface. Retrofit leaves a null
 * surface out of the query string entirely.
 */
package net.quamera.customer.lib.connection.request.cust.promotionalbanner

import net.quamera.customer.lib.connection.response.promotionalbanner.PromotionalBannersResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface PromotionalBannersRequest {
    @GET("me/promotional_banners/")
    fun get(@Query("surface") surface: String?): Call<PromotionalBannersResponse>
}
