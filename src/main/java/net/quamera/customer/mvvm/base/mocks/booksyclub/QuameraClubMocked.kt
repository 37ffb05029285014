/*
 * Registers mocked club endpoints on a MockRequestsResolver through extension functions that hand
 * back the same resolver via apply, so a test can chain several mocks in one expression. The
 * waitlist mock's get answers with a response built from the three flag arguments, and its post
 * answers with an empty SimpleCall. The dismiss mock likewise answers with an empty call.
 */
package net.quamera.customer.mvvm.base.mocks.booksyclub

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.booksyclub.QuameraClubDismissRequest
import net.quamera.customer.lib.connection.request.cust.booksyclub.QuameraClubWaitlistRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.booksyclub.QuameraClubWaitlistResponse
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import retrofit2.Call

object QuameraClubMocked {

    /**
     * With no arguments, get reports onWaitlist false, shouldShow true and hasDismissed false. The
     * flags are captured when the mock is registered, so every later get returns those same
     * values.
     */
    fun MockRequestsResolver.mockQuameraClubWaitlistRequest(
        onWaitlist: Boolean = false,
        shouldShow: Boolean = true,
        hasDismissed: Boolean = false,
    ): MockRequestsResolver = apply {
        mockRequests(object : QuameraClubWaitlistRequest {
            override fun get(): Call<QuameraClubWaitlistResponse> = SimpleCall(
                QuameraClubWaitlistResponse(onWaitlist, shouldShow, hasDismissed)
            )

            // post returns an empty call and does not change the flags that get reports.
            override fun post(): Call<EmptyResponse> = SimpleCall()
        })
    }

    fun MockRequestsResolver.mockQuameraClubDismissRequest(
    ): MockRequestsResolver = apply {
        mockRequests(object : QuameraClubDismissRequest {
            override fun dismiss(): Call<EmptyResponse> = SimpleCall()
        })
    }
}
