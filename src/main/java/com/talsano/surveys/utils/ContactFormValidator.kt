/*
 * Supplies the checks and messages used to validate contact form fields, keyed by the field's type
 * string. Each validator is returned as a function, so the caller can store it and apply it to the
 * current text later.
 */
package com.talsano.surveys.utils

import android.content.Context
import android.util.Patterns

import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint

object ContactFormValidator {

    fun hasAnyRequiredField(formFields: SurveyFormSurveyPoint): Boolean = formFields.allFields.any { it.required }

    fun getInitialValidatorForTextField(): (String) -> Boolean = { it.isNotBlank() }

    /**
     * An "email" field must be non-blank and also match the platform email pattern; any other
     * type, including unknown ones, only has to be non-blank.
     */
    fun getValidatorForTextField(formFieldType: String): (String) -> Boolean = when (formFieldType) {
        "email" -> { value: String ->
            value.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(value)
                .matches()
        }
        else -> { value: String -> value.isNotBlank() }
    }

    /**
     * Only "email" has a message here; every other type gets no message text.
     */
    fun getErrorMessageForField(context: Context, formFieldType: String): String = when (formFieldType) {
        "email" -> context.getString(R.string.talsano_micro_error_invalid_email)
        else -> ""
    }
}
