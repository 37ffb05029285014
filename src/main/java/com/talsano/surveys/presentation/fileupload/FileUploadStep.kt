/*
 * Holds a survey file question's submit until its uploads finish. A submit starts the uploads, and
 * a mandatory question with a positive wait window then enters a one-shot hold with a deadline on
 * a monotonic clock. statusChanges combines the hold, the file selection, the repository's upload
 * states, a deadline timer and network availability into an UploadStatus. status computes the same
 * value on demand from current values. After the UI consumes the submit request,
 * onSubmitRequestConsumed releases the hold, so later submits are not held.
 */
package com.talsano.surveys.presentation.fileupload

import com.talsano.surveys.entities.survey.questions.question.fileUpload.SurveyPointFileUploadSettings
import com.talsano.surveys.infrastructure.network.fileupload.FileUploadContext
import com.talsano.surveys.infrastructure.network.fileupload.FileUploadDeclaredFile
import com.talsano.surveys.infrastructure.network.fileupload.FileUploadRepository
import com.talsano.surveys.infrastructure.network.fileupload.FileUploadState
import com.talsano.surveys.utils.AppStateProvider
import com.talsano.surveys.utils.MonotonicTimeProvider
import com.talsano.surveys.utils.appStateFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class FileUploadStep(
    private val settings: SurveyPointFileUploadSettings,
    private val fileUploadRepository: FileUploadRepository,
    private val selection: StateFlow<FileSelectionState>,
    private val monotonicTimeProvider: MonotonicTimeProvider,
    private val appStateProvider: AppStateProvider,
) {
    private val uploadHold = MutableStateFlow<UploadHold>(UploadHold.Idle)

    @OptIn(ExperimentalCoroutinesApi::class)
    private val waitElapsed: Flow<Boolean> = uploadHold.flatMapLatest(::trackWaitElapsed)

    private val networkAvailability: Flow<Boolean> =
        appStateProvider.appStateFlow().map { it.isNetworkAvailable }.distinctUntilChanged()

    /**
     * combine emits only after every source has emitted once, and distinctUntilChanged drops
     * results equal to the previous one.
     */
    val statusChanges: Flow<UploadStatus> = combine(
        uploadHold,
        selection,
        fileUploadRepository.uploadStates,
        waitElapsed,
        networkAvailability,
    ) { hold, state, uploadStates, _, isNetworkAvailable ->
        statusOf(
            uploadHold = hold,
            selection = state,
            uploadStates = uploadStates,
            isNetworkAvailable = isNetworkAvailable,
        )
    }.distinctUntilChanged()

    /**
     * Reads network state from appStateProvider.currentState instead of the flow, so it works
     * without a collector.
     */
    val status: UploadStatus
        get() = statusOf(
            uploadHold = uploadHold.value,
            selection = selection.value,
            uploadStates = fileUploadRepository.uploadStates.value,
            isNetworkAvailable = appStateProvider.currentState.isNetworkAvailable,
        )

    val currentHold: UploadHold
        get() = uploadHold.value

    /**
     * True when the step will actually block for a wait window, i.e. the file question is
     * mandatory and a positive wait window is configured.
     */
    private val shouldWaitForUpload: Boolean
        get() = settings.isMandatory && settings.maxUploadWaitMs > 0

    fun restore(saved: UploadHold?) {
        uploadHold.value = saved ?: UploadHold.Idle
    }

    /**
     * Uploads always start first. Returns false when the hold is released and true when the submit
     * is held.
     */
    fun submit(uploadContext: FileUploadContext, files: List<FileUploadDeclaredFile>): Boolean {
        fileUploadRepository.uploadFiles(uploadContext, files)
        val current = uploadHold.value
        if (shouldReleaseUploadHold(current)) {
            uploadHold.value = UploadHold.Released
            return false
        }
        if (current !is UploadHold.Holding) {
            // For example, with now = 10_000 and maxUploadWaitMs = 5_000 the deadline is 15_000.
            // An existing Holding keeps its deadline, so repeated submits never extend the window.
            uploadHold.value = UploadHold.Holding(waitUntilMs = elapsedTimeMillis() + settings.maxUploadWaitMs)
        }
        fileUploadRepository.retryFailedOf(files.map { it.fileUuid })
        return true
    }

    /**
     * Releases the hold when no wait is configured, when it is already released, or when the hold
     * reports that its wait has elapsed.
     */
    private fun shouldReleaseUploadHold(current: UploadHold): Boolean =
        !shouldWaitForUpload ||
            current is UploadHold.Released ||
            current.hasWaitElapsed(elapsedTimeMillis())

    /**
     * Releases the one-shot upload hold after UI has consumed the pending submit request. Later
     * submits are not held again, so the wait window is granted only once.
     */
    fun onSubmitRequestConsumed() {
        uploadHold.value = UploadHold.Released
    }

    /**
     * Emits the current elapsed flag first. While holding before the deadline it then sleeps for
     * the remaining time and emits true.
     */
    private fun trackWaitElapsed(current: UploadHold): Flow<Boolean> = flow {
        val elapsed = current.hasWaitElapsed(elapsedTimeMillis())
        emit(elapsed)
        if (current !is UploadHold.Holding || elapsed) return@flow
        // For example, a deadline of 15_000 and a time of 12_000 give a delay of 3_000 ms.
        val remainingMs = current.waitUntilMs - elapsedTimeMillis()
        delay(remainingMs)
        emit(true)
    }

    private fun statusOf(
        uploadHold: UploadHold,
        selection: FileSelectionState,
        uploadStates: Map<String, FileUploadState>,
        isNetworkAvailable: Boolean,
    ): UploadStatus {
        // Idle and Released both map to INACTIVE, so only an active hold produces a status.
        if (uploadHold !is UploadHold.Holding) return UploadStatus.INACTIVE

        val waitElapsed = uploadHold.hasWaitElapsed(elapsedTimeMillis())
        // Attached files that have no repository state yet are skipped by mapNotNull before
        // summarizing.
        val aggregate = FileUploadState.summarize(
            selection.attachedFileUuids.mapNotNull(uploadStates::get),
        )
        val failure = aggregate as? FileUploadState.Failure

        // A storage quota failure shows no error and lets the held submit go ahead until the wait window ends.
        if (failure?.reason == "storage_quota") {
            return UploadStatus(
                isUploading = false,
                hasWaitElapsed = waitElapsed,
                isSubmitRequested = !waitElapsed,
                error = null,
                hasFileToReplace = false,
            )
        }

        // While offline, an in-progress upload shows NetworkUnavailable instead of the uploading
        // indicator.
        if (!isNetworkAvailable && aggregate == FileUploadState.InProgress) {
            return UploadStatus(
                isUploading = false,
                hasWaitElapsed = waitElapsed,
                isSubmitRequested = false,
                error = FileUploadError.NetworkUnavailable,
                hasFileToReplace = false,
            )
        }

        // A submit is requested only before the deadline and when every attached file has a state
        // and all have succeeded. A replace prompt appears only for a terminal failure before the
        // deadline.
        return UploadStatus(
            isUploading = aggregate == FileUploadState.InProgress,
            hasWaitElapsed = waitElapsed,
            isSubmitRequested = !waitElapsed && selection.attachedFileUuids.all(uploadStates::containsKey) &&
                aggregate == FileUploadState.Success,
            error = failure?.toError(),
            hasFileToReplace = !waitElapsed && failure != null && failure.isTerminal,
        )
    }

    /**
     * Any reason other than the two known strings falls back to UploadFailed.
     */
    private fun FileUploadState.Failure.toError(): FileUploadError = when (reason) {
        "file_too_large" -> FileUploadError.UploadRejectedAsTooLarge
        "file_type_invalid" -> FileUploadError.FileTypeInvalid
        else -> FileUploadError.UploadFailed
    }

    private fun elapsedTimeMillis(): Long = monotonicTimeProvider.elapsedTimeMillis()
}
