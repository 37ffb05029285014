/*
 * Connects a FormQuestionViewModel to its form content view. Field edits flow from the view into
 * the view model. Validation runs the other way: when the view model invokes
 * onValidateFieldsRequested, the view checks its required fields.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.form.FormQuestionViewModel
import com.talsano.surveys.presentation.form.micro.MicroSurveyPointFormContentView
import com.talsano.surveys.presentation.page.QuestionViewModel

internal class FormViewHolder(
    private val contentView: MicroSurveyPointFormContentView
) : QuestionViewHolder(contentView) {

    private var boundViewModel: FormQuestionViewModel? = null

    override fun bind(viewModel: QuestionViewModel) {
        val vm = viewModel as FormQuestionViewModel
        boundViewModel = vm
        contentView.bindData(vm.bindingData, vm.toSavedState())
        setupListeners(vm)
    }

    override fun unbind() {
        // Both directions are cleared, so neither object keeps a lambda pointing at the other
        // after recycling.
        contentView.setOnFieldInputChanged(null)
        boundViewModel?.onValidateFieldsRequested = null
        boundViewModel = null
    }

    private fun setupListeners(vm: FormQuestionViewModel) {
        contentView.setOnFieldInputChanged { field, text ->
            vm.onFieldInputChanged(field, text)
        }
        // As the lambda's last expression, the result of validateRequiredFieldsCorrect becomes the
        // callback's return value.
        vm.onValidateFieldsRequested = {
            contentView.validateRequiredFieldsCorrect()
        }
    }
}
