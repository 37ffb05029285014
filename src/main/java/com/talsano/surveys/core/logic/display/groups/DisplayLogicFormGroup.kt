package com.talsano.surveys.core.logic.display.groups

import com.talsano.surveys.core.logic.display.models.QuestionAnswered

/**
 * A condition on the form field fieldId; a field missing from the answer counts as empty.
 */
data class DisplayLogicFormGroup(
    val fieldId: Long,
    val condition: DisplayLogicTextGroupCondition,
) : DisplayLogicGroup<QuestionAnswered.Form> {
    override fun isSatisfiedBy(answer: QuestionAnswered.Form): Boolean {
        val value = answer.answers.firstOrNull { it.questionId == fieldId }?.value
        return when (condition) {
            DisplayLogicTextGroupCondition.QUESTION_IS_ANSWERED -> !value.isNullOrBlank()
            DisplayLogicTextGroupCondition.QUESTION_IS_NOT_ANSWERED -> value.isNullOrBlank()
            DisplayLogicTextGroupCondition.HAS_ANY_VALUE -> true
        }
    }
}
