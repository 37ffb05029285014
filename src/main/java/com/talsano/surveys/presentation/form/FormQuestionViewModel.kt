/*
 * Holds a contact form question's inputs, decides whether the form is valid, and turns the filled
 * fields into answers. Inputs start from the saved state in the bundle and are updated by
 * onFieldInputChanged. That method notifies onValidationChanged and, when needed,
 * onValidateFieldsRequested so the view can refresh its field errors. toSavedState writes the
 * inputs under the same key and type that this class and the form view read back.
 */
package com.talsano.surveys.presentation.form

import android.os.Bundle
import androidx.core.os.bundleOf
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.form.SurveyFormField
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.micro.readContentSavedState
import com.talsano.surveys.presentation.form.micro.MicroSurveyPointFormContentView
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.ContactFormValidator

/**
 * A contact form: required fields need a value, and typed fields (email) a valid one. An
 * optional field left empty is not checked.
 */
internal class FormQuestionViewModel(
    override val surveyPoint: SurveyFormSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts,
    savedState: Bundle? = null,
) : QuestionViewModel {

    override val pointId: Long = surveyPoint.id
    override val answerType: SurveyAnswerType = SurveyAnswerType.FORM

    override var onValidationChanged: (() -> Unit)? = null
    override var onAutoSubmitRequested: (() -> Unit)? = null
    var onValidateFieldsRequested: (() -> Unit)? = null

    /**
     * Keyed by field id. It is restored from the form view's SavedState type, so the view and this
     * class share one bundle format.
     */
    private val inputs: MutableMap<Long, String> =
        savedState.readContentSavedState<MicroSurveyPointFormContentView.SavedState>()?.inputs?.toMutableMap() ?: mutableMapOf()

    val bindingData: MicroSurveyPointFormContentView.BindingData
        get() = MicroSurveyPointFormContentView.BindingData(
            fields = surveyPoint.allFields,
            questionHeaderBindingData = QuestionHeaderBindingData.create(
                resolvedTexts = resolvedTexts,
                showQuestionLabel = ContactFormValidator.hasAnyRequiredField(surveyPoint),
                pointImage = surveyPoint.surveyPointImage,
            ),
        )

    override val validationState: QuestionValidationState
        get() = QuestionValidationState(
            isSuccess = surveyPoint.allFields.all(::isFieldValid),
            hideDefaultSubmitButton = false,
        )

    private fun isFieldValid(field: SurveyFormField): Boolean {
        val value = inputs[field.id].orEmpty()
        // Required fields with a blank value still go to the validator for their type, which then
        // decides whether they pass.
        if (!field.required && value.isBlank()) return true
        return ContactFormValidator.getValidatorForTextField(field.type)(value)
    }

    fun onFieldInputChanged(field: SurveyFormField, text: String) {
        // Validity is captured before the edit. Field errors are then refreshed whenever the form
        // was invalid before the edit or is invalid after it; only an edit from valid to valid
        // skips the refresh.
        val wasValid = validationState.isSuccess
        inputs[field.id] = text
        if (!validationState.isSuccess || !wasValid) onValidateFieldsRequested?.invoke()
        onValidationChanged?.invoke()
    }

    /**
     * One answer per filled field: the field id in questionAnswerId and the value in content.
     */
    override fun getAnswer(): List<SurveyAnswer> = surveyPoint.allFields.mapNotNull { field ->
        val value = inputs[field.id]?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
        // Missing and blank values are skipped above, so an answer is built only for text with
        // content. The same value fills both content and answer.
        SurveyAnswer().apply {
            questionAnswerId = field.id
            content = value
            answer = value
        }
    }

    /**
     * Copies the inputs into a read-only map, so later edits do not change the saved state.
     */
    override fun toSavedState(): Bundle = bundleOf("SAVED_STATE" to MicroSurveyPointFormContentView.SavedState(inputs.toMap()))
}
