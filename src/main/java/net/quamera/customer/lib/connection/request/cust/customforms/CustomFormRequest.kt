/*
 * Declares Retrofit calls that read and replace one consent form, both addressed by the same
 * consent UUID path segment.
 */
package net.quamera.customer.lib.connection.request.cust.customforms

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.lib.connection.response.cust.CustomFormResponse
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.data.consentforms.CustomForm
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CustomFormRequest {

    /**
     * The secret travels as a non-null query parameter, so it is always appended to the URL.
     */
    @GET("me/consents/{consent_uuid}/")
    @Throws(ShouldNotBeCalledException::class)
    fun get(
        @Path("consent_uuid") consentUuid: String,
        @Query("secret") secret: String,
    ): Call<CustomFormResponse>

    /**
     * Replaces the form with the serialized CustomForm body at the same URL the GET reads.
     */
    @PUT("me/consents/{consent_uuid}/")
    @Throws(ShouldNotBeCalledException::class)
    fun put(
        @Path("consent_uuid") consentUuid: String,
        @Body customForm: CustomForm,
    ): Call<EmptyResponse>

}
