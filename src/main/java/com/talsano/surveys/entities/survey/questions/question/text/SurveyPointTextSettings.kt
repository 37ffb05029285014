/*
 * Holds a text question's settings, read from JSON: routing rules, the length limit, the follow-up
 * counts, the mandatory flag, and the common disclaimer, image and display conditions. The three
 * numeric limits are nullable and get no default here, so absent keys stay null for callers to
 * handle. translatedWith translates only the disclaimer and image into a copy.
 */
package com.talsano.surveys.entities.survey.questions.question.text

import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyPointTextLogic
import com.talsano.surveys.entities.survey.translations.SurveyPointSettingsTranslation
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoded under the tag text. Note that the JSON key follow_up_edits fills the property
 * followUpEditsRemaining.
 */
@Parcelize
@Serializable
@SerialName("text")
data class SurveyPointTextSettings(
    val logic: List<SurveyPointTextLogic> = emptyList(),
    @SerialName("max_length") val maxLength: Int? = null,
    @SerialName("follow_up_question_count") val followUpQuestionCount: Int? = null,
    @SerialName("follow_up_edits") val followUpEditsRemaining: Int? = null,
    val mandatory: Boolean? = null,
    @SerialName("disclaimer_settings") override val disclaimerSettings: DisclaimerSettings? = null,
    @SerialName("display_logic_operator") override val displayLogicOperator: SurveyLogicOperator? = null,
    @SerialName("display_logic") override val displayLogic: List<DisplayLogic> = emptyList(),
    @SerialName("point_image") override val surveyPointImage: SurveyPointImage? = null,
) : SurveyQuestionPointSettings {
    /**
     * A missing mandatory flag counts as not mandatory.
     */
    override val isMandatory: Boolean
        get() = mandatory == true

    /**
     * Only the disclaimer and image are translated; the limits and logic are copied unchanged.
     * Each is left null if it was null.
     */
    override fun translatedWith(translation: SurveyPointSettingsTranslation?): SurveyQuestionPointSettings = copy(
        disclaimerSettings = disclaimerSettings?.translatedWith(translation?.disclaimerSettings),
        surveyPointImage = surveyPointImage?.translatedWith(translation?.surveyPointImage),
    )
}
