/*
 * Holds a single-choice question's settings, read from JSON: routing rules, shuffle flags, the
 * mandatory flag, and the common disclaimer, image and display conditions. Missing keys fall back
 * to an empty list or null. translatedWith returns a copy in which only the disclaimer and image
 * are translated. The rules and flags stay as they were.
 */
package com.talsano.surveys.entities.survey.questions.question.single

import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyPointSingleLogic
import com.talsano.surveys.entities.survey.translations.SurveyPointSettingsTranslation
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name single is the type discriminator value kotlinx.serialization matches when
 * decoding polymorphic settings.
 */
@Parcelize
@Serializable
@SerialName("single")
data class SurveyPointSingleSettings(
    val logic: List<SurveyPointSingleLogic> = emptyList(),
    @SerialName("randomize_answers") val randomizeAnswers: Boolean? = null,
    @SerialName("randomize_except_last") val randomizeExceptLast: Boolean? = null,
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
     * A null translation, or a missing disclaimer or image translation, passes null on to the
     * nested translatedWith. A null disclaimer or image stays null.
     */
    override fun translatedWith(translation: SurveyPointSettingsTranslation?): SurveyQuestionPointSettings = copy(
        disclaimerSettings = disclaimerSettings?.translatedWith(translation?.disclaimerSettings),
        surveyPointImage = surveyPointImage?.translatedWith(translation?.surveyPointImage),
    )
}
