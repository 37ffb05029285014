/*
 * Declares the Retrofit endpoints for one business's customer agreements: reading the recurring
 * parameters, sending the customer's recurring answer, and posting customer info. Each method
 * returns a Call that the caller must execute or enqueue before any request is sent.
 */
package net.quamera.customer.booking.networking.request.api.bci

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.booking.networking.request.params.bci.RecurringAnswerParameters
import net.quamera.customer.booking.networking.response.bci.RecurringResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface BciRequest {

    /**
     * The GET and PUT share this relative URL, trailing slash included; businessId fills the
     * placeholder.
     */
    @GET("businesses/{businessId}/bci_agreements/")
    fun getRecurringParameters(
        @Path("businessId") businessId: Int
    ): Call<RecurringResponse>

    @PUT("businesses/{businessId}/bci_agreements/")
    fun putRecurringAnswer(
        @Path("businessId") businessId: Int,
        @Body parameters: RecurringAnswerParameters,
    ): Call<BaseResponse>

    /**
     * This call sends no body, so only the path identifies the business.
     */
    @POST("businesses/{businessId}/business_customer_info/")
    fun postBCI(
        @Path("businessId") businessId: Int
    ): Call<BaseResponse?>

}
