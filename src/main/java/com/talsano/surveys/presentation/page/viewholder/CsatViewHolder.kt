/*
 * Shows a rating question in the CSAT content view. bind pushes the view model's binding data and
 * saved state into the view, then routes answer and comment callbacks back to the same
 * RatingQuestionViewModel.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.rating.RatingQuestionViewModel
import com.talsano.surveys.presentation.rating.micro.MicroSurveyPointCsatContentView

internal class CsatViewHolder(
    private val contentView: MicroSurveyPointCsatContentView
) : QuestionViewHolder(contentView) {

    override fun bind(viewModel: QuestionViewModel) {
        // The as cast throws ClassCastException if the adapter passes any other view model type to
        // this holder.
        val vm = viewModel as RatingQuestionViewModel
        contentView.bindData(vm.bindingData, vm.toSavedState())
        setupListeners(vm)
    }

    private fun setupListeners(vm: RatingQuestionViewModel) {
        contentView.onAnswerSelected = { vm.onAnswerSelected(it) }
        contentView.onCommentChanged = { vm.onCommentChanged(it) }
    }
}
