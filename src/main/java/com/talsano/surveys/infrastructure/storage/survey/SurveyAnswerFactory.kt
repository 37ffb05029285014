/*
 * Converts the raw SurveyAnswer list for one survey point into a QuestionAnswerItem that holds the
 * point id, a list of plain answer strings and a typed QuestionAnswered record. create first
 * chooses a branch by the point's class, and question points then choose again by their answerType
 * string. Each branch checks how many answers it expects, picks the fields it needs and passes
 * them to a small builder that assembles the item. Unknown point classes or answer type strings
 * throw IllegalArgumentException.
 */
package com.talsano.surveys.infrastructure.storage.survey

import com.talsano.surveys.components.surveyLogic.toFormAnswers
import com.talsano.surveys.core.logic.display.models.FormAnswer
import com.talsano.surveys.core.logic.display.models.QuestionAnswered
import com.talsano.surveys.entities.models.MatrixAnswer
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.infrastructure.storage.interfaces.QuestionAnswerItem

internal object SurveyAnswerFactory {
    /**
     * CTA points never read the answers list, so any list, even an empty one, is accepted for
     * them.
     */
    fun create(surveyPoint: SurveyPoint, answers: List<SurveyAnswer>): QuestionAnswerItem {
        return when (surveyPoint) {
            is SurveyQuestionSurveyPoint -> createForQuestionPoint(surveyPoint, answers)
            is SurveyNpsSurveyPoint -> createForNpsPoint(surveyPoint, answers)
            is SurveyFormSurveyPoint -> createForFormPoint(surveyPoint, answers)
            is SurveyCtaSurveyPoint -> createCtaAnswer(surveyPoint.id)
            else -> throw IllegalArgumentException("Unsupported answer type: ${surveyPoint.answerType}")
        }
    }

    private fun createForQuestionPoint(
        surveyPoint: SurveyQuestionSurveyPoint,
        answers: List<SurveyAnswer>,
    ): QuestionAnswerItem {
        // The type strings must match exactly. numerical_scale, rating and csat share one path
        // that reads the answer field, while smiley_scale has its own path that reads content.
        return when (surveyPoint.answerType) {
            "single" -> createForSingleChoicePoint(surveyPoint, answers)
            "multiple" -> createForMultipleChoicePoint(surveyPoint, answers)
            "smiley_scale" -> createForSmileyScalePoint(surveyPoint, answers)
            "numerical_scale" -> createForRatingPoint(surveyPoint, answers)
            "rating" -> createForRatingPoint(surveyPoint, answers)
            "csat" -> createForRatingPoint(surveyPoint, answers)
            "text" -> createForTextPoint(surveyPoint, answers)
            "date" -> createForDatePoint(surveyPoint, answers)
            "matrix" -> createForMatrixPoint(surveyPoint, answers)
            "file_upload" -> createForFileUploadPoint(surveyPoint, answers)
            else -> throw IllegalArgumentException("Unsupported answer type: ${surveyPoint.answerType}")
        }
    }

    private fun createForSingleChoicePoint(
        surveyPoint: SurveyQuestionSurveyPoint,
        answers: List<SurveyAnswer>,
    ): QuestionAnswerItem {
        // An unanswered question must still arrive as one (empty) entry. Zero or several entries
        // make require throw IllegalArgumentException; the same rule holds in every branch below
        // that checks for size 1.
        require(answers.size == 1) {
            "The answers list must contain exactly one item, even if it's an empty answer."
        }
        val singleAnswer = answers.first()
        return createSingleChoiceAnswer(
            surveyPoint.id,
            singleAnswer.questionAnswerId,
            singleAnswer.answer
        )
    }

    private fun createForMultipleChoicePoint(
        surveyPoint: SurveyQuestionSurveyPoint,
        answers: List<SurveyAnswer>,
    ): QuestionAnswerItem {
        require(answers.isNotEmpty()) {
            "The answers list must contain at least one item, even if it's an empty answer."
        }
        // Ids and values are filtered for nulls separately, so the two lists can differ in length
        // and their positions need not line up. For example, entries (4, "A") and (null, "B") give
        // ids [4] and values ["A", "B"].
        val optionIds = answers.mapNotNull { it.questionAnswerId }
        val answerValues = answers.mapNotNull { it.answer }
        return createMultipleChoiceAnswer(surveyPoint.id, optionIds, answerValues)
    }

