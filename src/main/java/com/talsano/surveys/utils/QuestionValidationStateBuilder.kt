/*
 * Turns each question type's settings and current input flags into a QuestionValidationState.
 * isSuccess gates submission, and hideDefaultSubmitButton tells the view to drop the submit
 * button. Rating, smiley scale, NPS and single choice all go through the shared scaleState rule.
 * Date, multiple choice, matrix and file upload build their state inline and never hide the
 * button.
 */
package com.talsano.surveys.utils

import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsPointSettings
import com.talsano.surveys.entities.survey.questions.question.date.SurveyPointDateSettings
import com.talsano.surveys.entities.survey.questions.question.fileUpload.SurveyPointFileUploadSettings
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.isSatisfiedBy
import com.talsano.surveys.entities.survey.questions.question.rating.SurveyPointRatingSettings
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SurveyPointSmileyScaleSettings

/**
 * Whether a question's current input may be submitted, and whether its own flow (auto-submit on
 * a pick) makes the default submit button unnecessary.
 */
internal object QuestionValidationStateBuilder {

    /**
     * A mandatory scale needs a pick; a mandatory comment is needed only when the pick offers one.
     * The button hides while a pick would submit by itself.
     */
    fun buildRatingValidationState(
        settings: SurveyPointRatingSettings,
        isAnyOptionSelected: Boolean,
        isCommentAvailable: Boolean,
        isCommentNonBlank: Boolean,
        wasAnswerWithCommentSelectedFirst: Boolean,
    ): QuestionValidationState = scaleState(
        settings.isMandatory, settings.isCommentMandatory, isAnyOptionSelected, isCommentAvailable,
        isCommentNonBlank, wasAnswerWithCommentSelectedFirst
    )

    /**
     * Uses the same rule as rating, so a mandatory smiley scale without a comment field hides the
     * button.
     */
    fun buildSmileyScaleValidationState(
        settings: SurveyPointSmileyScaleSettings,
        isCommentAvailable: Boolean,
        isAnswerSelected: Boolean,
        hasComment: Boolean,
        wasAnswerWithCommentSelectedFirst: Boolean,
    ): QuestionValidationState = scaleState(
        settings.isMandatory, settings.isCommentMandatory, isAnswerSelected, isCommentAvailable,
        hasComment, wasAnswerWithCommentSelectedFirst
    )

    /**
     * Uses the same rule as rating and smiley scale.
     */
    fun buildNpsValidationState(
        settings: SurveyNpsPointSettings,
        isAnswerSelected: Boolean,
        isCommentAvailable: Boolean,
        hasComment: Boolean,
        wasAnswerWithCommentSelectedFirst: Boolean,
    ): QuestionValidationState = scaleState(
        settings.isMandatory, settings.isCommentMandatory, isAnswerSelected, isCommentAvailable,
        hasComment, wasAnswerWithCommentSelectedFirst
    )

    /**
     * A single choice needs a pick when mandatory, and a comment on a picked option that asks
     * for one.
     */
    fun buildSingleChoiceValidationState(
        settings: SurveyPointSingleSettings,
        isAnswerSelected: Boolean,
        isCommentAvailable: Boolean,
        hasComment: Boolean,
        wasAnswerWithCommentSelectedFirst: Boolean,
    ): QuestionValidationState = scaleState(
        settings.isMandatory, true, isAnswerSelected, isCommentAvailable,
        hasComment, wasAnswerWithCommentSelectedFirst
    )

    /**
     * A date is required only when the question is mandatory, and the button always shows.
     */
    fun buildDateValidationState(
        settings: SurveyPointDateSettings,
        hasDate: Boolean,
        hasComment: Boolean,
    ): QuestionValidationState =
        QuestionValidationState(isSuccess = !settings.isMandatory || hasDate, hideDefaultSubmitButton = false)

    fun buildMultipleChoiceValidationState(
        settings: SurveyPointMultipleSettings,
        selectedAnswersCount: Int,
        isSingleSelectionAnswerSelected: Boolean,
        areCommentsValid: Boolean,
    ): QuestionValidationState {
        val hasAnswer = selectedAnswersCount > 0
        // The selection limit is checked even for an optional question, so breaking it blocks
        // submit whether or not an answer is required.
        val isWithinLimit = settings.selectionLimitOrDefault.isSatisfiedBy(selectedAnswersCount, isSingleSelectionAnswerSelected)
        return QuestionValidationState(
            isSuccess = (!settings.isMandatory || hasAnswer) && isWithinLimit && areCommentsValid,
            hideDefaultSubmitButton = false,
        )
    }

    /**
     * isCommentProvided must hold whether or not the grid is mandatory.
     */
    fun buildMatrixValidationState(
        settings: SurveyPointMatrixSettings,
        isCompleted: Boolean,
        isCommentProvided: Boolean,
    ): QuestionValidationState = QuestionValidationState(
        isSuccess = (!settings.isMandatory || isCompleted) && isCommentProvided,
        hideDefaultSubmitButton = false,
    )

    /**
     * Staging files or a submit waiting on uploads block the submit. A mandatory question needs
     * a file only when some file type can be picked at all.
     */
    fun buildFileUploadValidationState(
        settings: SurveyPointFileUploadSettings,
        hasFiles: Boolean,
        allowsFileSelection: Boolean,
        isStagingFiles: Boolean,
        isSubmitInFlight: Boolean,
    ): QuestionValidationState = QuestionValidationState(
        isSuccess = !isStagingFiles && !isSubmitInFlight &&
            (!settings.isMandatory || !allowsFileSelection || hasFiles),
        hideDefaultSubmitButton = false,
    )

    private fun scaleState(
        isMandatory: Boolean,
        isCommentMandatory: Boolean,
        isAnswerSelected: Boolean,
        isCommentAvailable: Boolean,
        hasComment: Boolean,
        wasAnswerWithCommentSelectedFirst: Boolean,
    ): QuestionValidationState {
        // An optional question always passes the answer check.
        val isAnswerValid = !isMandatory || isAnswerSelected
        // The comment check applies only when a comment field is shown and required: mandatory
        // comment, comment available and a blank input fails. Single choice passes true for
        // isCommentMandatory, so any comment it shows must be filled.
        val isCommentValid = !isCommentAvailable || !isCommentMandatory || hasComment
        // The button hides only for a mandatory question with no comment field whose first pick
        // offered no comment. Mandatory with a comment available keeps the button visible.
        return QuestionValidationState(
            isSuccess = isAnswerValid && isCommentValid,
            hideDefaultSubmitButton = isMandatory && !isCommentAvailable && !wasAnswerWithCommentSelectedFirst,
        )
    }
}
