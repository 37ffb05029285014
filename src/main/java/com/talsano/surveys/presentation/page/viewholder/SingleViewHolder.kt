/*
 * Binds a SingleChoiceQuestionViewModel to its single-choice content view. Binding data and saved
 * state go into the view, and answer selection and comment edits come back to the view model.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.single.SingleChoiceQuestionViewModel
import com.talsano.surveys.presentation.single.micro.MicroSurveyPointSingleContentView

internal class SingleViewHolder(
    private val contentView: MicroSurveyPointSingleContentView
) : QuestionViewHolder(contentView) {

    override fun bind(viewModel: QuestionViewModel) {
        // Throws ClassCastException for any view model other than SingleChoiceQuestionViewModel.
        val vm = viewModel as SingleChoiceQuestionViewModel
        contentView.bindData(vm.bindingData, vm.toSavedState())
        setupListeners(vm)
    }

    private fun setupListeners(vm: SingleChoiceQuestionViewModel) {
        contentView.setOnAnswerSelected { vm.onAnswerSelected(it) }
        // Comment events carry an id along with the text, unlike the rating holders, whose comment
        // callback takes one value.
        contentView.setOnCommentChanged { id, text -> vm.onCommentChanged(id, text) }
    }
}
