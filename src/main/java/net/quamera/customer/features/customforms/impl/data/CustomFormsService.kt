/*
 * Retrofit endpoints for the user's consents, which the app treats as custom forms. They cover a
 * paged list, a single form by uuid, and update, email and sign actions on one form.
 */
package net.quamera.customer.features.customforms.impl.data

import net.quamera.customer.features.customforms.impl.data.model.CustomFormDto
import net.quamera.customer.features.customforms.impl.data.model.CustomFormResponseDto
import net.quamera.customer.features.customforms.impl.data.model.CustomFormsResponseDto
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface CustomFormsService {

    /**
     * The page and per_page query parameters choose which slice of the list the server returns.
     */
    @GET("me/consents/")
    suspend fun getCustomForms(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): CustomFormsResponseDto

    /**
     * secret is sent as a query parameter along with the uuid; a null secret is left out.
     */
    @GET("me/consents/{consent_uuid}/")
    suspend fun getCustomForm(
        @Path("consent_uuid") consentUuid: String,
        @Query("secret") secret: String?,
    ): CustomFormResponseDto

    /**
     * Sends the whole form DTO as the body. Because the function suspends, a non-2xx reply throws
     * instead of returning.
     */
    @PUT("me/consents/{consent_uuid}/")
    suspend fun updateCustomForm(
        @Path("consent_uuid") consentUuid: String,
        @Body customForm: CustomFormDto,
    )

    /**
     * The call has no body, and nothing is read from the reply.
     */
    @POST("me/consents/{consent_uuid}/send_email/")
    suspend fun sendCustomFormEmail(
        @Path("consent_uuid") consentUuid: String,
    )

    /**
     * The caller builds the raw RequestBody, so its content and content type come from the caller.
     */
    @POST("me/consents/{consent_uuid}/sign/")
    suspend fun signCustomForm(
        @Path("consent_uuid") consentUuid: String,
        @Body body: RequestBody,
    )
}
