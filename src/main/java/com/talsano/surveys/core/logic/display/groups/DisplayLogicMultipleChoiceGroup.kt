/*
 * Tests the ids selected in a multiple-choice answer against the group's listed ids.
 */
package com.talsano.surveys.core.logic.display.groups

import com.talsano.surveys.core.logic.display.models.QuestionAnswered

data class DisplayLogicMultipleChoiceGroup(
    val condition: DisplayLogicMultipleChoiceGroupCondition,
    val value: List<Long>,
) : DisplayLogicGroup<QuestionAnswered.Multiple> {
    /**
     * With nothing selected, only HAS_ANY_VALUE is satisfied.
     */
    override fun isSatisfiedBy(answer: QuestionAnswered.Multiple): Boolean {
        // For selected [4, 9] and value [4], IS holds, IS_NOT fails and CONTAINS_ALL holds.
        val selected = answer.answersIds
        if (selected.isEmpty()) return condition == DisplayLogicMultipleChoiceGroupCondition.HAS_ANY_VALUE
        return when (condition) {
            DisplayLogicMultipleChoiceGroupCondition.IS -> selected.any { it in value }
            DisplayLogicMultipleChoiceGroupCondition.IS_NOT -> selected.none { it in value }
            // With an empty value list, CONTAINS_ALL holds for any non-empty selection, while IS
            // never holds.
            DisplayLogicMultipleChoiceGroupCondition.CONTAINS_ALL -> selected.containsAll(value)
            DisplayLogicMultipleChoiceGroupCondition.HAS_ANY_VALUE -> true
        }
    }
}
