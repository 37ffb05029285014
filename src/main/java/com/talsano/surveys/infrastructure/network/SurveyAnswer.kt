/*
 * A mutable, serializable answer entry with hand-written value equality. Two entries with the same
 * field values compare equal and hash alike, for example in sets or when answer lists are
 * compared.
 */
package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.infrastructure.network.fileupload.FileUploadDeclaredFile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One answer entry of a visit point as the respondent API takes it. Every field is optional; an
 * entry with all fields null stands for a skipped question.
 */
@Serializable
class SurveyAnswer {
    @SerialName("question_answer_id")
    var questionAnswerId: Long? = null

    @SerialName("answer_id")
    var answerId: Long? = null

    @SerialName("answer")
    var answer: String? = null

    @SerialName("content")
    var content: String? = null

    @SerialName("comment")
    var comment: String? = null

    @SerialName("cta_success")
    var ctaSuccess: Boolean? = null

    @SerialName("matrix_group_name")
    var matrixGroupName: String? = null

    @SerialName("matrix_column_name")
    var matrixColumnName: String? = null

    @SerialName("files")
    var files: List<FileUploadDeclaredFile>? = null

    /**
     * Compares all nine fields. files uses List equality, so the order of the files matters and
     * each element is compared by FileUploadDeclaredFile's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyAnswer) return false
        return questionAnswerId == other.questionAnswerId && answerId == other.answerId &&
            answer == other.answer && content == other.content && comment == other.comment &&
            ctaSuccess == other.ctaSuccess && matrixGroupName == other.matrixGroupName &&
            matrixColumnName == other.matrixColumnName && files == other.files
    }

    /**
     * Hashes the same nine fields that equals compares, which keeps the two consistent. Because
     * the fields are var, changing one after the entry is stored in a hash-based collection leaves
     * the entry under its old hash.
     */
    override fun hashCode(): Int =
        listOf(questionAnswerId, answerId, answer, content, comment, ctaSuccess, matrixGroupName, matrixColumnName, files)
            .hashCode()
}
