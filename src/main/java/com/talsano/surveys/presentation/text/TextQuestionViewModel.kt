/*
 * Holds a text question's inputs and its AI follow-up conversation, and decides when submitting
 * must wait for a follow-up. The answers and followUpQuestions lists are the shared state: a fresh
 * model starts with one blank answer and no questions, and each successful request appends one of
 * each. onAnswerChanged writes edits into answers, while bindingData and toSavedState copy both
 * lists out. interceptSubmit runs the request on the coroutine scope and reports progress through
 * the callbacks, and dispose cancels that scope.
 */
package com.talsano.surveys.presentation.text

import android.os.Bundle
import androidx.core.os.bundleOf
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.text.SurveyPointTextSettings
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.infrastructure.network.ai.FollowUpQuestionRepository
import com.talsano.surveys.presentation.base.micro.readContentSavedState
import com.talsano.surveys.presentation.page.DisposableQuestion
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.SubmitInterceptingQuestion
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.text.micro.MicroSurveyPointTextAnswer
import com.talsano.surveys.presentation.text.micro.MicroSurveyPointTextContentView
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A text question. When AI follow-ups are on, submitting asks for a follow-up question first; the
 * question is added with a new input, and the page is submitted once no follow-up comes back or
 * the limit is reached.
 */
internal class TextQuestionViewModel(
    override val surveyPoint: SurveyQuestionSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts,
    private val followUpQuestionRepository: FollowUpQuestionRepository,
    private val languageCode: String?,
    private val followUpLimit: Int,
    dispatcher: CoroutineDispatcher,
    savedState: Bundle? = null,
) : QuestionViewModel, SubmitInterceptingQuestion, DisposableQuestion {

    override val pointId: Long = surveyPoint.id
    override val answerType: SurveyAnswerType = SurveyAnswerType.TEXT

    override var onValidationChanged: (() -> Unit)? = null
    override var onAutoSubmitRequested: (() -> Unit)? = null
    override var onSubmitRequested: (() -> Unit)? = null
    var onFollowUpStateChanged: (() -> Unit)? = null

    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope; dispose cancels
     * everything at once.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + dispatcher)
    private var followUpJob: Job? = null

    private val settings: SurveyPointTextSettings
        get() = surveyPoint.settings as SurveyPointTextSettings

    private val savedContentState = savedState.readContentSavedState<MicroSurveyPointTextContentView.SavedState>()
    /**
     * getAnswer and validationState call first(), so this list must never be empty.
     */
    private val answers: MutableList<MicroSurveyPointTextAnswer> =
        savedContentState?.answers?.toMutableList() ?: mutableListOf(MicroSurveyPointTextAnswer("", resolvedTexts.commentHint))
    private val followUpQuestions: MutableList<String> = savedContentState?.followUpQuestions?.toMutableList() ?: mutableListOf()

    val isRequestingFollowUp: Boolean
        get() = followUpJob?.isActive == true

    val bindingData: MicroSurveyPointTextContentView.BindingData
        get() = MicroSurveyPointTextContentView.BindingData(
            questionHeaderBindingData = QuestionHeaderBindingData.create(
                resolvedTexts = resolvedTexts,
                showQuestionLabel = surveyPoint.isMandatory,
                pointImage = surveyPoint.surveyPointImage,
            ),
            answers = answers.toList(),
            followUpQuestions = followUpQuestions.toList(),
            maxLength = settings.maxLength,
        )

    private val areCurrentAnswersProvided: Boolean
        get() = answers.all { it.input.isNotBlank() }

    /**
     * Only the first input counts for a mandatory question, so answers ["Good", ""] validate;
     * while a request runs, isSuccess is false whatever the input.
     */
    override val validationState: QuestionValidationState
        get() = QuestionValidationState(
            isSuccess = !isRequestingFollowUp && (!surveyPoint.isMandatory || answers.first().input.isNotBlank()),
            hideDefaultSubmitButton = false,
        )

    fun onAnswerChanged(index: Int, text: String) {
        // An index beyond the list is ignored instead of throwing.
        val answer = answers.getOrNull(index) ?: return
        answer.input = text
        onValidationChanged?.invoke()
    }

    /**
     * Returns false when no follow-up may be asked, letting the submit go ahead, and true when a
     * request is already running or has just been started.
     */
    override fun interceptSubmit(): Boolean {
        val available = TextFollowUpRules.isFollowUpAvailable(
            followUpLimit = followUpLimit,
            followUpQuestionCount = settings.followUpQuestionCount,
            answerItemCount = answers.size,
            areCurrentAnswersProvided = areCurrentAnswersProvided,
            followUpEditsRemaining = settings.followUpEditsRemaining,
        )
        // Because answers also counts the first input, followUpLimit 2 allows requests at sizes 1
        // and 2 and refuses at size 3, giving at most two follow-ups.
        if (!available || answers.size > followUpLimit) return false
        // A repeated submit during a request is swallowed instead of starting a second request.
        if (isRequestingFollowUp) return true
        followUpJob = coroutineScope.launch {
            // The questions list lines up with answers: the title pairs with answers[0], and
            // followUpQuestions[i] pairs with answers[i + 1].
            val event = followUpQuestionRepository.requestFollowUpQuestion(
                pointId = pointId,
                answers = answers.map { it.input },
                questions = listOf(resolvedTexts.title) + followUpQuestions,
                languageCode = languageCode,
            )
            // Cleared before the callbacks fire, so isRequestingFollowUp, and with it validation,
            // already reads false inside them.
            followUpJob = null
            when (event) {
                is FollowUpQuestionEvent.Success -> {
                    followUpQuestions += event.question
                    // Adding the question and a blank reply together keeps answers one longer than
                    // the questions. The page is not submitted here, so the respondent replies and
                    // submits again, which re-enters interceptSubmit.
                    answers += MicroSurveyPointTextAnswer("", resolvedTexts.commentHint)
                    onFollowUpStateChanged?.invoke()
                    onValidationChanged?.invoke()
                }
                FollowUpQuestionEvent.Error -> {
                    // On error the conversation stops and the page is asked to submit with what it
                    // has.
                    onFollowUpStateChanged?.invoke()
                    onSubmitRequested?.invoke()
                }
            }
        }
        // Fired right after launching so listeners see the running request and the failing
        // validation at once.
        onFollowUpStateChanged?.invoke()
        onValidationChanged?.invoke()
        return true
    }

    /**
     * The first input is the answer; follow-up questions and their replies go in the comment.
     */
    override fun getAnswer(): List<SurveyAnswer> {
        // A blank first input yields no answer at all, even when follow-up replies exist.
        val main = answers.first().input.takeIf { it.isNotBlank() } ?: return emptyList()
        // Blank replies are dropped; question "Why?" with reply "Price" becomes "Why?\nPrice", and
        // the pairs are joined by a blank line.
        val conversation = followUpQuestions.mapIndexedNotNull { index, question ->
            answers.getOrNull(index + 1)?.input?.takeIf { it.isNotBlank() }?.let { "$question\n$it" }
        }
        return listOf(
            SurveyAnswer().apply {
                content = main
                answer = main
                comment = conversation.joinToString("\n\n").ifEmpty { null }
            }
        )
    }

    override fun toSavedState(): Bundle = bundleOf(
        "SAVED_STATE" to MicroSurveyPointTextContentView.SavedState(answers.toList(), followUpQuestions.toList())
    )

    /**
     * Once the scope is cancelled, no follow-up request can run.
     */
    override fun dispose() = coroutineScope.cancel()
}
