/*
 * Declares upload and removal of the customer's photo on one path. Upload is a multipart PUT
 * carrying a prebuilt, self-named image part, and removal is a DELETE with no body.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part

interface UserPhotoRequest {

	@Multipart
	@PUT("me/photo/")
	fun put(@Part image: MultipartBody.Part): Call<EmptyResponse>

	@DELETE("me/photo/")
	fun delete(): Call<EmptyResponse>

}
