/*
 * Picks the next point to show after an answer, with one method for each question kind. Every
 * method sorts its rules by orderNumber and returns goTo of the first rule that holds. sortedBy is
 * stable, so rules with equal order numbers keep their list order. Because HAS_ANY_VALUE always
 * holds, such a rule ends the search wherever it sorts. For example, with rules [order 2: IS {5} →
 * 10, order 1: HAS_ANY_VALUE → 20] and answer 5, the result is 20.
 */
package com.talsano.surveys.components.surveyLogic

import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyLogicDateCondition
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyPointDateLogic
import com.talsano.surveys.entities.survey.surveyLogic.fileUpload.SurveyLogicFileUploadCondition
import com.talsano.surveys.entities.survey.surveyLogic.fileUpload.SurveyPointFileUploadLogic
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyPointFormLogic
import com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyPointMatrixLogic
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyPointMultipleLogic
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyLogicRangeCondition
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyLogicSingleCondition
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyPointSingleLogic
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyPointTextLogic

/**
 * Rules are tried in order_number order and the first that holds gives the next point. Null
 * means no rule holds, and the survey goes on in its own order.
 */
class SurveyLogicImpl : SurveyLogic {

    /**
     * A null answerId, meaning nothing was chosen, fails both IS and IS_NOT, so only HAS_ANY_VALUE
     * can match.
     */
    override fun getSingleQuestionNextPointId(answerId: Long?, logics: List<SurveyPointSingleLogic>): Long? =
        logics.sortedBy { it.orderNumber }.firstOrNull { logic ->
            when (logic.condition) {
                SurveyLogicSingleCondition.IS -> answerId != null && answerId in logic.value
                SurveyLogicSingleCondition.IS_NOT -> answerId != null && answerId !in logic.value
                SurveyLogicSingleCondition.HAS_ANY_VALUE -> true
            }
        }?.goTo

    /**
     * Only the first pair with the rule's fieldId is read. A missing or blank value counts as
     * unanswered.
     */
    override fun getFormQuestionNextPointId(
        answers: List<Pair<Long, String>>,
        logics: List<SurveyPointFormLogic>
    ): Long? = logics.sortedBy { it.orderNumber }.firstOrNull { logic ->
        val value = answers.firstOrNull { it.first == logic.fieldId }?.second
        isAnsweredConditionMet(logic.condition, !value.isNullOrBlank())
    }?.goTo

    /**
     * The test is inclusive: with value [3, 7], answers 3 and 7 hold and 8 does not. Any size
     * other than two fails, and bounds given in reverse order make an empty range.
     */
    override fun getRangeQuestionNextPointId(answerId: Long?, logics: List<SurveyPointRangeLogic>): Long? =
        logics.sortedBy { it.orderNumber }.firstOrNull { logic ->
            when (logic.condition) {
                SurveyLogicRangeCondition.IS -> answerId != null && answerId in logic.value
                SurveyLogicRangeCondition.IS_NOT -> answerId != null && answerId !in logic.value
                SurveyLogicRangeCondition.IS_BETWEEN ->
                    answerId != null && logic.value.size == 2 && answerId in logic.value[0]..logic.value[1]
                SurveyLogicRangeCondition.HAS_ANY_VALUE -> true
            }
        }?.goTo

    /**
     * A whitespace-only answer counts as unanswered.
     */
    override fun getTextQuestionNextPointId(answer: String, logics: List<SurveyPointTextLogic>): Long? =
        logics.sortedBy { it.orderNumber }
            .firstOrNull { isAnsweredConditionMet(it.condition, answer.isNotBlank()) }?.goTo

    /**
     * For selected [1, 2, 3] and value [1, 3], IS and CONTAINS_ALL hold and IS_NOT fails, and
     * extra selections are allowed. With nothing selected, only HAS_ANY_VALUE holds.
     */
    override fun getMultipleQuestionNextPointId(answersIds: List<Long>, logics: List<SurveyPointMultipleLogic>): Long? =
        logics.sortedBy { it.orderNumber }.firstOrNull { logic ->
            when (logic.condition) {
                SurveyLogicMultipleCondition.IS -> answersIds.any { it in logic.value }
                SurveyLogicMultipleCondition.IS_NOT -> answersIds.isNotEmpty() && answersIds.none { it in logic.value }
                SurveyLogicMultipleCondition.CONTAINS_ALL -> answersIds.isNotEmpty() && answersIds.containsAll(logic.value)
                SurveyLogicMultipleCondition.HAS_ANY_VALUE -> true
            }
        }?.goTo

    /**
     * answer maps a row id to its chosen column. A row left unanswered fails IS and IS_NOT.
     */
    override fun getMatrixQuestionNextPointId(answer: Map<Long, Long>, logics: List<SurveyPointMatrixLogic>): Long? =
        logics.sortedBy { it.orderNumber }.firstOrNull { logic ->
            val column = answer[logic.questionId]
            when (logic.condition) {
                SurveyLogicSingleCondition.IS -> column != null && column in logic.value
                SurveyLogicSingleCondition.IS_NOT -> column != null && column !in logic.value
                SurveyLogicSingleCondition.HAS_ANY_VALUE -> true
            }
        }?.goTo

    /**
     * The date arrives as a string, and only blank or not blank is tested, never its value.
     */
    override fun getDateQuestionNextPointId(answer: String, logics: List<SurveyPointDateLogic>): Long? =
        logics.sortedBy { it.orderNumber }
            .firstOrNull { isAnsweredConditionMet(it.condition, answer.isNotBlank()) }?.goTo

    /**
     * Whether any file is attached is the only input. Conditions are matched against that flag,
     * not against the files' contents.
     */
    override fun getFileUploadQuestionNextPointId(
        hasAttachedFiles: Boolean,
        logics: List<SurveyPointFileUploadLogic>
    ): Long? = logics.sortedBy { it.orderNumber }.firstOrNull { logic ->
        when (logic.condition) {
            SurveyLogicFileUploadCondition.QUESTION_IS_ANSWERED -> hasAttachedFiles
            SurveyLogicFileUploadCondition.QUESTION_IS_NOT_ANSWERED -> !hasAttachedFiles
            SurveyLogicFileUploadCondition.HAS_ANY_VALUE -> true
        }
    }?.goTo

    /**
     * A helper shared by the text, date and form rules. HAS_ANY_VALUE ignores isAnswered.
     */
    private fun isAnsweredConditionMet(condition: SurveyLogicDateCondition, isAnswered: Boolean): Boolean =
        when (condition) {
            SurveyLogicDateCondition.QUESTION_IS_ANSWERED -> isAnswered
            SurveyLogicDateCondition.QUESTION_IS_NOT_ANSWERED -> !isAnswered
            SurveyLogicDateCondition.HAS_ANY_VALUE -> true
        }
}
