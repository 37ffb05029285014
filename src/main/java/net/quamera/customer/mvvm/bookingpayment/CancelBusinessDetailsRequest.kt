/*
 * Cancels the Retrofit call whenever invoked, ignoring the cause; its (Throwable?) -> Unit shape
 * matches a cancellation handler.
 */
package net.quamera.customer.mvvm.bookingpayment

import net.quamera.customer.lib.connection.response.cust.BusinessDetailsResponse
import retrofit2.Call

private class CancelBusinessDetailsRequest(
    private val call: Call<BusinessDetailsResponse>,
) : (Throwable?) -> Unit {
    override fun invoke(
        cause: Throwable?
    ) = call.cancel()
}
