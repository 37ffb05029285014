/*
 * Links a DateQuestionViewModel and its date content view in both directions. Date-selection
 * clicks and comment edits call into the view model. The view model's onSelectedDateChanged
 * callback pushes each new date back into the view. The bound view model is kept so unbind can
 * detach that callback.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.date.DateQuestionViewModel
import com.talsano.surveys.presentation.date.micro.MicroSurveyPointDateContentView
import com.talsano.surveys.presentation.page.QuestionViewModel

internal class DateViewHolder(
    private val contentView: MicroSurveyPointDateContentView
) : QuestionViewHolder(contentView) {

    /**
     * Held only so unbind can clear the callback this holder put on the view model.
     */
    private var boundViewModel: DateQuestionViewModel? = null

    override fun bind(viewModel: QuestionViewModel) {
        val vm = viewModel as DateQuestionViewModel
        boundViewModel = vm
        contentView.bindData(vm.bindingData, vm.toSavedState())
        setupListeners(vm)
    }

    override fun unbind() {
        // Cleared first, so a view model that outlives this holder stops writing dates into a view
        // that may now show another question.
        boundViewModel?.onSelectedDateChanged = null
        contentView.setOnSelectDateClick(null)
        contentView.setOnCommentChanged(null)
        boundViewModel = null
    }

    private fun setupListeners(vm: DateQuestionViewModel) {
        contentView.setOnSelectDateClick { vm.onSelectDate() }
        contentView.setOnCommentChanged { vm.onCommentChanged(it) }
        vm.onSelectedDateChanged = { newDate ->
            contentView.updateSelectedDate(newDate)
        }
    }
}
