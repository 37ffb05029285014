package com.talsano.surveys.core.logic.display.groups

import com.talsano.surveys.core.logic.core.AndOrOperator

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
