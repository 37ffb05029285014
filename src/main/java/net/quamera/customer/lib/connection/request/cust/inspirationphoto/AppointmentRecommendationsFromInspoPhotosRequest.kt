/*
 * Retrofit multipart POST that uploads an inspiration photo and a current photo for one business
 * and is answered with appointment recommendations. The returned Call runs only when it is
 * executed or enqueued.
 */
package net.quamera.customer.lib.connection.request.cust.inspirationphoto

import net.quamera.customer.lib.connection.response.cust.inspirationphoto.AppointmentRecommendationsFromInspoPhotosResponse

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface AppointmentRecommendationsFromInspoPhotosRequest {
    /**
     * Retrofit leaves a null part out of the multipart body.
     */
    @Multipart
    @POST("businesses/{id}/appointment_recommendations/from_inspo_photos/")
    fun post(
        @Path("id") businessId: Int,
        @Part inspoPhoto: MultipartBody.Part?,
        @Part currentPhoto: MultipartBody.Part?
    ): Call<AppointmentRecommendationsFromInspoPhotosResponse>
}
