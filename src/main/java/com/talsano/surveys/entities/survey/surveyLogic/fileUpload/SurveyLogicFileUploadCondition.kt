/*
 * Enumerates logic conditions, each serialized under its snake_case SerialName rather than the
 * constant name.
 */
package com.talsano.surveys.entities.survey.surveyLogic.fileUpload

import kotlinx.serialization.SerialName

enum class SurveyLogicFileUploadCondition {
    /**
     * A JSON string matching no SerialName fails decoding.
     */
    @SerialName("question_is_answered")
    QUESTION_IS_ANSWERED,

    @SerialName("question_is_not_answered")
    QUESTION_IS_NOT_ANSWERED,

    @SerialName("has_any_value")
    HAS_ANY_VALUE,
}
