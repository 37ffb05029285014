/*
 * Connects a FileUploadQuestionViewModel to its file upload content view. Add and remove clicks go
 * to the view model. The view model's onContentChanged callback re-renders the view from fresh
 * binding data. Unlike the other question holders here, bindData receives no saved state.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.fileupload.FileUploadQuestionViewModel
import com.talsano.surveys.presentation.fileupload.micro.MicroSurveyPointFileUploadContentView
import com.talsano.surveys.presentation.page.QuestionViewModel

internal class FileUploadViewHolder(
    private val contentView: MicroSurveyPointFileUploadContentView
) : QuestionViewHolder(contentView) {

    private var boundViewModel: FileUploadQuestionViewModel? = null

    override fun bind(viewModel: QuestionViewModel) {
        val vm = viewModel as FileUploadQuestionViewModel
        boundViewModel = vm
        contentView.bindData(vm.bindingData)
        setupListeners(vm)
    }

    override fun unbind() {
        // Detaching this keeps the view model from updating a view that may now hold another
        // question.
        boundViewModel?.onContentChanged = null
        contentView.onAddFileClicked = null
        contentView.onRemoveFileClicked = null
        boundViewModel = null
    }

    private fun setupListeners(vm: FileUploadQuestionViewModel) {
        contentView.onAddFileClicked = { vm.onAddFileRequested() }
        contentView.onRemoveFileClicked = { vm.onFileRemoved(it) }
        // The lambda reads vm.bindingData each time it runs rather than once at bind, so every
        // change renders the latest content.
        vm.onContentChanged = {
            contentView.updateContent(vm.bindingData)
        }
    }
}
