package com.talsano.surveys.entities.survey.questions.question

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One answer option of a question. singleSelection marks an option that excludes all others in
 * a multiple-choice question.
 */
@Parcelize
@Serializable
data class QuestionPointAnswer(
    val id: Long,
    @SerialName("possible_answer") val possibleAnswer: String? = null,
    @SerialName("adding_comment_available") val addingCommentAvailable: Boolean? = null,
    @SerialName("single_selection") val singleSelection: Boolean? = null,
    @SerialName("comment_label") val commentLabel: String? = null,
) : Parcelable
