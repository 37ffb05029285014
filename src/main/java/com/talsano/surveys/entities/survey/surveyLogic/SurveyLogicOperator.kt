/*
 * Joins logic conditions, read from JSON as and or or into AND and OR.
 */
package com.talsano.surveys.entities.survey.surveyLogic

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SurveyLogicOperator {
    @SerialName("and") AND,
    @SerialName("or") OR,
}
