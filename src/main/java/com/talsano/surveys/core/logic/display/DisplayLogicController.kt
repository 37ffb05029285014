package com.talsano.surveys.core.logic.display

import com.talsano.surveys.core.logic.core.AndOrOperator
import com.talsano.surveys.core.logic.display.models.QuestionAnswered
import com.talsano.surveys.core.logic.display.models.QuestionSuggestion

/**
 * Decides from the answers given so far whether a question is shown.
 */
object DisplayLogicController {
    /**
     * A question without display logic is always shown. Each logic is tested against the answer
     * to its own point; a point not answered yet fails it.
     */
    fun shouldDisplay(suggestion: QuestionSuggestion, answers: List<QuestionAnswered>): Boolean {
        if (suggestion.displayLogic.isEmpty()) return true
        val results = suggestion.displayLogic.map { logic ->
            answers.lastOrNull { it.pointId == logic.pointId }?.let { logic.isSatisfied(it) } ?: false
        }
        return when (suggestion.operator) {
            AndOrOperator.AND -> results.all { it }
            AndOrOperator.OR -> results.any { it }
        }
    }

    /**
     * The first of the candidates that is shown, or null when none is.
     */
    fun firstDisplayable(candidates: List<QuestionSuggestion>, answers: List<QuestionAnswered>): QuestionSuggestion? =
        candidates.firstOrNull { shouldDisplay(it, answers) }
}
