/*
 * Tests a single-choice answer id for membership in the group's listed choice ids.
 */
package com.talsano.surveys.core.logic.display.groups

import com.talsano.surveys.core.logic.display.models.QuestionAnswered

data class DisplayLogicSingleChoiceGroup(val condition: DisplayLogicSingleChoiceGroupCondition,
                                         val value: List<Long>) : DisplayLogicGroup<QuestionAnswered.Single> {
    override fun isSatisfiedBy(answer: QuestionAnswered.Single): Boolean {
        // An unanswered question (null id) satisfies only HAS_ANY_VALUE, so IS_NOT does not pass
        // for it.
        val answerId = answer.answerId ?: return condition == DisplayLogicSingleChoiceGroupCondition.HAS_ANY_VALUE
        return when (condition) {
            DisplayLogicSingleChoiceGroupCondition.IS -> value.contains(answerId)
            // Passes for any chosen id not in value, and for every id when value is empty.
            DisplayLogicSingleChoiceGroupCondition.IS_NOT -> !value.contains(answerId)
            DisplayLogicSingleChoiceGroupCondition.HAS_ANY_VALUE -> true
        }
    }
}
