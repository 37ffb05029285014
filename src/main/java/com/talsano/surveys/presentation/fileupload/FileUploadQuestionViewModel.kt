/*
 * Runs one file upload question by combining two steps: a selection step that picks and stages
 * files, and an upload step that sends them on submit. The upload step reads the selection step's
 * state. The selection step treats itself as locked while the upload step holds a submit. Changes
 * from either step are merged into one stream that drives the page callbacks, the view binding
 * data and validation. Saved state goes into a Bundle and comes back through the constructor. The
 * pending upload hold is only handed back once the question is attached to a page.
 */
package com.talsano.surveys.presentation.fileupload

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf

import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.fileUpload.SurveyPointFileUploadSettings
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.infrastructure.network.fileupload.FileUploadContext
import com.talsano.surveys.infrastructure.network.fileupload.FileUploadDeclaredFile
import com.talsano.surveys.infrastructure.network.fileupload.FileUploadRepository
import com.talsano.surveys.platform.files.FileUploadStore
import com.talsano.surveys.presentation.fileupload.micro.MicroSurveyPointFileUploadContentView
import com.talsano.surveys.presentation.page.DisposableQuestion
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.SubmitInterceptingQuestion
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.AppStateProvider
import com.talsano.surveys.utils.MonotonicTimeProvider
import com.talsano.surveys.utils.QuestionValidationStateBuilder

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * savedState and isRebuild are used only once, during init, to decide what is restored.
 */
