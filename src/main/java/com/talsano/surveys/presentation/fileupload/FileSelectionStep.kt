/*
 * Keeps the list of files attached to a file-upload question and copies each picked file into the
 * upload store. A picked file is checked for lock, file limit, duplicates, type and size. It is
 * then listed as a staging item while a coroutine stages it. The result either swaps in an
 * attached item or removes the item and shows an error. Every list and error change goes through
 * one state flow, which restore seeds from saved state.
 */
package com.talsano.surveys.presentation.fileupload

import com.talsano.surveys.entities.survey.questions.question.fileUpload.SurveyPointFileUploadSettings
import com.talsano.surveys.platform.files.FileUploadStore
import com.talsano.surveys.platform.files.StagingResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

internal class FileSelectionStep(
    private val settings: SurveyPointFileUploadSettings,
    private val rules: FileUploadRules,
    private val fileUploadStore: FileUploadStore,
    private val isLocked: () -> Boolean,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Set by the host to open a picker; while it is null, add requests do nothing.
     */
    var onShowFilePickerRequested: ((FilePickerRequest) -> Unit)? = null

    private val _state = MutableStateFlow(FileSelectionState(files = emptyList(), error = null))
    val state: StateFlow<FileSelectionState> = _state.asStateFlow()

    /**
     * Holds only the most recently launched staging coroutine, which is the one removal cancels.
     */
    private var stagingJob: Job? = null

    val allowsFileSelection: Boolean
        get() = rules.allowsFileSelectionFor(settings.acceptedCategories)

    val canAddMoreFiles: Boolean
        get() = isAddFileVisible() && !state.value.isStaging

    fun isAddFileVisible() =
        allowsFileSelection && !isLocked() && !isFileLimitReached

    /**
     * With maxFiles of 3, three listed items hide the add action, and staging items count toward
     * that total.
     */
    private val isFileLimitReached
        get() = files.size >= settings.maxFiles

    private val files: List<FileUploadItem>
        get() = state.value.files

    fun restore(saved: FileSelectionState) {
        // Only attached files are kept as they are; a file that was still staging is staged again.
        _state.value = saved.copy(files = saved.attachedFiles)

        // Only the first staging item is restarted, and stageFile lists it again before staging
        // it.
        saved.files.filterIsInstance<FileUploadItem.Staging>().firstOrNull()?.let { staging -> stageFile(staging) }
    }

    fun onAddFileRequested() {
        if (canAddMoreFiles) {
            onShowFilePickerRequested?.invoke(FilePickerRequestFactory.create(settings.acceptedCategories, rules))
        }
    }

    fun onFilePicked(pickedFile: PickedFile) {
        if (!canAddMoreFiles) return
        // A file whose URI is already listed is dropped silently, with no error.
        if (files.any { item -> item.uri == pickedFile.uri }) return
        val contentType = pickedFile.contentType
        // A missing content type is treated the same as an unaccepted type.
        if (contentType == null || !isTypeAccepted(pickedFile.name, contentType)) {
            return showError(FileUploadError.FileTypeInvalid)
        }
        val size = pickedFile.size
        // An unknown size passes this check, but stage still receives the limit and can report
        // OverLimit.
        if (size != null && size > rules.maxFileSizeBytes) return showError(FileUploadError.FileTooLarge(rules.maxFileSizeBytes))
        stageFile(pickedFile.toStaging(contentType))
    }

    fun onFilePickFailed() {
        // While locked, a failed pick shows no error.
        if (isLocked()) return

        showError(FileUploadError.FileUnreadable)
    }

    fun onFileRemoved(fileUuid: String) {
        if (isLocked()) return

        files.firstOrNull { item -> item.fileUuid == fileUuid }?.let { item ->
            when (item) {
                is FileUploadItem.Staging -> cancelStagingAndDiscard(fileUuid)
                else -> discardStagedCopy(fileUuid)
            }
            // Removing a file also clears any error on screen.
            _state.updateAndGet { current ->
                FileSelectionState(files = current.files - item, error = null)
            }
        }
    }

    fun clearError() {
        _state.update { current -> current.copy(error = null) }
    }

    private fun cancelStagingAndDiscard(fileUuid: String) {
        // The job is read before launching, so the coroutine cancels the staging that was running
        // at removal time. The store discard then runs only after that job has finished.
        val cancelJob = stagingJob
        coroutineScope.launch {
            cancelJob?.cancelAndJoin()
            fileUploadStore.discard(fileUuid)
        }
    }

    private fun discardStagedCopy(fileUuid: String) {
        coroutineScope.launch {
            fileUploadStore.discard(fileUuid)
        }
    }

    private fun isTypeAccepted(name: String, contentType: String) =
        rules.accepts(settings.acceptedCategories, name, contentType)

    private fun showError(error: FileUploadError) {
        _state.update { current -> current.copy(error = error) }
    }

    private fun stageFile(file: FileUploadItem.Staging) {
        // The item is listed before the store starts work, so it already counts toward the file
        // limit during staging.
        addFile(file)

        stagingJob = coroutineScope.launch {
            when (val result = fileUploadStore.stage(file.uri, file.fileUuid, rules.maxFileSizeBytes)) {
                is StagingResult.Staged -> replaceFile(file, file.toAttached(result.sizeBytes))
                StagingResult.Empty -> discardFile(file, FileUploadError.FileEmpty)
                StagingResult.OverLimit -> discardFile(file, FileUploadError.FileTooLarge(rules.maxFileSizeBytes))
                StagingResult.Unreadable -> discardFile(file, FileUploadError.FileUnreadable)
            }
        }
    }

    private fun addFile(file: FileUploadItem) {
        // Adding a file clears any earlier error, replacing one keeps the error, and discarding
        // one sets the staging failure error.
        _state.updateAndGet { current ->
            FileSelectionState(files = current.files + file, error = null)
        }
    }

    private fun replaceFile(file: FileUploadItem, replacement: FileUploadItem) {
        _state.updateAndGet { current ->
            current.copy(files = (current.files - file) + replacement)
        }
    }

    private fun discardFile(file: FileUploadItem, error: FileUploadError) {
        _state.updateAndGet { current ->
            FileSelectionState(files = current.files - file, error = error)
        }
    }
}
