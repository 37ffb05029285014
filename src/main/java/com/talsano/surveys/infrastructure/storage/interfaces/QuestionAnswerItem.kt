package com.talsano.surveys.infrastructure.storage.interfaces

import com.talsano.surveys.core.logic.display.models.QuestionAnswered

/**
 * An answer kept for text recall and display logic: the plain answer texts of point pointId and
 * the answer in the form display logic reads. A call-to-action leaves answered null.
 */
data class QuestionAnswerItem(
    val pointId: Long,
    val answers: List<String>,
    val answered: QuestionAnswered?,
)
