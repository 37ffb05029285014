/*
 * Shows one text survey question in a compact layout and runs its submit flow. onViewCreated
 * stores the display engine, then restores this point's saved UI state from the shared view model,
 * binds data into the view and wires its listeners. On submit, the answer either goes straight to
 * the point displayer or, when AI follow-up is on, a lifecycle-bound coroutine asks the text
 * displayer for a follow-up question. Each onStop writes the UI state back to the view model under
 * the point id.
 */
package com.talsano.surveys.presentation.text.micro

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.micro.MicroSurveyPointFragment
import com.talsano.surveys.presentation.text.FollowUpQuestionEvent
import com.talsano.surveys.presentation.text.SurveyPointTextDisplayer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MicroSurveyPointTextFragment : MicroSurveyPointFragment(R.layout.fragment_micro_survey_point_text) {

    /**
     * Assigned in onViewCreated; getBindingData and the close listener read it, so neither may run
     * before that call.
     */
    private lateinit var displayEngine: DisplayEngine

    /**
     * Keeps the current follow-up request so a repeated submit tap does not start a second one
     * while it is active.
     */
    private var followUpQuestionJob: Job? = null

    private val surveyPoint
        get() = pointDisplayer.surveyPoint as SurveyQuestionSurveyPoint

    private val translatedPoint get() = pointDisplayer.translatedPoint as SurveyQuestionSurveyPoint

    private val pointView: MicroSurveyPointTextView
        get() = requireView().findViewById(R.id.fragment_micro_survey_point_text_view)

    private val textDisplayer get() = pointDisplayer as SurveyPointTextDisplayer

    /**
     * True only while a launched request is still active; a finished or cancelled job counts as
     * not running.
     */
    private val isFollowUpRequestRunning get() = followUpQuestionJob != null && followUpQuestionJob?.isActive == true

    override fun onViewCreated(
        view: View,
        viewDependencies: ViewDependencies,
        displayEngine: DisplayEngine,
        colorScheme: ColorScheme,
    ) {
        super.onViewCreated(view, viewDependencies, displayEngine, colorScheme)

        this.displayEngine = displayEngine

        setupView(viewDependencies, colorScheme)
    }

    private fun setupView(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        // State saved by an earlier onStop for this point id, passed to bindData so typed text
        // survives view recreation.
        val savedState = surveyViewModel.restorePointState(surveyPoint.id)

        pointView.inject(viewDependencies, colorScheme)

        pointView.bindData(
            bindingData = getBindingData(),
            uiState = savedState,
        )
        setupListeners()
    }

    private fun getBindingData(): MicroSurveyPointTextView.BindingData {
        val pointBindingData = MicroSurveyPointTextContentView.BindingData(
            surveyPoint = translatedPoint,
            questionHeaderBindingData = pointDisplayer.getQuestionHeaderBindingData(),
            placeholder = pointDisplayer.getSurveyMessages().inputTextPlaceholder ?: "",
            followUpLimit = textDisplayer.followUpLimit
        )

        val bindingData = MicroSurveyPointTextView.BindingData(
            pointBindingData,
            pointDisplayer.getSurveyHeaderBindingData(requireContext()),
            pointDisplayer.getSubmitViewConfiguration(requireContext()),
            !displayEngine.shouldHideFooter(),
            displayEngine.isSurveyFullScreen()
        )

        return bindingData
    }

    private fun setupListeners() {
        pointView.setOnCloseSurveyClick { displayEngine.finishSession(dismissSurvey = true) }

        pointView.setOnSubmitClick { onSubmitClick() }

        pointView.setOnBackClick(pointDisplayer::onBackClicked)

        pointView.setOnPoweredByClick {
            pointDisplayer.onPoweredByClick(activity)
        }

        // Rebinds with the live UI state rather than the saved one, so text typed so far is kept
        // while labels switch language.
        pointView.setOnLanguageSelected { lang ->
            pointDisplayer.onLanguageSelected(lang)
            pointView.bindData(
                bindingData = getBindingData(),
                uiState = pointView.getCurrentUiState(),
            )
        }
    }

    private fun onSubmitClick() {
        // Invalid input ends here with no action; valid input is submitted directly unless AI
        // follow-up is enabled.
        if (pointView.getCurrentValidationState().isSuccess()) {
            if (!pointView.isAiFollowUpEnabled()) {
                pointDisplayer.onQuestionSubmit(pointView.getAnswer())
            } else {
                if (!isFollowUpRequestRunning) {
                    // Launched in the view lifecycle scope, so the request is cancelled when the
                    // fragment's view is destroyed.
                    followUpQuestionJob = viewLifecycleOwner.lifecycleScope.launch {
                        requestFollowUpQuestion()
                    }
                }
            }
        }
    }

    private suspend fun requestFollowUpQuestion() {
        pointView.showProgressAnimation(true)
        val answers = pointView.getAnswers()
        val event = textDisplayer.requestFollowUpQuestion(answers)
        pointView.showProgressAnimation(false)
        // On Error the current answer is submitted as is, so a failed follow-up request still
        // moves the answer on; on Success the new question is appended and the user stays on this
        // point.
        when (event) {
            FollowUpQuestionEvent.Error -> pointDisplayer.onQuestionSubmit(pointView.getAnswer())
            is FollowUpQuestionEvent.Success -> pointView.addFollowUpQuestion(event.question)
        }
    }

    override fun onStop() {
        super.onStop()
        // Saving on every stop lets setupView restore the input when the view is rebuilt.
        saveUiState()
    }

    private fun saveUiState() {
        val uiState = pointView.getCurrentUiState()
        surveyViewModel.savePointState(surveyPoint.id, uiState)
    }
}
