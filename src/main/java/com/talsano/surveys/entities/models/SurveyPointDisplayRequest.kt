/*
 * Bundles a survey point to display with a flag marking backward navigation.
 */
package com.talsano.surveys.entities.models

import com.talsano.surveys.entities.survey.questions.SurveyPoint

internal data class SurveyPointDisplayRequest(
    val surveyPoint: SurveyPoint,
    val isNavigatingBack: Boolean
)
