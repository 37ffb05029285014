/*
 * Declares a POST that sends a WaitList body to the appointments wait-list path and returns a
 * WaitListResponse.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.WaitListResponse
import net.quamera.customer.lib.data.cust.WaitList
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface WaitListRequest {

    @POST("me/appointments/wait_list/")
    fun post(@Body waitList: WaitList): Call<WaitListResponse>

}
