package com.talsano.surveys.presentation.widget

import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.SurveyPointImage

/**
 * Texts of a question header. The label (e.g. "required") shows only when showQuestionLabel is set.
 */
internal data class QuestionHeaderBindingData(
    val introduction: String,
    val question: String,
    val questionLabel: String,
    val showQuestionLabel: Boolean,
    val pointImage: SurveyPointImageBindingData,
) {
    companion object Factory
}

/**
 * The question's image; a null image hides the image view.
 */
internal data class SurveyPointImageBindingData(val pointImage: SurveyPointImage?)

/**
 * The survey header: the workspace logo and the languages the survey can be shown in.
 */
internal data class SurveyHeaderBindingData(
    val logoUrl: String?,
    val languageCodes: List<String>,
    val selectedLanguageCode: String?,
)

/**
 * What the submit row offers on a page: the submit label, and a back button after the first page.
 */
internal data class SubmitViewConfiguration(
    val submitText: String,
    val backText: String,
    val isBackVisible: Boolean,
)

internal data class SubmitViewState(
    val submitText: String,
    val backText: String,
    val isSubmitVisible: Boolean,
    val isSubmitEnabled: Boolean,
    val isBackVisible: Boolean,
) {
    companion object Factory
}

/**
 * The submit button is hidden when the question submits on its own, and disabled until the page
 * validates.
 */
internal fun SubmitViewState.Factory.create(
    submitViewConfig: SubmitViewConfiguration,
    validationState: QuestionValidationState,
): SubmitViewState = SubmitViewState(
    submitText = submitViewConfig.submitText,
    backText = submitViewConfig.backText,
    isSubmitVisible = !validationState.hideDefaultSubmitButton,
    isSubmitEnabled = validationState.isSuccess,
    isBackVisible = submitViewConfig.isBackVisible,
)
