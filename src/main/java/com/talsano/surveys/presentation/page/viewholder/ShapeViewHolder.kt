/*
 * Shows a RatingQuestionViewModel in the shape content view. bind pushes binding data and saved
 * state into the view, then forwards the selected answer id and comment text back to the view
 * model.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.rating.RatingQuestionViewModel
import com.talsano.surveys.presentation.rating.micro.MicroSurveyPointShapeContentView

internal class ShapeViewHolder(
    private val contentView: MicroSurveyPointShapeContentView
) : QuestionViewHolder(contentView) {

    override fun bind(viewModel: QuestionViewModel) {
        // The as cast throws if anything other than a RatingQuestionViewModel is bound here.
        val vm = viewModel as RatingQuestionViewModel
        contentView.bindData(vm.bindingData, vm.toSavedState())
        setupListeners(vm)
    }

    private fun setupListeners(vm: RatingQuestionViewModel) {
        // Unlike the CSAT and numerical holders, this view takes listeners through setter methods
        // rather than property assignment.
        contentView.setOnAnswerSelected { answerId -> vm.onAnswerSelected(answerId) }
        contentView.setOnCommentChanged { comment -> vm.onCommentChanged(comment) }
    }
}
