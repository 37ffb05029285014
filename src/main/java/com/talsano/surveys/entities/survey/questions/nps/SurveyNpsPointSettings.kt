/*
 * Holds the settings of an NPS question, read from JSON under the SerialName keys and passed
 * between Android components as a Parcelable. The extension function below uses addComment and
 * commentScores to decide whether a comment box goes with a given score.
 */
package com.talsano.surveys.entities.survey.questions.nps

import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A comment applies only when a score is set and addComment is true; a null or empty commentScores
 * then allows every score. Otherwise the score must equal some entry's value: with commentScores
 * [0, 1, 2], score 1 gives true and score 5 gives false.
 */
fun SurveyNpsPointSettings.isCommentAvailableFor(score: Int?): Boolean {
    return score != null &&
            addComment &&
            commentScores?.takeUnless { it.isEmpty() }
                ?.any { it.value == score }
                ?: true
}

/**
 * Settings of an NPS question (scores 0 to 10).
 */
@Parcelize
@Serializable
data class SurveyNpsPointSettings(
    val logic: List<SurveyPointRangeLogic> = emptyList(),
    val mandatory: Boolean? = null,
    @SerialName("add_comment") val addComment: Boolean = false,
    @SerialName("comment_scores") val commentScores: List<SurveyNpsScore>? = null,
    @SerialName("comment_label") val commentLabel: String? = null,
    @SerialName("comment_mandatory") val isCommentMandatory: Boolean = false,
    @SerialName("left_text") val leftText: String? = null,
    @SerialName("right_text") val rightText: String? = null,
    @SerialName("disclaimer_settings") val disclaimerSettings: DisclaimerSettings? = null,
    @SerialName("display_logic_operator") val displayLogicOperator: SurveyLogicOperator? = null,
    @SerialName("display_logic") val displayLogic: List<DisplayLogic> = emptyList(),
    @SerialName("point_image") val surveyPointImage: SurveyPointImage? = null,
) : Parcelable {
    /**
     * A null mandatory flag counts as not mandatory.
     */
    val isMandatory: Boolean
        get() = mandatory == true
}