internal class FileUploadQuestionViewModel(
    override val surveyPoint: SurveyQuestionSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts,
    rules: FileUploadRules,
    fileUploadStore: FileUploadStore,
    fileUploadRepository: FileUploadRepository,
    private val fileUploadContextProvider: () -> FileUploadContext?,
    monotonicTimeProvider: MonotonicTimeProvider,
    appStateProvider: AppStateProvider,
    private val logger: SdkLogger,
    mainDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    savedState: Bundle? = null,
    isRebuild: Boolean = false,
) : QuestionViewModel, DisposableQuestion, SubmitInterceptingQuestion {

    override val pointId: Long = surveyPoint.id
    override val answerType: SurveyAnswerType = SurveyAnswerType.FILE_UPLOAD

    /**
     * The page and view assign these callbacks; while one is null, the matching event is simply
     * dropped.
     */
    override var onValidationChanged: (() -> Unit)? = null
    override var onAutoSubmitRequested: (() -> Unit)? = null
    override var onSubmitRequested: (() -> Unit)? = null
    var onShowFilePickerRequested: ((FilePickerRequest) -> Unit)? = null
    var onContentChanged: (() -> Unit)? = null

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; dispose cancels
     * the whole scope.
     */
    private val coroutineScope = CoroutineScope(mainDispatcher + SupervisorJob())
    /**
     * This getter casts again on every read, so surveyPoint.settings must be
     * SurveyPointFileUploadSettings or any access throws ClassCastException.
     */
    private val settings get() = surveyPoint.settings as SurveyPointFileUploadSettings

    /**
     * isLocked reads uploadStep, which is declared after this field, so the selection step must
     * not call it while it is being constructed.
     */
    private val selectionStep: FileSelectionStep = FileSelectionStep(
        settings = settings,
        rules = rules,
        fileUploadStore = fileUploadStore,
        isLocked = { uploadStep.status.isHolding() },
        coroutineScope = coroutineScope,
    )
    /**
     * Declared after selectionStep because it receives selectionStep.state and reads the live
     * selection from it.
     */
    private val uploadStep: FileUploadStep = FileUploadStep(
        settings = settings,
        fileUploadRepository = fileUploadRepository,
        selection = selectionStep.state,
        monotonicTimeProvider = monotonicTimeProvider,
        appStateProvider = appStateProvider,
    )

    /**
     * Held here from restore until onAttachedToPage gives it to the upload step; it is null unless
     * the question is being rebuilt.
     */
    private var restoredUploadHold: UploadHold? = null

    init {
        selectionStep.onShowFilePickerRequested = { onShowFilePickerRequested?.invoke(it) }
        // Restoring runs before observation starts, so the restored selection is already in place
        // when change collection begins.
        restoreFromSavedState(savedState, isRebuild)
        observeStepChanges()
        if (!selectionStep.allowsFileSelection) {
            logger.warn("Presentation", "File upload point $pointId accepts no file type")
        }
    }

    /**
     * Recomputed on every read from the current selection and upload status; nothing is cached.
     */
    override val validationState: QuestionValidationState
        get() = computeValidationState()

    val bindingData
        get() = buildBindingData()

    private fun restoreFromSavedState(savedState: Bundle?, isRebuild: Boolean) {
        if (savedState == null) return
        // API 33 and above uses the type-checked getter. Older versions cast, so a missing or
        // wrongly typed entry ends the restore with no changes.
        val restored = (if (Build.VERSION.SDK_INT >= 33) {
            savedState.getParcelable(KEY_SAVED_STATE, FileUploadContentSavedState::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedState.getParcelable<Parcelable>(KEY_SAVED_STATE) as? FileUploadContentSavedState
        }) ?: return
        // Only a rebuild keeps the selection as saved and re-links the pending upload hold.
        selectionStep.restore(if (isRebuild) restored.selection else restored.selection.copy(error = null))
        restoredUploadHold = if (isRebuild) restored.uploadHold else null
    }

    private fun observeStepChanges() {
        // The combined values are ignored, and any emission from either step triggers
        // onStateChanged. Per combine's contract, nothing fires until both flows have emitted at
        // least once.
        selectionStep.state.combine(uploadStep.statusChanges) { _, _ -> }
            .onEach { onStateChanged() }
            .launchIn(coroutineScope)
    }

    private fun onStateChanged() {
        // The request is consumed before the callback runs, so the next state change does not
        // trigger a second submit.
        if (uploadStep.status.isSubmitRequested) {
            uploadStep.onSubmitRequestConsumed()
            onSubmitRequested?.invoke()
        }
        onContentChanged?.invoke()
        onValidationChanged?.invoke()
    }

    fun onAddFileRequested() = selectionStep.onAddFileRequested()

    fun onFilePicked(pickedFile: PickedFile) = selectionStep.onFilePicked(pickedFile)

    fun onFilePickFailed() = selectionStep.onFilePickFailed()

    fun onFileRemoved(fileUuid: String) = selectionStep.onFileRemoved(fileUuid)

    /**
     * Returning true holds the page's submit. That happens while an upload is holding, or when
     * uploadStep.submit reports it started one. With no attached files or no upload context, it
     * returns false and the submit goes ahead with no upload.
     */
    override fun interceptSubmit(): Boolean {
        if (uploadStep.status.isHolding()) return true
        val declaredFiles = buildDeclaredFiles()
        if (declaredFiles.isEmpty()) return false
        val context = fileUploadContextProvider()
        if (context == null) {
            logger.warn(
                "FileUpload",
                "No upload context for point $pointId, its files are not uploaded",
            )
            return false
        }
        // Clears the selection error before uploading, so any new error shown comes from the
        // upload status.
        selectionStep.clearError()
        return uploadStep.submit(context, declaredFiles)
    }

    override fun onAttachedToPage() = uploadStep.restore(restoredUploadHold)

    private fun buildBindingData(): MicroSurveyPointFileUploadContentView.BindingData {
        val selection = selectionStep.state.value
        val status = uploadStep.status
        // The selection error takes precedence. For example, if both a pick error and an upload
        // error are present, only the pick error is shown.
        val error = selection.error ?: status.error
        return MicroSurveyPointFileUploadContentView.BindingData(
            questionHeaderBindingData = QuestionHeaderBindingData.create(
                resolvedTexts = resolvedTexts,
                showQuestionLabel = surveyPoint.isMandatory && selectionStep.allowsFileSelection,
                pointImage = surveyPoint.surveyPointImage,
            ),
            files = selection.files,
            isAddFileVisible = selectionStep.isAddFileVisible(),
            isAddFileEnabled = selectionStep.canAddMoreFiles,
            addFileLabel = resolvedTexts.addFileLabel,
            uploadingLabel = resolvedTexts.uploadingLabel,
            stillUploadingLabel = resolvedTexts.stillUploadingLabel,
            isUploading = status.isUploading,
            isStillUploading = status.isStillUploading(),
            areFilesLocked = status.isHolding(),
            error = error,
        )
    }

    private fun computeValidationState(): QuestionValidationState {
        val selection = selectionStep.state.value
        return QuestionValidationStateBuilder.buildFileUploadValidationState(
            settings = settings,
            hasFiles = selection.attachedFiles.isNotEmpty(),
            allowsFileSelection = selectionStep.allowsFileSelection,
            isStagingFiles = selection.isStaging,
            isSubmitInFlight = uploadStep.status.blocksSubmit,
        )
    }

    /**
     * Produces a single SurveyAnswer carrying every attached file, or an empty list when none are
     * attached. For example, two attached files give a list with one answer holding two declared
     * files.
     */
    override fun getAnswer(): List<SurveyAnswer> {
        val declaredFiles = buildDeclaredFiles()
        if (declaredFiles.isEmpty()) return emptyList()
        return listOf(SurveyAnswer().apply { files = declaredFiles })
    }

    /**
     * Built from attachedFiles rather than selection.files, so only files that have finished
     * attaching are declared.
     */
    private fun buildDeclaredFiles(): List<FileUploadDeclaredFile> =
        selectionStep.state.value.attachedFiles.map {
            FileUploadDeclaredFile(
                fileUuid = it.fileUuid,
                name = it.name,
                size = it.size,
                contentType = it.contentType,
            )
        }

    /**
     * Saves the whole selection, including its error, together with the current hold.
     * restoreFromSavedState reverses this, dropping the error and hold unless rebuilding.
     */
    override fun toSavedState() = bundleOf(
        KEY_SAVED_STATE to FileUploadContentSavedState(
            selection = selectionStep.state.value,
            uploadHold = uploadStep.currentHold,
        ),
    )

    /**
     * Cancelling the scope stops the combined observation, so no callbacks fire after disposal.
     */
    override fun dispose() = coroutineScope.cancel()

    private companion object {
        const val KEY_SAVED_STATE = "SAVED_STATE"
    }
}
