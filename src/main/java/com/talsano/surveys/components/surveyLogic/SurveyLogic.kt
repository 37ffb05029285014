/*
 * Declares how the next survey point is chosen from an answer and the logic rules of one question
 * kind. Each method pairs its kind's answer shape with that kind's logic list and returns a
 * nullable point id.
 */
package com.talsano.surveys.components.surveyLogic

import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyPointDateLogic
import com.talsano.surveys.entities.survey.surveyLogic.fileUpload.SurveyPointFileUploadLogic
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyPointFormLogic
import com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyPointMatrixLogic
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyPointMultipleLogic
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyPointSingleLogic
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyPointTextLogic

/**
 * Answers come as ids for single, range and multiple questions, and as Long-to-String pairs for
 * forms. Matrices use a Long-to-Long map, text and date use raw strings, and file uploads use only
 * a flag.
 */
interface SurveyLogic {
    /**
     * The answer id is nullable here and for range questions, so implementations have to handle a
     * missing answer.
     */
    fun getSingleQuestionNextPointId(answerId: Long?, logics: List<SurveyPointSingleLogic>): Long?
    fun getFormQuestionNextPointId(
        answers: List<Pair<Long, String>>,
        logics: List<SurveyPointFormLogic>
    ): Long?

    fun getRangeQuestionNextPointId(answerId: Long?, logics: List<SurveyPointRangeLogic>): Long?

    fun getTextQuestionNextPointId(
        answer: String,
        logics: List<SurveyPointTextLogic>
    ): Long?

    fun getMultipleQuestionNextPointId(
        answersIds: List<Long>,
        logics: List<SurveyPointMultipleLogic>
    ): Long?

    fun getMatrixQuestionNextPointId(
        answer: Map<Long, Long>,
        logics: List<SurveyPointMatrixLogic>
    ): Long?

    fun getDateQuestionNextPointId(
        answer: String,
        logics: List<SurveyPointDateLogic>
    ): Long?

    fun getFileUploadQuestionNextPointId(
        hasAttachedFiles: Boolean,
        logics: List<SurveyPointFileUploadLogic>
    ): Long?
}
