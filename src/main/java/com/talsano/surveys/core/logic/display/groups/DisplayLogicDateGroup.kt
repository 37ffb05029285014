/*
 * Decides whether a date answer meets a display condition by checking only whether the answer
 * string is blank.
 */
package com.talsano.surveys.core.logic.display.groups

import com.talsano.surveys.core.logic.display.models.QuestionAnswered

data class DisplayLogicDateGroup(val condition: DisplayLogicDateGroupCondition,
                                 val value: List<String>) : DisplayLogicGroup<QuestionAnswered.Date> {
    override fun isSatisfiedBy(answer: QuestionAnswered.Date): Boolean =
        when (condition) {
            // A whitespace-only answer such as " " counts as unanswered and fails this check.
            DisplayLogicDateGroupCondition.QUESTION_IS_ANSWERED -> answer.answer.isNotBlank()
            DisplayLogicDateGroupCondition.QUESTION_IS_NOT_ANSWERED -> answer.answer.isBlank()
            // Holds even when the answer is blank.
            DisplayLogicDateGroupCondition.HAS_ANY_VALUE -> true
        }
}
