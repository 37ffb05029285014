/*
 * Converts survey-entity display-logic settings into the core logic module's types. The operator
 * enum maps one-to-one. Each concrete DisplayLogic subtype is dispatched to its own conversion,
 * and toQuestionSuggestion bundles a survey point's id, operator and converted logic list into a
 * QuestionSuggestion. Only CTA, form, NPS and question points can be converted.
 */
package com.talsano.surveys.components.displayLogic

import com.talsano.surveys.core.logic.core.AndOrOperator
import com.talsano.surveys.core.logic.display.DisplayLogic as CoreDisplayLogic
import com.talsano.surveys.core.logic.display.models.QuestionSuggestion
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.display.DateDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.FileUploadDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.FormDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.MatrixDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.MultipleChoiceDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.RangeDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.SingleChoiceDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.TextDisplayLogic

/**
 * The when has no else branch, so adding a SurveyLogicOperator constant without a mapping here
 * stops compilation instead of falling through silently.
 */
fun SurveyLogicOperator.toCoreOperator(): AndOrOperator = when (this) {
    SurveyLogicOperator.AND -> AndOrOperator.AND
    SurveyLogicOperator.OR -> AndOrOperator.OR
}

/**
 * Each branch smart-casts this, so the call picks the toCoreLogic extension declared for that
 * subtype. The absence of an else branch means a new DisplayLogic subtype must get a branch here.
 */
fun DisplayLogic.toCoreLogic(): CoreDisplayLogic = when (this) {
    is TextDisplayLogic -> this.toCoreLogic()
    is DateDisplayLogic -> this.toCoreLogic()
    is RangeDisplayLogic -> this.toCoreLogic()
    is SingleChoiceDisplayLogic -> this.toCoreLogic()
    is MultipleChoiceDisplayLogic -> this.toCoreLogic()
    is MatrixDisplayLogic -> this.toCoreLogic()
    is FormDisplayLogic -> this.toCoreLogic()
    is FileUploadDisplayLogic -> this.toCoreLogic()
}

/**
 * A null displayLogicOperator defaults to AND. Logic entries are converted in list order, so an
 * empty list yields an empty displayLogic. CTA points read from ctaSettings, while the other kinds
 * read from settings.
 */
fun SurveyPoint.toQuestionSuggestion(): QuestionSuggestion = when (this) {
    is SurveyCtaSurveyPoint -> QuestionSuggestion(
        questionId = this.id,
        operator = ctaSettings.displayLogicOperator?.toCoreOperator() ?: AndOrOperator.AND,
        displayLogic = ctaSettings.displayLogic.map { it.toCoreLogic() }
    )

    is SurveyFormSurveyPoint -> QuestionSuggestion(
        questionId = this.id,
        operator = settings.displayLogicOperator?.toCoreOperator() ?: AndOrOperator.AND,
        displayLogic = settings.displayLogic.map { it.toCoreLogic() }
    )

    is SurveyNpsSurveyPoint -> QuestionSuggestion(
        questionId = this.id,
        operator = settings.displayLogicOperator?.toCoreOperator() ?: AndOrOperator.AND,
        displayLogic = settings.displayLogic.map { it.toCoreLogic() }
    )

    is SurveyQuestionSurveyPoint -> QuestionSuggestion(
        questionId = this.id,
        operator = settings.displayLogicOperator?.toCoreOperator() ?: AndOrOperator.AND,
        displayLogic = settings.displayLogic.map { it.toCoreLogic() }
    )

    else -> {
        // Any other SurveyPoint subtype ends here, so callers must pass only supported kinds.
        throw IllegalArgumentException("Unsupported survey point")
    }
}
