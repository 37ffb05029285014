package com.talsano.surveys.core.logic.display.groups

import com.talsano.surveys.core.logic.core.AndOrOperator
import com.talsano.surveys.core.logic.display.models.QuestionAnswered

private fun DisplayLogicMatrixGroup.evaluateCondition(columnValue: Long): Boolean {
    return when (condition) {
        DisplayLogicMatrixGroupCondition.IS -> {
            value.any { it == columnValue }
        }

        DisplayLogicMatrixGroupCondition.IS_NOT -> {
            value.none { it == columnValue }
        }

        DisplayLogicMatrixGroupCondition.IS_BETWEEN -> {
            // Needs exactly two inclusive bounds: [2, 4] matches 2, 3 and 4; any other size never
            // matches.
            value.size == 2 && value[0] <= columnValue && columnValue <= value[1]
        }

        DisplayLogicMatrixGroupCondition.HAS_ANY_VALUE -> {
            true
        }
    }
}

/**
 * A null operator makes the result false whatever acc and current are.
 */
private fun combineResults(acc: Boolean, current: Boolean, operator: AndOrOperator?): Boolean {
    return when (operator) {
        AndOrOperator.AND -> acc && current
        AndOrOperator.OR -> acc || current
        else -> false
    }
}

/**
 * A condition on the column chosen in the matrix row questionId. operator joins this group's
 * result to the result of the groups before it.
 */
data class DisplayLogicMatrixGroup(
    val questionId: Long,
    val condition: DisplayLogicMatrixGroupCondition,
    val value: List<Long>,
    val operator: AndOrOperator?,
) : DisplayLogicGroup<QuestionAnswered.Matrix> {
    /**
     * An unanswered row satisfies only HAS_ANY_VALUE.
     */
    override fun isSatisfiedBy(answer: QuestionAnswered.Matrix): Boolean {
        val columnValue = answer.answers.firstOrNull { it.questionId == questionId }?.answerId
            ?: return condition == DisplayLogicMatrixGroupCondition.HAS_ANY_VALUE
        return evaluateCondition(columnValue)
    }
}

/**
 * Groups are read left to right; the first group's operator is not used.
 */
internal fun List<DisplayLogicMatrixGroup>.isSatisfiedBy(answer: QuestionAnswered.Matrix): Boolean {
    if (isEmpty()) return false
    return drop(1).fold(first().isSatisfiedBy(answer)) { acc, group ->
        combineResults(acc, group.isSatisfiedBy(answer), group.operator)
    }
}
