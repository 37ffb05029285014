/*
 * Posts PasswordCheckParams as the body to the UTILS microservice's password check endpoint. The
 * server's answer comes back as a PasswordCheckResponse.
 */
package net.quamera.customer.lib.connection.request.utils

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.connection.response.cust.PasswordCheckResponse
import net.quamera.customer.lib.data.PasswordCheckParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

@Microservice(microserviceType = MicroserviceType.UTILS)
interface PasswordCheckRequest {
    @POST("utils/password_check/")
    fun post(@Body passwordCheckParams: PasswordCheckParams): Call<PasswordCheckResponse>
}
