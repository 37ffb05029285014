/*
 * Declares one suspending Retrofit call that reads a user's club enrollment, on an interface
 * carrying the QUAMERA_CLUB microservice annotation.
 */
package net.quamera.customer.features.booksyclub.impl.data

import net.quamera.customer.features.booksyclub.impl.data.model.ClubEnrollmentResponseDto
import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType

import retrofit2.http.GET
import retrofit2.http.Path

// Quamera Club enrollment status endpoint.
@Microservice(MicroserviceType.QUAMERA_CLUB)
internal interface QuameraClubEnrollmentService {

    /**
     * The userId fills the {user_id} path segment; as a suspend Retrofit function it throws on
     * HTTP or network failure rather than returning an error value.
     */
    @GET("club/{user_id}/enrollment")
    suspend fun getEnrollment(
        @Path("user_id") userId: Int,
    ): ClubEnrollmentResponseDto
}
