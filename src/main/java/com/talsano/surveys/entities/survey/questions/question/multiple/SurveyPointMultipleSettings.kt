/*
 * Holds a multiple-choice question's settings, read from JSON under the tag multiple. Unlike the
 * other question settings, logic here is nullable and defaults to null instead of an empty list.
 * selectionLimit may be absent, so callers read selectionLimitOrDefault to always get a limit.
 * translatedWith translates the disclaimer, the image and the selection limit into a copy. It
 * leaves the routing rules and shuffle flags as they are.
 */
package com.talsano.surveys.entities.survey.questions.question.multiple

import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyPointMultipleLogic
import com.talsano.surveys.entities.survey.translations.SurveyPointSettingsTranslation
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name multiple is the value kotlinx.serialization matches against the type
 * discriminator when decoding polymorphic settings.
 */
@Parcelize
@Serializable
@SerialName("multiple")
data class SurveyPointMultipleSettings(
    val logic: List<SurveyPointMultipleLogic>? = null,
    @SerialName("randomize_answers") val randomizeAnswers: Boolean? = null,
    @SerialName("randomize_except_last") val randomizeExceptLast: Boolean? = null,
    @SerialName("selection_limit") val selectionLimit: MultipleChoiceSelectionLimit? = null,
    val mandatory: Boolean? = null,
    @SerialName("disclaimer_settings") override val disclaimerSettings: DisclaimerSettings? = null,
    @SerialName("display_logic_operator") override val displayLogicOperator: SurveyLogicOperator? = null,
    @SerialName("display_logic") override val displayLogic: List<DisplayLogic> = emptyList(),
    @SerialName("point_image") override val surveyPointImage: SurveyPointImage? = null,
) : SurveyQuestionPointSettings {
    /**
     * The workspace limit, or one answer and no cap when none is set.
     */
    val selectionLimitOrDefault: MultipleChoiceSelectionLimit
        get() = selectionLimit ?: MultipleChoiceSelectionLimit.DEFAULT

    /**
     * A missing mandatory flag counts as not mandatory.
     */
    override val isMandatory: Boolean
        get() = mandatory == true

    /**
     * Each nested part is translated only if it exists. A null selectionLimit stays null, so
     * selectionLimitOrDefault then yields MultipleChoiceSelectionLimit.DEFAULT untranslated. A
     * null translation passes null to each part's translatedWith.
     */
    override fun translatedWith(translation: SurveyPointSettingsTranslation?): SurveyQuestionPointSettings = copy(
        disclaimerSettings = disclaimerSettings?.translatedWith(translation?.disclaimerSettings),
        surveyPointImage = surveyPointImage?.translatedWith(translation?.surveyPointImage),
        selectionLimit = selectionLimit?.translatedWith(translation?.selectionLimit),
    )
}
