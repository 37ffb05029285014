/*
 * Declares Retrofit calls that read and update medical agreements on one relative path: the GET
 * returns their current state and the PATCH sends MedicalAgreementsParams as the body.
 */
package net.quamera.customer.lib.connection.request.cust.medicalagreements

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.medicalagreements.MedicalAgreementsResponse
import net.quamera.customer.lib.data.cust.medicalagreements.MedicalAgreementsParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH

interface MedicalAgreementsRequest {
    @GET("quamera_med/agreements/")
    fun get(): Call<MedicalAgreementsResponse>

    /**
     * params is serialized by the converter Retrofit is built with, and the reply is typed only as
     * EmptyResponse.
     */
    @PATCH("quamera_med/agreements/")
    fun patch(@Body params: MedicalAgreementsParams): Call<EmptyResponse>
}
