/*
 * Retrofit interface that POSTs the tip amount and staffer id as a JSON body and returns an
 * unstarted Call. The caller must execute or enqueue it to get the fee response.
 */
package net.quamera.customer.payments.logic.networking.request

import net.quamera.customer.payments.logic.networking.data.standalonetip.StandaloneTipPlatformFeeParams
import net.quamera.customer.payments.logic.networking.response.StandaloneTipPlatformFeeResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface StandaloneTipPlatformFeeRequest {

    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path.
     */
    @POST("me/payments/standalone_tip/platform_fee/")
    fun post(
        @Body params: StandaloneTipPlatformFeeParams
    ): Call<StandaloneTipPlatformFeeResponse>
}
