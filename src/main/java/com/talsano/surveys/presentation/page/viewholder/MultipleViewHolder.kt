/*
 * Binds a MultipleChoiceQuestionViewModel to its content view. Unlike the other choice holders, a
 * toggle round-trips. The view reports the toggle, the view model updates its selected ids and
 * limit error, and the holder then copies both back into the view.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.multiple.MultipleChoiceQuestionViewModel
import com.talsano.surveys.presentation.multiple.micro.MicroSurveyPointMultipleContentView
import com.talsano.surveys.presentation.page.QuestionViewModel

internal class MultipleViewHolder(
    private val contentView: MicroSurveyPointMultipleContentView
) : QuestionViewHolder(contentView) {

    override fun bind(viewModel: QuestionViewModel) {
        val vm = viewModel as MultipleChoiceQuestionViewModel
        contentView.bindData(vm.getBindingData(), vm.toSavedState())
        // Also applied on bind, so a recycled view shows this view model's current limit error
        // rather than the previous question's.
        contentView.setSelectionLimitError(vm.selectionLimitError)
        setupListeners(vm)
    }

    private fun setupListeners(vm: MultipleChoiceQuestionViewModel) {
        contentView.setOnAnswerToggled {
            vm.onAnswerToggled(it)
            // After VM updates selectedAnswerIds, sync the view
            contentView.syncSelection(vm.selectedAnswerIds)
            // Re-read after every toggle, so the shown error always matches the view model's
            // latest value.
            contentView.setSelectionLimitError(vm.selectionLimitError)
        }
        contentView.setOnCommentChanged { id, text -> vm.onCommentChanged(id, text) }
    }
}
