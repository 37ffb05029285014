package net.quamera.customer.mvvm.base.mocks

import net.quamera.customer.lib.connection.response.cust.Poll
import net.quamera.customer.lib.data.PollChoice
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object MockedPollHelper {

    /**
     * MockedPollRequests takes withEmptyChoices before poll, unlike this signature's order. Keep
     * the two Booleans aligned when editing.
     */
    fun MockRequestsResolver.mockPollRequests(
        poll: Poll,
        withEmptyChoices: Boolean = false,
        withApiError: Boolean = false,
    ) = mockRequests(MockedPollRequests(withEmptyChoices, poll, withApiError))

    /**
     * Choice ids run 0 to 5 in display order. Only the last one ("Other") requires text input. The
     * title keeps {business_name} unreplaced.
     */
    val providerDiscoveryPoll =
        Poll(
            choices = listOf(
                PollChoice(
                    0,
                    title = "Instagram, TikTok (or similar)"
                ),
                PollChoice(
                    1,
                    title = "Google, Google Maps (or similar)"
                ),
                PollChoice(
                    2,
                    title = "ChatGPT  (or similar)"
                ),
                PollChoice(
                    3,
                    title = "Personal recommendation"
                ),
                PollChoice(
                    4,
                    title = "Quamera app"
                ),
                PollChoice(
                    5,
                    title = "Other",
                    isTextInputRequired = true
                )
            ),
            title = "How did you learn about {business_name}?"
        )

    /**
     * The title is two sentences joined by "\n", so previews render a line break. Only the final
     * "Other" choice asks for text.
     */
    val cancellationReasonSurveyPoll =
        Poll(
            choices = listOf(
                PollChoice(
                    0,
                    title = "I need to reschedule"
                ),
                PollChoice(
                    1,
                    title = "I found a better service elsewhere"
                ),
                PollChoice(
                    2,
                    title = "The business asked me to cancel"
                ),
                PollChoice(
                    3,
                    title = "I had a poor experience with the business"
                ),
                PollChoice(
                    4,
                    title = "Other",
                    isTextInputRequired = true
                )
            ),
            title = "To help Quamera improve, please tell us why you decided to cancel?\n" +
                "Your response will not be shared with the business."
        )

    /**
     * Unlike the two polls above, these choices set text instead of title. Keep that field when
     * adding choices.
     */
    val accountDeletionPoll =
        Poll(
            choices = listOf(
                PollChoice(
                    0,
                    text = "I didn't find services I was looking for"
                ),
                PollChoice(
                    1,
                    text = "The app is difficult to use"
                ),
                PollChoice(
                    2,
                    text = "I don't need Quamera"
                ),
                PollChoice(
                    3,
                    text = "Other",
                    isTextInputRequired = true
                )
            ),
            title = "Why do you want to delete your account?"
        )
}
