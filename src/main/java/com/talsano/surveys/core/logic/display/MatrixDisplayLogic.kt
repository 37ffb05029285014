/*
 * Evaluates matrix display logic by handing a matching matrix answer to the group list's
 * isSatisfiedBy.
 */
package com.talsano.surveys.core.logic.display

import com.talsano.surveys.core.logic.core.AndOrOperator
import com.talsano.surveys.core.logic.display.groups.DisplayLogicMatrixGroup
import com.talsano.surveys.core.logic.display.groups.isSatisfiedBy
import com.talsano.surveys.core.logic.display.models.QuestionAnswered

/**
 * Matrix groups carry their own operators, so groupOperator is kept only for the record.
 */
internal data class MatrixDisplayLogic(
    override val pointId: Long,
    override val groups: List<DisplayLogicMatrixGroup>,
    override val groupOperator: AndOrOperator,
) : DisplayLogic() {
    /**
     * Returns false for a non-matrix answer or for an answer to another point. Otherwise the
     * groups alone decide, and groupOperator is not read.
     */
    override fun isSatisfied(providedAnswer: QuestionAnswered): Boolean =
        (providedAnswer as? QuestionAnswered.Matrix)
            ?.takeIf { it.pointId == pointId }
            ?.let { groups.isSatisfiedBy(it) } ?: false
}
