/*
 * Binds an NpsQuestionViewModel to its NPS content view. Binding data and saved state go in, and
 * answer selections and comment edits are forwarded back to the view model.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.nps.NpsQuestionViewModel
import com.talsano.surveys.presentation.nps.micro.MicroSurveyPointNpsContentView
import com.talsano.surveys.presentation.page.QuestionViewModel

internal class NpsViewHolder(
    private val contentView: MicroSurveyPointNpsContentView
) : QuestionViewHolder(contentView) {

    override fun bind(viewModel: QuestionViewModel) {
        // The as cast throws ClassCastException if this holder is given any other view model type.
        val vm = viewModel as NpsQuestionViewModel
        contentView.bindData(vm.bindingData, vm.toSavedState())
        setupListeners(vm)
    }

    private fun setupListeners(vm: NpsQuestionViewModel) {
        contentView.setOnAnswerSelected { vm.onAnswerSelected(it) }
        contentView.setOnCommentChanged { vm.onCommentChanged(it) }
    }
}
