/*
 * Turns the raw answers submitted for a matrix survey question into an answer action. It converts
 * them to a MatrixAnswer and stores it, then asks the display engine's survey logic for the next
 * question id, using the logic items from the point's matrix settings. resolveAnswerAction is the
 * public entry point, and the answer is saved before the next id is resolved. The returned action
 * carries the original raw answers, the resolved next id and this point's id.
 */
package com.talsano.surveys.presentation.matrix

import com.talsano.surveys.entities.models.MatrixAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyAnswerAction
import com.talsano.surveys.presentation.base.SurveyPointDisplayer
import com.talsano.surveys.presentation.base.SurveyViewModel

internal class SurveyPointMatrixDisplayer(
    surveyPoint: SurveyQuestionSurveyPoint,
    displayEngine: DisplayEngine,
    surveyViewModel: SurveyViewModel
) : SurveyPointDisplayer<SurveyQuestionSurveyPoint>(surveyPoint, displayEngine, surveyViewModel) {

    override fun resolveAnswerAction(answers: List<SurveyAnswer>): SurveyAnswerAction {
        // Empty input throws IllegalArgumentException before anything is converted or saved, so
        // callers must send at least one answer, even an empty placeholder.
        require(answers.isNotEmpty()) {
            "The answers list must contain at least one item, even if it's an empty answer."
        }
        val matrixAnswer = MatrixAnswer.fromRawAnswers(answers)
        saveAnswer(matrixAnswer)
        // A null next id from the survey logic is passed through unchanged in the returned action.
        return SurveyAnswerAction(answers, resolveNextQuestionId(matrixAnswer), surveyPoint.id)
    }

    private fun resolveNextQuestionId(matrixAnswer: MatrixAnswer): Long? {
        // The cast assumes this point's settings are matrix settings; any other settings type
        // throws ClassCastException here.
        val surveyMcqPointSettings = surveyPoint.settings as SurveyPointMatrixSettings
        val logicItems = surveyMcqPointSettings.logic
        return displayEngine.surveyLogic.getMatrixQuestionNextPointId(
            matrixAnswer,
            logicItems
        )
    }

    private fun saveAnswer(answer: MatrixAnswer) {
        val questionAnswerItem = surveyAnswerFactory.createMatrixAnswer(surveyPoint.id, answer)
        surveyStore.saveAnswer(questionAnswerItem)
    }
}
