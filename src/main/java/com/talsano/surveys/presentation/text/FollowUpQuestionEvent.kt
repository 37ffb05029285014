package com.talsano.surveys.presentation.text

/**
 * Outcome of asking for an AI follow-up question on a text answer.
 */
internal sealed class FollowUpQuestionEvent {
    data class Success(val question: String) : FollowUpQuestionEvent()
    object Error : FollowUpQuestionEvent()
}
