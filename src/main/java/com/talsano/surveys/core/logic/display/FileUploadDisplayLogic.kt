/*
 * Decides whether a file-upload display rule holds for an answer by testing each group against it
 * and joining the results with AND or OR.
 */
package com.talsano.surveys.core.logic.display

import com.talsano.surveys.core.logic.core.AndOrOperator
import com.talsano.surveys.core.logic.display.groups.DisplayLogicFileUploadGroup
import com.talsano.surveys.core.logic.display.models.QuestionAnswered

internal data class FileUploadDisplayLogic(
    override val pointId: Long,
    override val groups: List<DisplayLogicFileUploadGroup>,
    override val groupOperator: AndOrOperator,
) : DisplayLogic() {

    override fun isSatisfied(providedAnswer: QuestionAnswered): Boolean {
        // Other answer types or another pointId give false; with no groups, AND gives true and OR
        // gives false.
        return (providedAnswer as? QuestionAnswered.FileUpload)
            ?.takeIf { it.pointId == pointId }
            ?.let { fileUpload ->
                when (groupOperator) {
                    AndOrOperator.AND -> groups.all { it.isSatisfiedBy(fileUpload) }
                    AndOrOperator.OR -> groups.any { it.isSatisfiedBy(fileUpload) }
                }
            } ?: false
    }
}
