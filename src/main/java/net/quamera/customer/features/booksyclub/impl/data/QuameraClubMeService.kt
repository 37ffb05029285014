package net.quamera.customer.features.booksyclub.impl.data

import net.quamera.customer.features.booksyclub.impl.data.model.ClubMeResponseDto
import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType

import retrofit2.http.GET
import retrofit2.http.Path

// Quamera Club "me" endpoint.
@Microservice(MicroserviceType.QUAMERA_CLUB)
interface QuameraClubMeService {

    /**
     * Suspending call for the club summary; failures are thrown, and RealQuameraClubMeRepository
     * reports them and wraps them in Result.
     */
    @GET("club/{user_id}/me")
    suspend fun getMe(
        @Path("user_id") userId: Int,
    ): ClubMeResponseDto
}
