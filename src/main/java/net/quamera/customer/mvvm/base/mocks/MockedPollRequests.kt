package net.quamera.customer.mvvm.base.mocks

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.PollRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.Poll
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.PollAnswer
import retrofit2.Call

/**
 * PollRequest answered without networking: any poll name gets the given poll (with its choices
 * dropped when withEmptyChoices), and both calls carry an error status when withApiError.
 */
class MockedPollRequests(
    private val withEmptyChoices: Boolean,
    private val poll: Poll,
    private val withApiError: Boolean,
) : PollRequest {

    override fun getPoll(pollName: String): Call<Poll> = SimpleCall(
        response = if (withEmptyChoices) poll.copy(choices = emptyList()) else poll,
        responseCode = HttpStatusUtils.getStatus(withApiError),
    )

    override fun postPollAnswer(answer: PollAnswer): Call<EmptyResponse> = SimpleCall(
        response = EmptyResponse(),
        responseCode = HttpStatusUtils.getStatus(withApiError),
    )
}
