/*
 * Provides sample polls and a shortcut for registering a poll request mock on a mock requests
 * resolver. Each poll numbers its choices from 0. In each poll the last choice, Other, is the only
 * one flagged for custom text. A description may hold a brace placeholder such as {business_name}.
 */
package net.quamera.customer.mvvm.base.mocks

import net.quamera.customer.lib.connection.response.cust.Poll
import net.quamera.customer.lib.data.PollChoice
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object MockedPollHelper {

    /**
     * MockedPollRequests takes the empty-choices flag first, then the poll, then the API error
     * flag. This returns mockRequests' own result rather than the resolver, unlike the apply-based
     * family-and-friends helper.
     */
    fun MockRequestsResolver.mockPollRequests(
        poll: Poll,
        withEmptyChoices: Boolean = false,
        withApiError: Boolean = false,
    ) = mockRequests(MockedPollRequests(withEmptyChoices, poll, withApiError))

    /**
     * Six choices with ids 0 to 5, and only id 5 accepts custom text. The {business_name} token in
     * the description is left unfilled here.
     */
    val providerDiscoveryPoll =
        Poll(
            choices = listOf(
                PollChoice(
                    0,
                    choice = "Instagram, TikTok (or similar)"
                ),
                PollChoice(
                    1,
                    choice = "Google, Google Maps (or similar)"
                ),
                PollChoice(
                    2,
                    choice = "ChatGPT  (or similar)"
                ),
                PollChoice(
                    3,
                    choice = "Personal recommendation"
                ),
                PollChoice(
                    4,
                    choice = "Quamera app"
                ),
                PollChoice(
                    5,
                    choice = "Other",
                    hasCustomText = true
                )
            ),
            description = "How did you learn about {business_name}?"
        )

    /**
     * Five choices with ids 0 to 4, and custom text is allowed only on id 4. The description is
     * two sentences joined by a newline.
     */
    val cancellationReasonSurveyPoll =
        Poll(
            choices = listOf(
                PollChoice(
                    0,
                    choice = "I need to reschedule"
                ),
                PollChoice(
                    1,
                    choice = "I found a better service elsewhere"
                ),
                PollChoice(
                    2,
                    choice = "The business asked me to cancel"
                ),
                PollChoice(
                    3,
                    choice = "I had a poor experience with the business"
                ),
                PollChoice(
                    4,
                    choice = "Other",
                    hasCustomText = true
                )
            ),
            description = "To help Quamera improve, please tell us why you decided to cancel?\n" +
                "Your response will not be shared with the business."
        )

    /**
     * Each choice's label goes in choice, as in the two polls above.
     */
    val accountDeletionPoll =
        Poll(
            choices = listOf(
                PollChoice(
                    0,
                    choice = "I didn't find services I was looking for"
                ),
                PollChoice(
                    1,
                    choice = "The app is difficult to use"
                ),
                PollChoice(
                    2,
                    choice = "I don't need Quamera"
                ),
                PollChoice(
                    3,
                    choice = "Other",
                    hasCustomText = true
                )
            ),
            description = "Why do you want to delete your account?"
        )
}
