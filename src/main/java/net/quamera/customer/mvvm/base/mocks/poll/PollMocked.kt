/*
 * Supplies a fixed account-deletion poll and registers a fake PollRequest with a
 * MockRequestsResolver. The stub's getPoll always returns the same defaultPoll, whatever name it
 * is given. Its postPollAnswer throws the answer away and replies with an empty response.
 */
package net.quamera.customer.mvvm.base.mocks.poll

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.PollRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.Poll
import net.quamera.customer.lib.data.PollAnswer
import net.quamera.customer.lib.data.PollChoice
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object PollMocked {

    const val DEFAULT_POLL_CONFIRMATION_BUTTON_TEXT = "Delete account permanently"

    /**
     * Built once when the object initializes, so every getPoll call returns this same instance;
     * only the last choice, id 3, allows a comment.
     */
    val defaultPoll = Poll(
        choices = listOf(
            PollChoice(0, text = "I didn’t find services I was looking for"),
            PollChoice(1, text = "The app is difficult to use"),
            PollChoice(2, text = "I don’t need Quamera"),
            PollChoice(3, text = "Other", allowComment = true)
        ),
        question = "Why do you want to delete your account?"
    )

    fun mockRequests(requestsResolver: MockRequestsResolver) {
        requestsResolver.mockRequests(object : PollRequest {
            // pollName is ignored, so any name yields defaultPoll.
            override fun getPoll(pollName: String): SimpleCall<Poll> {
                return SimpleCall(defaultPoll)
            }

            // The answer is discarded and a new EmptyResponse is created on each call.
            override fun postPollAnswer(answer: PollAnswer): SimpleCall<EmptyResponse> {
                return SimpleCall(EmptyResponse())
            }
        })
    }
}