    private fun createForSmileyScalePoint(
        surveyPoint: SurveyQuestionSurveyPoint,
        answers: List<SurveyAnswer>,
    ): QuestionAnswerItem {
        require(answers.size == 1) {
            "The answers list must contain exactly one item, even if it's an empty answer."
        }
        // The displayed value comes from content here, whereas the rating-type path reads answer;
        // both then use the same range builder.
        val rangeAnswer = answers.first()
        return createRangeAnswer(
            surveyPoint.id,
            rangeAnswer.questionAnswerId,
            rangeAnswer.content,
        )
    }

    private fun createForRatingPoint(
        surveyPoint: SurveyQuestionSurveyPoint,
        answers: List<SurveyAnswer>,
    ): QuestionAnswerItem {
        require(answers.size == 1) {
            "The answers list must contain exactly one item, even if it's an empty answer."
        }
        val rangeAnswer = answers.first()
        return createRangeAnswer(
            surveyPoint.id,
            rangeAnswer.questionAnswerId,
            rangeAnswer.answer,
        )
    }

    private fun createForDatePoint(
        surveyPoint: SurveyQuestionSurveyPoint,
        answers: List<SurveyAnswer>,
    ): QuestionAnswerItem {
        require(answers.size == 1) {
            "The answers list must contain exactly one item, even if it's an empty answer."
        }
        val textAnswer = answers.first()
        // Date and text answers replace a null content with an empty string, so the item always
        // carries exactly one answer string, which may be empty.
        return createDateAnswer(
            surveyPoint.id,
            textAnswer.content ?: ""
        )
    }

    private fun createForTextPoint(
        surveyPoint: SurveyQuestionSurveyPoint,
        answers: List<SurveyAnswer>,
    ): QuestionAnswerItem {
        require(answers.size == 1) {
            "The answers list must contain exactly one item, even if it's an empty answer."
        }
        val textAnswer = answers.first()
        return createTextAnswer(
            surveyPoint.id,
            textAnswer.content ?: ""
        )
    }

    private fun createForMatrixPoint(
        surveyPoint: SurveyQuestionSurveyPoint,
        answers: List<SurveyAnswer>,
    ): QuestionAnswerItem {
        // No size check applies here. The raw answers are grouped into a map that the builder
        // reads as question id to chosen answer id.
        val matrixAnswers = MatrixAnswer.fromRawAnswers(answers)
        return createMatrixAnswer(surveyPoint.id, matrixAnswers)
    }

    private fun createForFileUploadPoint(
        surveyPoint: SurveyQuestionSurveyPoint,
        answers: List<SurveyAnswer>,
    ): QuestionAnswerItem {
        require(answers.size == 1) {
            "The answers list must contain exactly one item, even if it's an empty answer."
        }
        val multipleAnswer = answers.first()
        // Only the presence of files is recorded, not the files themselves. Both a null list and
        // an empty list give false.
        val hasAttachedFiles = !multipleAnswer.files.isNullOrEmpty()
        return createFileUploadAnswer(
            surveyPoint.id,
            hasAttachedFiles,
        )
    }

    private fun createForNpsPoint(
        surveyPoint: SurveyNpsSurveyPoint,
        answers: List<SurveyAnswer>,
    ): QuestionAnswerItem {
        require(answers.size == 1) {
            "The answers list must contain exactly one item, even if it's an empty answer."
        }
        // NPS takes the id from answerId rather than questionAnswerId, which the question branches
        // use, and takes the value from content.
        val npsAnswer = answers.first()
        return createRangeAnswer(
            surveyPoint.id,
            npsAnswer.answerId,
            npsAnswer.content,
        )
    }

    private fun createForFormPoint(
        surveyPoint: SurveyFormSurveyPoint,
        answers: List<SurveyAnswer>,
    ): QuestionAnswerItem {
        // Form answers also skip the count check. Each converted pair is read as a question id
        // plus a nullable value.
        val formAnswers = toFormAnswers(answers)
        return createFormAnswer(
            surveyPoint.id,
            formAnswers
        )
    }

