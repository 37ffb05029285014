package com.talsano.surveys.core.logic.display

import com.talsano.surveys.core.logic.core.AndOrOperator
import com.talsano.surveys.core.logic.display.groups.DisplayLogicGroup
import com.talsano.surveys.core.logic.display.models.QuestionAnswered

/**
 * A condition on the answer to the point pointId. Its groups are joined with groupOperator.
 */
abstract class DisplayLogic {
    abstract val pointId: Long
    abstract val groups: List<DisplayLogicGroup<*>>
    abstract val groupOperator: AndOrOperator

    abstract fun isSatisfied(providedAnswer: QuestionAnswered): Boolean
}
