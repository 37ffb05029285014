/*
 * Models an answer to one question, with one subclass per question kind, each keyed by pointId;
 * display rules cast to the subclass they evaluate and match on pointId.
 */
package com.talsano.surveys.core.logic.display.models

sealed class QuestionAnswered {

    abstract val pointId: Long

    data class Single(
        override val pointId: Long,
        val answerId: Long?,
    ) : QuestionAnswered()

    data class Multiple(
        override val pointId: Long,
        val answersIds: List<Long>,
    ) : QuestionAnswered()

    data class Matrix(
        override val pointId: Long,
        val answers: List<MatrixAnswer>,
    ) : QuestionAnswered()

    data class Text(
        override val pointId: Long,
        val answer: String,
    ) : QuestionAnswered()

    data class Date(
        override val pointId: Long,
        val answer: String,
    ) : QuestionAnswered()

    data class Range(
        override val pointId: Long,
        val answerId: Long?,
    ) : QuestionAnswered()

    /**
     * Holds only whether files are attached, not the files themselves, so file-upload rules can
     * test nothing else.
     */
    data class FileUpload(
        override val pointId: Long,
        val hasAttachedFiles: Boolean,
    ) : QuestionAnswered()

    data class Form(
        override val pointId: Long,
        val answers: List<FormAnswer>,
    ) : QuestionAnswered()
}
