/*
 * An immutable set of what a rating question's content view needs to draw: the question point, its
 * header data and the comment hint.
 */
package com.talsano.surveys.presentation.rating

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData

internal data class RatingContentBindingData(
    val surveyPoint: SurveyQuestionSurveyPoint,
    val questionHeaderBindingData: QuestionHeaderBindingData,
    val commentHint: String
)
