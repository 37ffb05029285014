/*
 * Holds a CSAT question's settings, read from JSON: range routing rules, an optional comment box,
 * left and right texts, and the common disclaimer, image and display conditions. isMandatory turns
 * the nullable mandatory flag into a plain Boolean. translatedWith builds a copy in which the
 * disclaimer and image are translated by their own translatedWith. Each of the three texts takes
 * its translated value unless that value is null or blank. The logic and flags are copied
 * unchanged.
 */
package com.talsano.surveys.entities.survey.questions.question.rating.csat

import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.questions.question.rating.SurveyPointRatingSettings
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic
import com.talsano.surveys.entities.survey.translations.SurveyPointSettingsTranslation
import com.talsano.surveys.utils.extensions.ifNullOrBlank
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoded under the tag csat. A missing comment_mandatory key gives false, whereas a missing
 * mandatory gives null, which isMandatory treats as false.
 */
@Parcelize
@Serializable
@SerialName("csat")
data class SurveyPointCsatSettings(
    override val logic: List<SurveyPointRangeLogic> = emptyList(),
    @SerialName("comment_label") override val commentLabel: String? = null,
    @SerialName("comment_mandatory") override val isCommentMandatory: Boolean = false,
    @SerialName("left_text") override val leftText: String? = null,
    @SerialName("right_text") override val rightText: String? = null,
    val mandatory: Boolean? = null,
    @SerialName("disclaimer_settings") override val disclaimerSettings: DisclaimerSettings? = null,
    @SerialName("display_logic_operator") override val displayLogicOperator: SurveyLogicOperator? = null,
    @SerialName("display_logic") override val displayLogic: List<DisplayLogic> = emptyList(),
    @SerialName("point_image") override val surveyPointImage: SurveyPointImage? = null,
) : SurveyPointRatingSettings {
    /**
     * A missing mandatory flag counts as not mandatory.
     */
    override val isMandatory: Boolean
        get() = mandatory == true

    /**
     * Each text keeps its original when the translated one is null or blank. For example, a
     * leftText of "Poor" with a translated leftText of "  " stays "Poor". A null translation keeps
     * all three originals.
     */
    override fun translatedWith(translation: SurveyPointSettingsTranslation?): SurveyQuestionPointSettings = copy(
        disclaimerSettings = disclaimerSettings?.translatedWith(translation?.disclaimerSettings),
        surveyPointImage = surveyPointImage?.translatedWith(translation?.surveyPointImage),
        commentLabel = translation?.commentLabel.ifNullOrBlank(commentLabel),
        leftText = translation?.leftText.ifNullOrBlank(leftText),
        rightText = translation?.rightText.ifNullOrBlank(rightText),
    )
}
