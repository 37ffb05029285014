/*
 * Declares a POST that sends a ServicePrices body to the services price path and returns a
 * ServicesPriceResponse.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.ServicesPriceResponse
import net.quamera.customer.lib.data.ServicePrices
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ServicesPriceRequest {

    @POST("me/services/services_price/")
    fun post(@Body prices: ServicePrices): Call<ServicesPriceResponse>

}
