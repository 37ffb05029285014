package com.talsano.surveys.entities.survey.questions.question

import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A question with answer options (single, multiple, scales, date, text, matrix, file upload).
 */
@Parcelize
@Serializable
data class SurveyQuestionSurveyPoint(
    override val id: Long,
    @SerialName("answer_type") override val answerType: String,
    override val content: String = "",
    override val introduction: String? = null,
    @SerialName("question_label") val questionLabel: String? = null,
    @SerialName("comment_hint") val commentHint: String? = null,
    val answers: List<QuestionPointAnswer> = emptyList(),
    val settings: SurveyQuestionPointSettings,
) : SurveyPoint() {
    @IgnoredOnParcel
    @Transient
    override val isMandatory: Boolean = settings.isMandatory

    @IgnoredOnParcel
    @Transient
    override val surveyPointImage: SurveyPointImage? = settings.surveyPointImage

    /**
     * A comment field belongs to the selected option only when that option allows one.
     */
    fun isCommentAvailableFor(answerId: Long?): Boolean =
        answerId != null && answers.firstOrNull { it.id == answerId }?.addingCommentAvailable == true
}
