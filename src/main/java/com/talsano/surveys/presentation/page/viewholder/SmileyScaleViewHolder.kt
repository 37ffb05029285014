/*
 * Binds a SmileyScaleQuestionViewModel to its smiley scale content view. Binding data and saved
 * state go in, and answer and comment events are forwarded back to the view model. This holder
 * also reports that it provides its own horizontal padding.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.smileyscale.SmileyScaleQuestionViewModel
import com.talsano.surveys.presentation.smileyscale.micro.MicroSurveyPointSmileyScaleContentView

internal class SmileyScaleViewHolder(
    private val contentView: MicroSurveyPointSmileyScaleContentView
) : QuestionViewHolder(contentView) {

    /**
     * Overrides the base flag with true; none of the other holders beside it override this flag.
     */
    override val providesOwnHorizontalPadding: Boolean = true

    override fun bind(viewModel: QuestionViewModel) {
        // The as cast throws ClassCastException if the view model is any other type.
        val vm = viewModel as SmileyScaleQuestionViewModel
        contentView.bindData(vm.bindingData, vm.toSavedState())
        setupListeners(vm)
    }

    private fun setupListeners(vm: SmileyScaleQuestionViewModel) {
        contentView.setOnAnswerSelected { vm.onAnswerSelected(it) }
        contentView.setOnCommentChanged { vm.onCommentChanged(it) }
    }
}
