package com.talsano.surveys.core.logic.display.models

import com.talsano.surveys.core.logic.core.AndOrOperator
import com.talsano.surveys.core.logic.display.DisplayLogic

/**
 * A question with the display logic that decides whether it is shown.
 */
data class QuestionSuggestion(
    val questionId: Long,
    val operator: AndOrOperator,
    val displayLogic: List<DisplayLogic>,
)
