/*
 * Binds a MatrixQuestionViewModel to its matrix content view. It forwards three kinds of row-level
 * events back to the view model: column choice, comment text and row expansion.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.matrix.MatrixQuestionViewModel
import com.talsano.surveys.presentation.matrix.micro.MicroSurveyPointMatrixContentView
import com.talsano.surveys.presentation.page.QuestionViewModel

internal class MatrixViewHolder(
    private val contentView: MicroSurveyPointMatrixContentView
) : QuestionViewHolder(contentView) {

    override fun bind(viewModel: QuestionViewModel) {
        val vm = viewModel as MatrixQuestionViewModel
        contentView.bindData(vm.bindingData, vm.toSavedState())
        setupListeners(vm)
    }

    private fun setupListeners(vm: MatrixQuestionViewModel) {
        // Every event carries the row id, and comment events also carry the column id. This lets
        // one view model keep separate state for each row and cell.
        contentView.setOnColumnSelected { rowId, columnId -> vm.onColumnSelected(rowId, columnId) }
        contentView.setOnCommentChanged { rowId, columnId, text -> vm.onCommentChanged(rowId, columnId, text) }
        contentView.setOnExpandedChanged { rowId, expanded -> vm.onExpandedChanged(rowId, expanded) }
    }
}
