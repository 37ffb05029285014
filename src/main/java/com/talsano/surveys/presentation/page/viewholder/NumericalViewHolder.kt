/*
 * Shows a RatingQuestionViewModel in the numerical content view; the CSAT and shape holders use
 * this same view model type. The view gets binding data and saved state, and answer and comment
 * events return to the view model.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.rating.RatingQuestionViewModel
import com.talsano.surveys.presentation.rating.micro.MicroSurveyPointNumericalContentView

internal class NumericalViewHolder(
    private val contentView: MicroSurveyPointNumericalContentView
) : QuestionViewHolder(contentView) {

    override fun bind(viewModel: QuestionViewModel) {
        // Fails with ClassCastException unless the view model is a RatingQuestionViewModel.
        val vm = viewModel as RatingQuestionViewModel
        contentView.bindData(vm.bindingData, vm.toSavedState())
        setupListeners(vm)
    }

    private fun setupListeners(vm: RatingQuestionViewModel) {
        contentView.onAnswerSelected = { vm.onAnswerSelected(it) }
        contentView.onCommentChanged = { vm.onCommentChanged(it) }
    }
}
