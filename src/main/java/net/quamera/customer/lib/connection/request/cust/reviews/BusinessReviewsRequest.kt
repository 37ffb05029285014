/*
 * Retrofit service for a business's reviews. It lists reviews page by page with optional filters,
 * reads one detailed review, lists client photos page by page, creates and edits reviews, and adds
 * or removes review photos. A review is addressed by the business id plus its review id, and a
 * photo also needs its photo id. postPhotos takes a single part per call, so uploading several
 * images takes several calls.
 */
package net.quamera.customer.lib.connection.request.cust.reviews

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.reviews.ClientPhotosResponse
import net.quamera.customer.lib.connection.response.cust.reviews.ReviewsResponse
import net.quamera.customer.lib.data.cust.review.Review
import net.quamera.customer.lib.data.cust.review.ReviewDetailed
import net.quamera.customer.lib.data.cust.review.ReviewsSorting

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface BusinessReviewsRequest {

    /**
     * Each filter that is left null is omitted from the query. For example, get(5, 1, 20) requests
     * businesses/5/reviews/?reviews_page=1&reviews_per_page=20. The paging names carry a reviews_
     * prefix, unlike getClientPhotos. The ordering enum is sent through its string conversion.
     */
    @GET("businesses/{id}/reviews/")
    fun get(
        @Path("id") businessId: Int, @Query("reviews_page") page: Int,
        @Query("reviews_per_page") perPage: Int, @Query("service_id") serviceId: String? = null,
        @Query("staffer_id") stafferId: String? = null, @Query("rank") rankFilter: String? = null,
        @Query("ordering") ordering: ReviewsSorting? = null
    ): Call<ReviewsResponse>

    @GET("businesses/{id}/reviews/{review_id}/")
    fun getDetailed(@Path("id") businessId: Int, @Path("review_id") reviewId: Int): Call<ReviewDetailed>

    /**
     * Paged like get, but under the plain page and per_page names.
     */
    @GET("businesses/{id}/review_photos/")
    fun getClientPhotos(@Path("id") businessId: Int, @Query("page") page: Int, @Query("per_page") perPage: Int): Call<ClientPhotosResponse>

    /**
     * Sends the Review as the body and receives the stored review back as a ReviewDetailed.
     */
    @POST("businesses/{id}/reviews/")
    fun post(@Path("id") businessId: Int, @Body review: Review): Call<ReviewDetailed>

    @PUT("businesses/{id}/reviews/{review_id}/")
    @Throws(ShouldNotBeCalledException::class)
    fun put(@Path("id") businessId: Int, @Path("review_id") reviewId: Int, @Body review: Review): Call<ReviewDetailed>

    /**
     * Removes one photo; all three ids are needed to address it.
     */
    @DELETE("businesses/{id}/reviews/{review_id}/photos/{photo_id}/")
    fun delete(@Path("id") businessId: Int, @Path("review_id") reviewId: Int, @Path("photo_id") photoId: Int): Call<EmptyResponse>

    @Multipart
    @POST("businesses/{id}/reviews/{review_id}/photos/")
    fun postPhotos(@Path("id") businessId: Int, @Path("review_id") reviewId: Int, @Part imagePart: MultipartBody.Part): Call<EmptyResponse>
}
