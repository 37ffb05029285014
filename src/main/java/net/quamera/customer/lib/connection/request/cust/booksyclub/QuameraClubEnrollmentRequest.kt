/*
 * Enrolls a user in the club with a body-less PUT.
 */
package net.quamera.customer.lib.connection.request.cust.booksyclub

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.connection.response.cust.EmptyResponse

import retrofit2.Call
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Routes the request to the club service, whose path segment replaces the service placeholder in
 * its URL.
 */
@Microservice(microserviceType = MicroserviceType.QUAMERA_CLUB)
interface QuameraClubEnrollmentRequest {
    /**
     * Enrolls the customer in the club.
     */
    @PUT("club/{user_id}/enrollment")
    fun put(@Path("user_id") userId: Int): Call<EmptyResponse>
}