    /**
     * A CTA item has a null answered record and no answer strings, so it carries only the point
     * id.
     */
    private fun createCtaAnswer(id: Long): QuestionAnswerItem {
        return QuestionAnswerItem(
            pointId = id,
            answers = emptyList(),
            answered = null
        )
    }

    /**
     * The answer strings stay empty. The values exist only inside the Form record, one FormAnswer
     * per pair, in the same order as the pairs.
     */
    private fun createFormAnswer(id: Long, formAnswers: List<Pair<Long, String?>>): QuestionAnswerItem {
        return QuestionAnswerItem(
            pointId = id,
            answers = emptyList(),
            answered = QuestionAnswered.Form(
                pointId = id,
                answers = formAnswers.map { FormAnswer(questionId = it.first, value = it.second) }
            )
        )
    }

    /**
     * Shared by smiley, rating-type and NPS points. A null value leaves the answers list empty,
     * and a null answer id is passed through unchanged into the Range record.
     */
    private fun createRangeAnswer(
        id: Long,
        answerId: Long?,
        answerValue: String?,
    ): QuestionAnswerItem {
        return QuestionAnswerItem(
            pointId = id,
            answers = listOfNotNull(answerValue),
            answered = QuestionAnswered.Range(
                pointId = id,
                answerId = answerId
            )
        )
    }

    /**
     * Because of listOfNotNull, a single choice with a null value yields an empty answers list,
     * while the Single record still carries the id, which may itself be null.
     */
    private fun createSingleChoiceAnswer(
        id: Long,
        answerId: Long?,
        answerValue: String?,
    ): QuestionAnswerItem {
        return QuestionAnswerItem(
            pointId = id,
            answers = listOfNotNull(answerValue),
            answered = QuestionAnswered.Single(
                pointId = id,
                answerId = answerId
            )
        )
    }

    private fun createMultipleChoiceAnswer(
        id: Long,
        answersIds: List<Long>,
        answerValues: List<String?>,
    ): QuestionAnswerItem {
        // The answer strings and the Multiple record's ids are built from separate lists, so
        // nothing ties a string to an id.
        return QuestionAnswerItem(
            pointId = id,
            answers = answerValues.filterNotNull(),
            answered = QuestionAnswered.Multiple(
                pointId = id,
                answersIds = answersIds
            )
        )
    }

    private fun createTextAnswer(id: Long, answerValue: String): QuestionAnswerItem {
        return QuestionAnswerItem(
            pointId = id,
            answers = listOf(answerValue),
            answered = QuestionAnswered.Text(
                pointId = id,
                answer = answerValue
            )
        )
    }

    private fun createDateAnswer(id: Long, answerValue: String): QuestionAnswerItem {
        return QuestionAnswerItem(
            pointId = id,
            answers = listOf(answerValue),
            answered = QuestionAnswered.Date(
                pointId = id,
                answer = answerValue
            )
        )
    }

    /**
     * The fully qualified name is needed because a different MatrixAnswer from entities.models is
     * imported under the same simple name. Each map entry becomes one display-model MatrixAnswer,
     * and the answers list stays empty.
     */
    private fun createMatrixAnswer(
        pid: Long,
        answer: Map<Long, Long>,
    ): QuestionAnswerItem {
        return QuestionAnswerItem(
            pointId = pid,
            answers = emptyList(),
            answered = QuestionAnswered.Matrix(
                pointId = pid,
                answers = answer.map { (question, answerId) ->
                    com.talsano.surveys.core.logic.display.models.MatrixAnswer(question, answerId)
                }
            )
        )
    }

    /**
     * As with form and matrix items, no answer strings are stored; the FileUpload record holds
     * only the attached-files flag.
     */
    private fun createFileUploadAnswer(
      pid: Long,
      hasAttachedFiles: Boolean,
    ): QuestionAnswerItem {
        return QuestionAnswerItem(
            pointId = pid,
            answers = emptyList(),
            answered = QuestionAnswered.FileUpload(
                pointId = pid,
                hasAttachedFiles = hasAttachedFiles
            )
        )
    }
}
