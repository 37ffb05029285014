/*
 * Declares Retrofit calls that read the agreements and update them on the same path.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.AgreementsResponse
import net.quamera.customer.lib.data.cust.AgreementsUpdateParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface AgreementsRequest {

    @GET("agreements/")
    fun get(): Call<AgreementsResponse>

    /**
     * PUT replies with the same AgreementsResponse type as the GET, so the caller receives the
     * updated state.
     */
    @PUT("agreements/")
    fun update(@Body params: AgreementsUpdateParams): Call<AgreementsResponse>
}
