/*
 * Builds a compact CSAT rating card from one inflated layout holding header, content, disclaimer,
 * submit and footer views, and forwards their events to the host through nullable callbacks. The
 * host supplies colors through inject and data through bindData, and bindData must come before
 * anything reads bindingData, since disclaimer settings, validation and submit state all come from
 * it. Answer selections, comment validation changes and disclaimer checkbox toggles all lead back
 * to updateSubmitState, which recomputes the submit button from the live validation state.
 * currentUiState merges the content and disclaimer bundles so they can later be passed back to
 * bindData as savedState.
 */
package com.talsano.surveys.presentation.csat.micro

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isVisible
import com.talsano.surveys.R
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.getCheckboxStateToSend
import com.talsano.surveys.entities.survey.questions.question.rating.csat.SurveyPointCsatSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.DebouncingOnClickListener
import com.talsano.surveys.presentation.base.SurveyPointViewAnswer
import com.talsano.surveys.presentation.base.micro.adjustCardHeightToPresentationStyle
import com.talsano.surveys.presentation.widget.MicroDisclaimerView
import com.talsano.surveys.presentation.widget.MicroSubmitView
import com.talsano.surveys.presentation.widget.MicroSurveyFooter
import com.talsano.surveys.presentation.widget.MicroSurveyHeader
import com.talsano.surveys.presentation.widget.SubmitViewConfiguration
import com.talsano.surveys.presentation.widget.SubmitViewState
import com.talsano.surveys.presentation.widget.SurveyHeaderBindingData
import com.talsano.surveys.presentation.widget.create
import com.talsano.surveys.utils.QuestionValidationStateBuilder
import com.talsano.surveys.utils.TalsanoViewUtils
import com.talsano.surveys.utils.extensions.mergeWith

internal class MicroSurveyPointCsatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {

    /**
     * Set only in bindData; any read before the first bindData call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bindingData: BindingData

    private val cardView: CardView
    private val containerView: ViewGroup
    private val wrapperView: ViewGroup
    private val surveyHeaderView: MicroSurveyHeader
    private val contentView: MicroSurveyPointCsatContentView
    private val disclaimerView: MicroDisclaimerView
    private val submitView: MicroSubmitView
    private val footerView: MicroSurveyFooter

    var onLanguageSelected: ((String) -> Unit)? = null
    var onCloseSurveyClick: (() -> Unit)? = null
    var onPoweredByClick: (() -> Unit)? = null
    var onAnswerSelected: ((SurveyPointViewAnswer, Boolean) -> Unit)? = null
    var onBackClick: (() -> Unit)? = null
    var onSubmitClick: (() -> Unit)? = null

    init {
        val view = inflate(context, R.layout.view_micro_survey_point_csat, this)

        with(view) {
            cardView = findViewById(R.id.view_micro_survey_point_csat_card)
            containerView = findViewById(R.id.view_micro_survey_point_csat_container)
            wrapperView = findViewById(R.id.view_micro_survey_point_csat_wrapper)
            surveyHeaderView = findViewById(R.id.view_micro_survey_point_csat_survey_header)
            contentView = findViewById(R.id.view_micro_survey_point_csat_content)
            disclaimerView = findViewById(R.id.view_micro_survey_point_csat_disclaimer)
            submitView = findViewById(R.id.view_micro_survey_point_csat_submit)
            footerView = findViewById(R.id.view_micro_survey_point_csat_footer)
        }

        // Runs once during construction, after all child views are found, because both helpers
        // take those views as arguments.
        setupContentWindowInsets()
        setupListeners()
    }

    /**
     * Read again from bindingData on every access, so it always reflects the most recent bindData
     * call.
     */
    private val disclaimerSettings: DisclaimerSettings?
        get() = bindingData.pointSettings.disclaimerSettings

    private fun setupContentWindowInsets() {
        TalsanoViewUtils.applySafeContentPaddings(containerView)
        TalsanoViewUtils.applyKeyboardMargin(wrapperView, listOf(disclaimerView, submitView, footerView))
    }

    private fun setupListeners() {
        // A single selection is wrapped into a one-element answer list together with the current
        // disclaimer checkbox state. The Boolean tells the host whether the answer can go out at
        // once, with no comment or checkbox still pending.
        contentView.onAnswerSelected = { answer ->
            val answerToSend = createPointViewAnswer(listOf(answer))
            onAnswerSelected?.invoke(answerToSend, canSubmitImmediately())
        }
        // The debouncing listener delivers repeated taps in quick succession through doClick, so
        // the close callback is not invoked once per tap.
        surveyHeaderView.setOnCloseButtonListener(
            object : DebouncingOnClickListener() {
                override fun doClick(v: View) {
                    onCloseSurveyClick?.invoke()
                }
            }
        )
        surveyHeaderView.setOnLanguageSelected { code ->
            onLanguageSelected?.invoke(code)
        }
        submitView.setOnSubmitClick { onSubmitClick?.invoke() }
        submitView.setOnBackClick { onBackClick?.invoke() }
        footerView.setOnPoweredByClick { onPoweredByClick?.invoke() }
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        // SRC_IN recolors the container background with the scheme's background color while
        // keeping the drawable's own shape and transparency.
        val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(colorScheme.background, BlendModeCompat.SRC_IN)
        containerView.background.colorFilter = colorFilter

        surveyHeaderView.inject(viewDependencies, colorScheme)
        contentView.inject(viewDependencies, colorScheme)
        footerView.inject(colorScheme)
        submitView.inject(viewDependencies, colorScheme)
        disclaimerView.inject(viewDependencies, colorScheme)
    }

