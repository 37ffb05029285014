/*
 * Declares two Retrofit overloads on the same images endpoint. One pages through a business's
 * images by category. The other fetches a single image together with a number of its comments.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.lib.connection.response.cust.BusinessImagesResponse
import net.quamera.customer.lib.data.business.ImageCategory
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface BusinessImagesRequest {

    /**
     * includeCoverPhoto is not nullable, so include_cover_photo is always sent, as false unless
     * the caller says otherwise.
     */
    @GET("images/?no_thumbs=true")
    fun get(@Query("business_id") businessId: Int, @Query("category") imageCategory: ImageCategory, @Query("page") page: Int, @Query("images_per_page") perPage: Int, @Query("include_cover_photo") includeCoverPhoto: Boolean = false): Call<BusinessImagesResponse>

    /**
     * Java callers of this overload must handle the declared checked exception.
     */
    @Throws(ShouldNotBeCalledException::class)
    @GET("images/?no_thumbs=true")
    fun get(@Query("image_id") imageId: Int, @Query("comments_size") commentsSize: Int): Call<BusinessImagesResponse>
}
