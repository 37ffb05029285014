/*
 * Groups three Retrofit calls, each scoped to one business by businessId. postBCI posts with no
 * body. getRecurringParameters reads the bci_agreements path, and putRecurringAnswer replaces it,
 * sending RecurringAnswerParameters as the body.
 */
package net.quamera.customer.lib.connection.request.cust.bci

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.connection.response.cust.bci.RecurringResponse
import net.quamera.customer.booking.networking.request.params.bci.RecurringAnswerParameters

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface BciRequest {

    /**
     * No body is attached, so the only input the server receives is the business id in the path.
     */
    @POST("businesses/{businessId}/business_customer_info/")
    fun postBCI(@Path("businessId") businessId: Int): Call<BaseResponse>

    @GET("businesses/{businessId}/bci_agreements/")
    fun getRecurringParameters(@Path("businessId") businessId: Int): Call<RecurringResponse>

    @PUT("businesses/{businessId}/bci_agreements/")
    fun putRecurringAnswer(@Path("businessId") businessId: Int,
                           @Body parameters: RecurringAnswerParameters): Call<BaseResponse>

}
