/*
 * Coordinates one survey page of one or more question view models, routing their callbacks into
 * page-level validation and submission and passing survey-wide actions to the shared
 * SurveyViewModel. Validation is recomputed on every read from the questions plus an optional
 * disclaimer checkbox. Auto-submit, explicit submit and question-triggered submit all pass a
 * validation check before a SurveyPageAnswer is built. The page owns the disclaimerAccepted flag
 * and saves it next to each question's state. Its listeners are read when a callback fires, so the
 * view can set them after construction.
 */
package com.talsano.surveys.presentation.page

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyMessages
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.getCheckboxStateToSend
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.ButtonLinkCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.theme.Theme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.SurveyViewModel
import com.talsano.surveys.utils.FeatureFlags

internal class SurveyPageViewModel(
    private val surveyViewModel: SurveyViewModel,
    private val pageConfiguration: SurveyPageConfiguration,
    val viewDependencies: ViewDependencies,
    val logger: SdkLogger,
    val questionViewModels: List<QuestionViewModel>,
    val currentLanguageCode: String?,
    private val surveyMessages: SurveyMessages,
    private val disclaimerSettings: DisclaimerSettings?,
    initialDisclaimerAccepted: Boolean = false,
) {

    var onOpenLinkRequested: ((ButtonLinkCtaSettings) -> Unit)? = null
    var onValidationChanged: (() -> Unit)? = null

    var disclaimerAccepted = initialDisclaimerAccepted
        private set

    /**
     * Throws if questionViewModels is empty. The header, submit configuration, pointId, link CTA
     * and saved disclaimer state all come from this first question.
     */
    private val firstPoint: SurveyPoint get() = questionViewModels.first().surveyPoint

    private val hasMultipleQuestions: Boolean get() = questionViewModels.size > 1

    val pointId: Long get() = firstPoint.id

    /**
     * Not cached: each read calls computeValidationState again, so it always reflects the current
     * answers and disclaimerAccepted.
     */
    val validationState: QuestionValidationState get() = computeValidationState()

    init {
        // Each lambda looks up the page's onValidationChanged when it runs, not when it is
        // created, so a listener assigned later still receives question changes.
        questionViewModels.forEach { vm ->
            vm.onValidationChanged = { onValidationChanged?.invoke() }
            vm.onAutoSubmitRequested = { tryAutoSubmit(vm) }
            if (vm is SubmitInterceptingQuestion) {
                // Lets the question trigger submission itself, skipping onSubmit's interceptSubmit
                // step. submitPageAnswer still checks validation first.
                vm.onSubmitRequested = { submitPageAnswer() }
            }
        }
    }

    fun isFullScreen(): Boolean = pageConfiguration.isFullScreen

    fun onAttachedToPage() {
        questionViewModels.forEach { if (it is SubmitInterceptingQuestion) it.onAttachedToPage() }
    }

    fun getBindingData(context: Context): SurveyPageView.BindingData = SurveyPageView.BindingData(
        surveyHeaderBindingData = surveyViewModel.getSurveyHeaderBindingData(context, firstPoint, currentLanguageCode),
        submitViewConfig = surveyViewModel.getSubmitViewConfiguration(context, firstPoint, surveyMessages, hasMultipleQuestions),
        isFooterVisible = pageConfiguration.isFooterVisible,
        isFullScreen = isFullScreen(),
        questionViewModels = questionViewModels,
        disclaimerSettings = disclaimerSettings,
        disclaimerAccepted = disclaimerAccepted,
    )

    fun getSurveyTheme(context: Context): Theme = surveyViewModel.getSurveyTheme(context)

    fun onLanguageSelected(langCode: String) {
        surveyViewModel.onLanguageSelected(langCode)
    }

    fun onPoweredByClick(activity: Activity) {
        surveyViewModel.onPoweredByClick(activity)
    }

    fun onBack() = surveyViewModel.onPageBack()

    fun onSurveyClosed() {
        surveyViewModel.onSurveyClosed()
    }

    /**
     * Notifies after updating the flag so that listeners reading validationState see the new
     * value.
     */
    fun onDisclaimerToggle(accepted: Boolean) {
        disclaimerAccepted = accepted
        onValidationChanged?.invoke()
    }

    /**
     * Auto-submits only when the page has exactly one mandatory question and no visible disclaimer
     * checkbox. If navigation buttons are shown, it also requires the page to be the first point
     * and not yet submitted. For example, revisiting an already submitted first point with
     * navigation buttons returns here, so the user must press submit.
     */
    private fun tryAutoSubmit(questionViewModel: QuestionViewModel) {
        if (hasMultipleQuestions) return
        if (!questionViewModel.surveyPoint.isMandatory) return
        if (disclaimerSettings?.checkboxVisible == true) return
        val isFirstPointAndNotSubmitted =
            pageConfiguration.isFirstSurveyPoint && !surveyViewModel.wasQuestionAlreadySubmitted(
                questionViewModel.surveyPoint
            )
        if (pageConfiguration.hasNavigationButtons && !isFirstPointAndNotSubmitted) return
        onSubmit()
    }

    /**
     * Interception applies only when the page has exactly one question. If interceptSubmit returns
     * true, the question takes over, and it may later call submitPageAnswer through
     * onSubmitRequested.
     */
    fun onSubmit() {
        if (!validationState.isSuccess) return
        val singleQuestion = questionViewModels.singleOrNull()
        if (singleQuestion is SubmitInterceptingQuestion && singleQuestion.interceptSubmit()) return
        submitPageAnswer()
    }

    private fun submitPageAnswer() {
        // Checked again because intercepting questions call this method directly, not through
        // onSubmit.
        if (!validationState.isSuccess) return
        val pointAnswers = questionViewModels.map { buildPointAnswer(it) }
        val disclaimerCheckboxState = disclaimerSettings?.let {
            getCheckboxStateToSend(it, disclaimerAccepted)
        }
        val answer = SurveyPageAnswer(pointAnswers, disclaimerCheckboxState)
        surveyViewModel.onPageSubmit(answer)

        // The link is taken only from the first point, and the link request runs after the answer
        // has been passed to onPageSubmit.
        val openLinkCta = (firstPoint as? SurveyCtaSurveyPoint)?.ctaSettings as? ButtonLinkCtaSettings
        // Link CTAs are opened only when multiple questions per page are disabled
        if (!FeatureFlags.isMultipleQuestionsPerPageEnabled && openLinkCta != null) {
            onOpenLinkRequested?.invoke(openLinkCta)
        }
    }

    private fun buildPointAnswer(questionVm: QuestionViewModel): SurveyPageAnswer.PointAnswer {
        // Always send at least one SurveyAnswer per point, even if the question left the answer empty.
        val answers = questionVm.getAnswer().ifEmpty { listOf(SurveyAnswer()) }
        return SurveyPageAnswer.PointAnswer(questionVm.pointId, answers)
    }

    private fun computeValidationState(): QuestionValidationState {
        val disclaimerValid = disclaimerSettings?.let {
            // The disclaimer fails only when its checkbox is visible, required and unchecked. For
            // example, visible=true, required=true, accepted=false gives false. With no
            // disclaimer, the value is true.
            !it.checkboxVisible || !it.checkboxRequired || disclaimerAccepted
        } ?: true

        // With several questions, the default submit button is never hidden, since no single
        // question can take over submission.
        if (hasMultipleQuestions) {
            val allValid = questionViewModels.all { it.validationState.isSuccess }
            return QuestionValidationState(
                isSuccess = allValid && disclaimerValid,
                hideDefaultSubmitButton = false,
            )
        }

        val questionState = questionViewModels.first().validationState
        // A visible disclaimer checkbox keeps the default submit button shown, even if the
        // question asks to hide it.
        val prefersOwnSubmit = disclaimerSettings?.checkboxVisible == true
        return QuestionValidationState(
            isSuccess = questionState.isSuccess && disclaimerValid,
            hideDefaultSubmitButton = questionState.hideDefaultSubmitButton && !prefersOwnSubmit,
        )
    }

    fun savePageState() {
        questionViewModels.forEach { vm ->
            surveyViewModel.savePointState(vm.pointId, vm.toSavedState())
        }
        // The disclaimer flag is stored under the first point's id, the same id that pointId
        // exposes.
        if (disclaimerSettings != null) {
            surveyViewModel.savePageState(
                firstPoint.id,
                bundleOf("PAGE_DISCLAIMER_ACCEPTED" to disclaimerAccepted)
            )
        }
    }

    fun dispose() {
        // Only questions that implement DisposableQuestion are released. The others are skipped.
        questionViewModels.forEach { (it as? DisposableQuestion)?.dispose() }
    }
}
