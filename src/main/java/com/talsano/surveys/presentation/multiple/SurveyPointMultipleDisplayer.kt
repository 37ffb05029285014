/*
 * Handles a submitted answer for a multiple-choice survey point. It stores the selection, asks the
 * display engine's survey logic which point comes next, and wraps both in an action.
 */
package com.talsano.surveys.presentation.multiple

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyAnswerAction
import com.talsano.surveys.presentation.base.SurveyPointDisplayer
import com.talsano.surveys.presentation.base.SurveyViewModel

class SurveyPointMultipleDisplayer(
    surveyPoint: SurveyQuestionSurveyPoint,
    displayEngine: DisplayEngine,
    surveyViewModel: SurveyViewModel
) : SurveyPointDisplayer<SurveyQuestionSurveyPoint>(surveyPoint, displayEngine, surveyViewModel) {

    override fun resolveAnswerAction(answers: List<SurveyAnswer>): SurveyAnswerAction {
        // An empty list throws IllegalArgumentException, so a caller with no selection still
        // passes one item, which the null filters below may then drop.
        require(answers.isNotEmpty()) { "The answers list must contain at least one item, even if it's an empty answer." }

        // The answer is stored before the next point is looked up, so it stays saved even if that
        // lookup throws.
        saveAnswer(answers)

        // Answers without an id are skipped. For example, ids [3, null, 7] yield [3, 7].
        val answerIds = answers.mapNotNull { it.questionAnswerId }
        val nextPointId = displayEngine.surveyLogic.getMultipleQuestionNextPointId(
            answerIds,
            (surveyPoint.settings as SurveyPointMultipleSettings).logic.orEmpty()
        )

        return SurveyAnswerAction(
            answers,
            nextPointId,
            surveyPoint.id
        )
    }

    /**
     * Ids and texts are filtered separately, so the two lists given to the factory can differ in
     * length.
     */
    private fun saveAnswer(answers: List<SurveyAnswer>) {
        val answerItem = surveyAnswerFactory.createMultipleChoiceAnswer(
            surveyPoint.id,
            answers.mapNotNull { it.questionAnswerId },
            answers.mapNotNull { it.answer }
        )
        surveyStore.saveAnswer(answerItem)
    }
}
