/*
 * Declares a single Retrofit POST that asks the server to email the consent identified by its
 * UUID.
 */
package net.quamera.customer.lib.connection.request.cust.customforms

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface CustomFormEmailRequest {
    @POST("me/consents/{consent_uuid}/send_email/")
    fun post(@Path("consent_uuid") id: String): Call<EmptyResponse>
}
