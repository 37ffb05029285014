/*
 * Matches a range answer id against the group's condition and its listed values.
 */
package com.talsano.surveys.core.logic.display.groups

import com.talsano.surveys.core.logic.display.models.QuestionAnswered

data class DisplayLogicRangeGroup(val condition: DisplayLogicRangeGroupCondition,
                                  val value: List<Long>) : DisplayLogicGroup<QuestionAnswered.Range> {
    override fun isSatisfiedBy(answer: QuestionAnswered.Range): Boolean {
        // With no answer id, only HAS_ANY_VALUE passes; IS_NOT fails rather than passing.
        val answerId = answer.answerId ?: return condition == DisplayLogicRangeGroupCondition.HAS_ANY_VALUE
        return when (condition) {
            DisplayLogicRangeGroupCondition.IS -> value.contains(answerId)
            DisplayLogicRangeGroupCondition.IS_NOT -> !value.contains(answerId)
            // Both bounds are inclusive, and exactly two values are required. For example, [3, 7]
            // accepts 3 through 7, while a reversed pair such as [7, 3] matches nothing.
            DisplayLogicRangeGroupCondition.IS_BETWEEN -> if (value.size == 2) (value[0]..value[1]).contains(answerId) else false
            DisplayLogicRangeGroupCondition.HAS_ANY_VALUE -> true
        }
    }
}
