/*
 * Declares a Retrofit GET, tagged with the LOYALTY microservice type, that lists loyalty cards as
 * a paged wrapper of LoyaltyCard items.
 */
package net.quamera.customer.lib.connection.request.cust.loyaltycards

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.connection.response.cust.PagedDataWrapperResponse
import net.quamera.customer.lib.data.cust.loyaltycards.LoyaltyCard
import retrofit2.Call
import retrofit2.http.GET

@Microservice(microserviceType = MicroserviceType.LOYALTY)
interface LoyaltyCardsRequest {
    /**
     * No page or size query is sent, so the wrapper holds whichever page the server returns by
     * default; the country segment has no braces, so Retrofit itself does not fill it in.
     */
    @GET("customers/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/loyalty-cards/")
    fun get(): Call<PagedDataWrapperResponse<LoyaltyCard>>
}
