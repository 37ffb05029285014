package com.talsano.surveys.entities.models

import com.talsano.surveys.infrastructure.network.SurveyAnswer

/**
 * A matrix answer as a map from row (question answer id) to the chosen column id.
 */
class MatrixAnswer(private val rows: Map<Long, Long>) : Map<Long, Long> by rows {
    override fun equals(other: Any?): Boolean = rows == other
    override fun hashCode(): Int = rows.hashCode()
    override fun toString(): String = rows.toString()

    companion object {
        /**
         * Each entry carries its row in questionAnswerId and its column id in content. Entries
         * missing either, or with a content that is no number, are left out.
         */
        fun fromRawAnswers(answers: List<SurveyAnswer>): MatrixAnswer = MatrixAnswer(
            answers.mapNotNull { answer ->
                val row = answer.questionAnswerId ?: return@mapNotNull null
                val column = answer.content?.toLongOrNull() ?: return@mapNotNull null
                row to column
            }.toMap()
        )
    }
}
