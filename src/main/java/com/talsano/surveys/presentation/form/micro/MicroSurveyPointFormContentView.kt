/*
 * Builds the screen for a form question: a header and, for each field, an input with an error
 * label below it. bindData rebuilds every field view and restores typed text from the saved state.
 * Each edit is stored in inputs and passed to the listener set with setOnFieldInputChanged.
 * validateRequiredFieldsCorrect refreshes the error labels from this view's own copy of the
 * inputs. inject must run before bindData, because each new field input is injected with the
 * stored dependencies and color scheme.
 */
package com.talsano.surveys.presentation.form.micro

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.LinearLayout
import com.talsano.surveys.entities.survey.questions.form.SurveyFormField
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.base.micro.readContentSavedState
import com.talsano.surveys.presentation.widget.MicroErrorLabel
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.ContactFormValidator
import kotlinx.parcelize.Parcelize

/**
 * One labelled input per form field, each with its error label.
 */
internal class MicroSurveyPointFormContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : LinearLayout(context, attrs, defStyleAttrs) {

    private val headerView = MicroQuestionHeader(context)
    private val fieldsView = LinearLayout(context).apply { orientation = VERTICAL }

    private lateinit var viewDependencies: ViewDependencies
    private lateinit var colorScheme: ColorScheme
    /**
     * One entry per bound field, kept so that validation can reach each field's error label.
     */
    private var fieldViews: List<Triple<SurveyFormField, MicroTalsanoCommentField, MicroErrorLabel>> = emptyList()
    /**
     * Keyed by field id. This is the view's own copy of the typed text, separate from the view
     * model's.
     */
    private val inputs = mutableMapOf<Long, String>()
    private var onFieldInputChanged: ((SurveyFormField, String) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(headerView)
        addView(fieldsView)
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme
        headerView.inject(viewDependencies, colorScheme)
    }

    fun bindData(data: BindingData, savedState: Bundle?) {
        headerView.bindData(data.questionHeaderBindingData)
        // Cleared first so that values from an earlier bind cannot carry over into a form with
        // other fields.
        inputs.clear()
        inputs.putAll(savedState.readContentSavedState<SavedState>()?.inputs.orEmpty())
        // Old inputs and labels are removed before rebuilding, so binding a second time does not
        // duplicate them.
        fieldsView.removeAllViews()
        fieldViews = data.fields.map { field ->
            val input = MicroTalsanoCommentField(context).apply {
                inject(viewDependencies, colorScheme)
                setLabel(field.label, field.required)
                // The field label doubles as the input hint.
                setInputHint(field.label)
                bindTextInput(inputs[field.id].orEmpty()) { text ->
                    inputs[field.id] = text
                    onFieldInputChanged?.invoke(field, text)
                }
            }
            val error = MicroErrorLabel(context).apply {
                inject(viewDependencies)
                // Stays hidden until validation finds the field's value invalid.
                visibility = GONE
            }
            fieldsView.addView(input)
            fieldsView.addView(error)
            Triple(field, input, error)
        }
    }

    fun setOnFieldInputChanged(listener: ((SurveyFormField, String) -> Unit)?) {
        onFieldInputChanged = listener
    }

    /**
     * Shows the error of each filled field whose value is invalid, and hides the others.
     */
    fun validateRequiredFieldsCorrect() {
        fieldViews.forEach { (field, _, error) ->
            val value = inputs[field.id].orEmpty()
            // Blank values are never flagged, so an empty required field shows no error here. Only
            // a non-blank value that the type's validator rejects counts as invalid.
            val invalid = value.isNotBlank() && !ContactFormValidator.getValidatorForTextField(field.type)(value)
            val message = ContactFormValidator.getErrorMessageForField(context, field.type)
            // A field type with an empty error message keeps its label hidden even when the value
            // is invalid.
            error.visibility = if (invalid && message.isNotEmpty()) VISIBLE else GONE
            if (invalid) error.bindData(message)
        }
    }

    data class BindingData(
        val fields: List<SurveyFormField>,
        val questionHeaderBindingData: QuestionHeaderBindingData,
    )

    @Parcelize
    data class SavedState(val inputs: Map<Long, String>) : Parcelable
}
