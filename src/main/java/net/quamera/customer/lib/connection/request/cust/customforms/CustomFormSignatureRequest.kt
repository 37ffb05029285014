/*
 * Declares a Retrofit POST that signs a consent; the body is a raw OkHttp RequestBody, so the
 * caller sets its content and media type.
 */
package net.quamera.customer.lib.connection.request.cust.customforms

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CustomFormSignatureRequest {
    @POST("me/consents/{consent_uuid}/sign/")
    fun post(@Path("consent_uuid") consentUuid: String, @Body body: RequestBody): Call<EmptyResponse>
}
