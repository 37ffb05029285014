/*
 * Sets the contract for per-answer-type question settings. Each implementation exposes a
 * disclaimer, display logic, an image and a mandatory flag, and can return a translated copy.
 */
package com.talsano.surveys.entities.survey.questions.question

import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.translations.SurveyPointSettingsTranslation
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Settings of a question point, one class per answer type; the JSON object names its type in
 * answer_type.
 */
@OptIn(ExperimentalSerializationApi::class)
@JsonClassDiscriminator("answer_type")
interface SurveyQuestionPointSettings : Parcelable {
    val disclaimerSettings: DisclaimerSettings?
    val displayLogicOperator: SurveyLogicOperator?
    val displayLogic: List<DisplayLogic>
    /**
     * SurveyQuestionSurveyPoint takes this image and isMandatory as its own values.
     */
    val surveyPointImage: SurveyPointImage?
    val isMandatory: Boolean

    /**
     * Returns a new settings object and leaves this one unchanged. A null translation is accepted.
     */
    fun translatedWith(translation: SurveyPointSettingsTranslation?): SurveyQuestionPointSettings
}
