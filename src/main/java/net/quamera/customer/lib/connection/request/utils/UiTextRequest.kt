/*
 * Loads a UI text from the UTILS microservice. The UiTextType fills the path segment through its
 * string conversion, and businessId is a non-null Int that is always sent as a query parameter.
 */
package net.quamera.customer.lib.connection.request.utils

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.connection.response.utils.UiTextResponse
import net.quamera.customer.lib.data.cust.UiTextType

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@Microservice(microserviceType = MicroserviceType.UTILS)
interface UiTextRequest {
    @GET("utils/ui_text/{type}/")
    fun get(
        @Path("type") type: UiTextType,
        @Query("business_id") businessId: Int
    ): Call<UiTextResponse>
}
