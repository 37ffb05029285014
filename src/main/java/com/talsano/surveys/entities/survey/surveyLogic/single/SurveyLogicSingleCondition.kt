/*
 * The conditions a single-choice or matrix rule can test.
 */
package com.talsano.surveys.entities.survey.surveyLogic.single

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SurveyLogicSingleCondition {
    @SerialName("is") IS,
    @SerialName("is_not") IS_NOT,
    @SerialName("has_any_value") HAS_ANY_VALUE,
}
