/*
 * Checks whether a selection count meets the limit, with empty selections and single-selection
 * choices exempt.
 */
@file:JvmName("MultipleChoiceSelectionLimitKt")

package com.talsano.surveys.entities.survey.questions.question.multiple

fun MultipleChoiceSelectionLimit.isSatisfiedBy(
    selectedAnswersCount: Int,
    isSingleSelectionAnswerSelected: Boolean
): Boolean {
    if (selectedAnswersCount == 0 || isSingleSelectionAnswerSelected) return true

    // For min 1 and max 3, a count of 4 fails; with max 0 there is no cap.
    val isTooMuchAnswers = hasMax && selectedAnswersCount > max
    val isTooLessAnswers = selectedAnswersCount < min
    return !isTooMuchAnswers && !isTooLessAnswers
}
