package net.quamera.customer.lib.connection.request.cust.booksyclub

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.connection.response.cust.booksyclub.ClubRedemptionResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

@Microservice(microserviceType = MicroserviceType.QUAMERA_CLUB)
interface QuameraClubRedemptionsRequest {
    /**
     * Spends club points on a reward; the response carries the gift card it gives.
     */
    @POST("club/{user_id}/redemptions")
    fun post(@Path("user_id") userId: Int, @Body body: ClubRedeemParams): Call<ClubRedemptionResponse>
}