    fun bindData(data: BindingData, savedState: Bundle?) {
        bindingData = data

        // A card that is not full screen gets a capped height. For example, isFullScreen = false
        // gives isMaxHeightEnabled = true for both the height adjustment and the card margins.
        val isMaxHeightEnabled = !data.isFullScreen
        cardView.adjustCardHeightToPresentationStyle(isMaxHeightEnabled)
        TalsanoViewUtils.applySafeCardMargins(cardView, isMaxHeightEnabled)

        contentView.bindData(data.contentBindingData, savedState)
        // Every validation change reported by the content view recomputes the submit button state.
        contentView.setOnValidationStateUpdate(::updateSubmitState)
        surveyHeaderView.bindData(data.surveyHeaderBindingData)
        footerView.isVisible = data.isFooterVisible
        bindDisclaimer(savedState)

        // Called last, after the content and the disclaimer are bound with savedState, so the
        // first submit state reflects a restored answer, comment and checkbox.
        updateSubmitState()
    }

    private fun bindDisclaimer(savedState: Bundle?) {
        val disclaimerSettings = disclaimerSettings
        disclaimerView.bindData(MicroDisclaimerView.BindingData(disclaimerSettings), savedState)
        // With no disclaimer settings the view still receives BindingData, holding null, but stays
        // hidden.
        disclaimerView.isVisible = disclaimerSettings != null
        disclaimerView.setOnCheckboxToggle(::updateSubmitState)
    }

    /**
     * Combines the fixed submit configuration with a fresh validation state each time it is
     * called.
     */
    internal fun updateSubmitState() {
        val submitState = SubmitViewState.create(
            submitViewConfig = bindingData.submitViewConfig,
            validationState = getCurrentValidationState()
        )
        submitView.setState(submitState)
    }

    /**
     * Every input is read from the child views at call time, so the result reflects what the user
     * currently has on screen.
     */
    fun getCurrentValidationState(): QuestionValidationState {
        return QuestionValidationStateBuilder.buildRatingValidationState(
            pointSettings = bindingData.pointSettings,
            isAnswerSelected = contentView.selectedAnswer != null,
            commentAvailable = isCommentAvailable(),
            isCommentFilled = contentView.commentFieldText.isNotBlank(),
            isDisclaimerAccepted = disclaimerView.isDisclaimerAccepted
        )
    }

    private fun isCommentAvailable(): Boolean = bindingData.contentBindingData.isCommentAvailable

    /**
     * Returns true only when no comment field is offered and no disclaimer checkbox is shown. For
     * example, no comment with a disclaimer whose checkbox is visible gives false.
     */
    private fun canSubmitImmediately(): Boolean = !isCommentAvailable() && !hasDisclaimerCheckbox()

    private fun hasDisclaimerCheckbox(): Boolean {
        val disclaimerSettings = disclaimerSettings
        // A disclaimer whose checkbox is hidden does not block immediate submission.
        return disclaimerSettings != null && disclaimerSettings.checkboxVisible
    }

    /**
     * Takes the content view's full answer list, unlike the selection callback, which sends only
     * the single chosen answer.
     */
    fun getAnswer(): SurveyPointViewAnswer = createPointViewAnswer(contentView.answer)

    /**
     * checkboxState is null whenever there are no disclaimer settings, whether or not the checkbox
     * was touched.
     */
    private fun createPointViewAnswer(answers: List<SurveyAnswer>): SurveyPointViewAnswer {
        return SurveyPointViewAnswer(
            answers = answers,
            checkboxState = disclaimerSettings?.getCheckboxStateToSend(disclaimerView.isDisclaimerAccepted)
        )
    }

    /**
     * A new merged Bundle is built on each read; pass it back to bindData as savedState to restore
     * the content and disclaimer state.
     */
    val currentUiState: Bundle
        get() = contentView.currentUiState.mergeWith(disclaimerView.currentUiState)

    data class BindingData(
        val contentBindingData: MicroSurveyPointCsatContentView.BindingData,
        val surveyHeaderBindingData: SurveyHeaderBindingData,
        val submitViewConfig: SubmitViewConfiguration,
        val isFooterVisible: Boolean,
        val isFullScreen: Boolean
    ) {
        val surveyPoint = contentBindingData.surveyPoint
        // The cast is unchecked against the point type and throws ClassCastException if the
        // settings are not SurveyPointCsatSettings. It is evaluated once, when the BindingData is
        // constructed.
        val pointSettings = surveyPoint.settings as SurveyPointCsatSettings
    }
}
