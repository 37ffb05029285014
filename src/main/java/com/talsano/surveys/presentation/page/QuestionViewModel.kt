/*
 * Builds the shared question header from resolved texts: it passes the introduction, title and
 * label through unchanged, wraps the optional image, and leaves the label's visibility to the
 * caller.
 */
package com.talsano.surveys.presentation.page

import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.presentation.widget.SurveyPointImageBindingData

internal fun QuestionHeaderBindingData.Factory.create(
    resolvedTexts: ResolvedQuestionTexts,
    showQuestionLabel: Boolean,
    pointImage: SurveyPointImage?,
): QuestionHeaderBindingData = QuestionHeaderBindingData(
    introduction = resolvedTexts.introduction,
    question = resolvedTexts.title,
    questionLabel = resolvedTexts.questionLabel,
    showQuestionLabel = showQuestionLabel,
    pointImage = SurveyPointImageBindingData(pointImage),
)
