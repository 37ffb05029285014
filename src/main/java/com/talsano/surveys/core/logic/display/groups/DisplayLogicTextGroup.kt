/*
 * Tests a text answer for presence only; its content is never compared.
 */
package com.talsano.surveys.core.logic.display.groups

import com.talsano.surveys.core.logic.display.models.QuestionAnswered

data class DisplayLogicTextGroup(
    val condition: DisplayLogicTextGroupCondition,
) : DisplayLogicGroup<QuestionAnswered.Text> {
    /**
     * A whitespace-only answer counts as unanswered.
     */
    override fun isSatisfiedBy(answer: QuestionAnswered.Text): Boolean = when (condition) {
        DisplayLogicTextGroupCondition.QUESTION_IS_ANSWERED -> answer.answer.isNotBlank()
        DisplayLogicTextGroupCondition.QUESTION_IS_NOT_ANSWERED -> answer.answer.isBlank()
        // Holds for any text, including an empty string.
        DisplayLogicTextGroupCondition.HAS_ANY_VALUE -> true
    }
}
