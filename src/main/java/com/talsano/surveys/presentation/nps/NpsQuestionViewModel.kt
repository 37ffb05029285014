/*
 * Holds the answer state of one NPS question: the chosen score option, a comment for each score,
 * and a flag that turns off auto-submit once a score with a comment field has been picked. The
 * view calls onAnswerSelected and onCommentChanged. Each of these may fire onValidationChanged,
 * and a pick that has no comment path also fires onAutoSubmitRequested. getAnswer turns the state
 * into a submission, and toSavedState and init carry it through a Bundle under one key.
 */
package com.talsano.surveys.presentation.nps

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.talsano.surveys.display.comments.AnswerComments
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsPointSettings
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.isCommentAvailableFor
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.nps.micro.MicroSurveyPointNpsContentView
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.QuestionValidationStateBuilder

internal class NpsQuestionViewModel(
    override val surveyPoint: SurveyNpsSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts,
    savedState: Bundle? = null
) : QuestionViewModel {

    override val pointId: Long = surveyPoint.id
    override val answerType: SurveyAnswerType = SurveyAnswerType.NPS

    private var selectedAnswer: TalsanoNpsAnswerOption? = null
    /**
     * This flag is sticky. onAnswerSelected sets it when the chosen score has a comment field, and
     * nothing here clears it. Later picks therefore never auto-submit, and a restore brings the
     * flag back.
     */
    private var wasAnswerWithCommentSelectedFirst: Boolean = false
    /**
     * Comments are keyed by score value, so switching scores keeps each score's text apart.
     * commentText reads only the entry for the current selection.
     */
    private val comments = AnswerComments<Int>()

    override var onValidationChanged: (() -> Unit)? = null
    override var onAutoSubmitRequested: (() -> Unit)? = null

    override val validationState: QuestionValidationState
        get() = computeValidationState()

    val bindingData: MicroSurveyPointNpsContentView.BindingData
        get() = MicroSurveyPointNpsContentView.BindingData(
            surveyPoint = surveyPoint,
            questionHeader = QuestionHeaderBindingData.create(
                resolvedTexts = resolvedTexts,
                showQuestionLabel = surveyPoint.isMandatory,
                pointImage = surveyPoint.surveyPointImage
            ),
            commentHint = resolvedTexts.commentHint,
        )

    private val settings: SurveyNpsPointSettings
        get() = surveyPoint.settings

    private val commentText: String
        get() = comments.textFor(selectedAnswer?.value)

    private val isCommentAvailable: Boolean
        get() = settings.isCommentAvailableFor(selectedAnswer?.value)

    /**
     * Example: picking a score with a comment field sets the flag. A later pick of a score without
     * a comment field still blocks auto-submit, because the flag stays true.
     */
    private val canSubmitImmediately: Boolean
        get() = !isCommentAvailable && !wasAnswerWithCommentSelectedFirst

    /**
     * This block runs after the property initializers above it, so comments already exists when
     * the restore writes into it.
     */
    init {
        restoreFromSavedState(savedState)
    }

    private fun restoreFromSavedState(savedState: Bundle?) {
        val state = savedState?.let {
            // API 33 and above use the typed getParcelable. Older levels read the value untyped
            // and cast it with as?, so a missing key or a value of another type gives null, and
            // the method returns with the defaults.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(SAVED_STATE_KEY, MicroSurveyPointNpsContentView.SavedState::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(SAVED_STATE_KEY) as? MicroSurveyPointNpsContentView.SavedState
            }
        } ?: return

        selectedAnswer = state.selectedAnswer
        comments.restore(state.commentsByAnswer)
        wasAnswerWithCommentSelectedFirst = state.wasAnswerWithCommentSelectedFirst
    }

    fun onAnswerSelected(option: TalsanoNpsAnswerOption) {
        selectedAnswer = option
        if (isCommentAvailable) {
            wasAnswerWithCommentSelectedFirst = true
        }
        // Validation is reported before auto-submit is requested, so listeners see the new state
        // first.
        onValidationChanged?.invoke()
        if (canSubmitImmediately) {
            onAutoSubmitRequested?.invoke()
        }
    }

    fun onCommentChanged(text: String) {
        // The text is stored under the current score, or under null when nothing is selected. A
        // notification goes out only when update reports a change.
        if (comments.update(selectedAnswer?.value, text)) {
            onValidationChanged?.invoke()
        }
    }

    private fun computeValidationState(): QuestionValidationState =
        QuestionValidationStateBuilder.buildNpsValidationState(
            settings = settings,
            isAnswerSelected = selectedAnswer != null,
            isCommentAvailable = isCommentAvailable,
            hasComment = commentText.isNotBlank(),
            wasAnswerWithCommentSelectedFirst = wasAnswerWithCommentSelectedFirst,
        )

    override fun getAnswer(): List<SurveyAnswer> {
            // With nothing selected the result is an empty list. The comment is sent only if it is
            // non-blank and the current score offers a comment, so text typed for another score is
            // dropped. Example: score 7 gives content and answer "7" and answerId 7.
            val selected = selectedAnswer ?: return emptyList()
            val comment = commentText.takeIf { it.isNotBlank() && isCommentAvailable }
            return listOf(
                SurveyAnswer().apply {
                    content = selected.value.toString()
                    answer = selected.value.toString()
                    answerId = selected.value.toLong()
                    this.comment = comment
                }
            )
        }

    /**
     * This writes under the same key that restoreFromSavedState reads. It stores a snapshot of
     * every score's comment, not only the current one.
     */
    override fun toSavedState(): Bundle = bundleOf(
        SAVED_STATE_KEY to MicroSurveyPointNpsContentView.SavedState(
            selectedAnswer = selectedAnswer,
            commentsByAnswer = comments.snapshot(),
            wasAnswerWithCommentSelectedFirst = wasAnswerWithCommentSelectedFirst,
        )
    )

    companion object {
        private const val SAVED_STATE_KEY = "SAVED_STATE"
    }
}
