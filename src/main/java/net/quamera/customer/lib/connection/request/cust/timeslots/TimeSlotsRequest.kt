/*
 * Fetches upcoming time slots for service variants of one business from the timeslot reader
 * microservice. The business id goes in the path, and the variant ids and a limit go in the query.
 */
package net.quamera.customer.lib.connection.request.cust.timeslots

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.connection.response.cust.timeslots.ServiceVariantTimeSlotsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@Microservice(microserviceType = MicroserviceType.TIMESLOT_READER)
interface TimeSlotsRequest {
    /**
     * serviceVariantIds is a single query string, so the caller joins several ids into it
     * beforehand. limit is a non-null Int and is therefore always sent.
     */
    @GET("{business_id}/service-variants/next-slots")
    fun get(
        @Path("business_id") businessId: Int,
        @Query("service_variant_ids") serviceVariantIds: String,
        @Query("limit") limit: Int
    ): Call<ServiceVariantTimeSlotsResponse>

}
