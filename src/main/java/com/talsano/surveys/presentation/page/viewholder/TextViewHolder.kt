/*
 * Connects a text question's view model and its content view in both directions. Typed answers go
 * to the view model, and the view model's follow-up state changes call back to redraw the view.
 * Each bind should be paired with unbind, which clears both callbacks so a recycled holder no
 * longer writes to or listens to the old view model.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.text.TextQuestionViewModel
import com.talsano.surveys.presentation.text.micro.MicroSurveyPointTextContentView

internal class TextViewHolder(
    private val contentView: MicroSurveyPointTextContentView
) : QuestionViewHolder(contentView, null) {

    private var boundViewModel: TextQuestionViewModel? = null

    override fun bind(viewModel: QuestionViewModel) {
        val textViewModel = viewModel as TextQuestionViewModel
        boundViewModel = textViewModel

        contentView.bindData(
            bindingData = textViewModel.bindingData,
            savedState = textViewModel.toSavedState()
        )

        // A rebind while a follow-up request is pending shows the progress animation again, so the
        // row doesn't look idle.
        if (textViewModel.isRequestingFollowUp) {
            contentView.showProgressAnimation()
        }

        setupListeners(textViewModel)
    }

    override fun unbind() {
        // Clears only when a view model is bound, so calling unbind twice does nothing.
        boundViewModel?.let {
            it.onFollowUpStateChanged = null
            contentView.setOnAnswerChanged(null)
            boundViewModel = null
        }
    }

    private fun setupListeners(viewModel: TextQuestionViewModel) {
        contentView.setOnAnswerChanged { index, text ->
            viewModel.onAnswerChanged(index, text)
        }

        viewModel.onFollowUpStateChanged = {
            renderFollowUpState(viewModel)
        }
    }

    private fun renderFollowUpState(viewModel: TextQuestionViewModel) {
        if (viewModel.isRequestingFollowUp) {
            contentView.showProgressAnimation()
        } else {
            contentView.bindData(
                bindingData = viewModel.bindingData,
                savedState = viewModel.toSavedState()
            )
        }
        // Posted so the scroll runs after the rebinding above has been applied to the view.
        contentView.post { contentView.scrollToEnd() }
    }
}
