/*
 * Declares one suspending Retrofit call for a user's club promotions, on an interface annotated
 * with the QUAMERA_CLUB microservice.
 */
package net.quamera.customer.features.booksyclub.impl.data

import net.quamera.customer.features.booksyclub.impl.data.model.ClubPromotionsResponseDto
import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType

import retrofit2.http.GET
import retrofit2.http.Path

// Quamera Club promotions endpoint.
@Microservice(MicroserviceType.QUAMERA_CLUB)
interface QuameraClubPromotionsService {

    /**
     * userId is substituted into {user_id}; HTTP and network failures surface as thrown
     * exceptions.
     */
    @GET("club/{user_id}/promotions")
    suspend fun getPromotions(
        @Path("user_id") userId: Int,
    ): ClubPromotionsResponseDto
}
