package com.talsano.surveys.entities.survey.surveyLogic.multiple

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SurveyLogicMultipleCondition {
    /** At least one of the values is selected. */
    @SerialName("is") IS,
    /** None of the values is selected. */
    @SerialName("is_not") IS_NOT,
    /** Every value is selected. */
    @SerialName("contains_all") CONTAINS_ALL,
    @SerialName("has_any_value") HAS_ANY_VALUE,
}
