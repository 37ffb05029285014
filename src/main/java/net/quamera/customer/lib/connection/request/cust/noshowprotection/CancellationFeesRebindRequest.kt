package net.quamera.customer.lib.connection.request.cust.noshowprotection

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.pos.StripePaymentMethodsResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Endpoints used to provide a rebinding of a payment method ID under which pending cancellation fees are created.
 */
interface CancellationFeesRebindRequest {

    /**
     * Endpoint to get payment methods to which pending cancellation fees can be rebound.
     *
     * @param fromPaymentMethodId payment method ID from which rebinding is requested
     */
    @GET("me/no_show_protection/cancellation_fees/rebind_targets/")
    fun getRebindTargets(@Query("from_payment_method_id") fromPaymentMethodId: String): Call<StripePaymentMethodsResponse>

    /**
     * Endpoint posting the rebinding of pending cancellation fees to another card.
     *
     * @param params body params
     */
    @POST("me/no_show_protection/cancellation_fees/rebind/")
    fun postRebind(@Body params: CancellationFeesRebindParams): Call<EmptyResponse>
}
