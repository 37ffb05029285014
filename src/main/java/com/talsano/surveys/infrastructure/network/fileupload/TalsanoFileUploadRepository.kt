/*
 * Uploads declared files one at a time through a single coroutine that drains an unbounded
 * channel, and publishes each file's progress in a state map keyed by file uuid. uploadFiles
 * registers new files as InProgress and enqueues them, and retryFailedOf queues files in a
 * retryable failure state again. Each upload waits for an app state that allows uploading,
 * requests an upload target, then streams the staged file, retrying with backoff delays on
 * retryable errors. A finished file is marked Success or Failure, and its staged data is discarded
 * unless the failure is retryable.
 */
package com.talsano.surveys.infrastructure.network.fileupload

import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.core.queue.BackoffStrategy
import com.talsano.surveys.core.queue.JitterBackoffStrategy
import com.talsano.surveys.infrastructure.network.HttpException
import com.talsano.surveys.infrastructure.network.canRetry
import com.talsano.surveys.platform.files.FileUploadStore
import com.talsano.surveys.utils.AppStateProvider
import com.talsano.surveys.utils.appStateFlow
import java.io.IOException
import java.net.MalformedURLException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class TalsanoFileUploadRepository(
    private val fileUploadApi: FileUploadApi,
    private val appStateProvider: AppStateProvider,
    private val backoffStrategy: BackoffStrategy,
    private val fileUploadStore: FileUploadStore,
    private val logger: SdkLogger,
    dispatcher: CoroutineDispatcher,
) : FileUploadRepository {

    /**
     * SupervisorJob keeps one failing child, such as a sweep launched by sweepStagedFiles, from
     * cancelling the queue consumer.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    /**
     * An unlimited buffer means trySend in enqueue never fails for lack of capacity.
     */
    private val uploadQueue = Channel<QueuedUpload>(Channel.UNLIMITED)
    /**
     * Entries are never removed, so a uuid admitted once is never admitted again, and retries look
     * up their original context here.
     */
    private val uploads = ConcurrentHashMap<String, QueuedUpload>()
    private val _uploadStates = MutableStateFlow<Map<String, FileUploadState>>(emptyMap())
    override val uploadStates: StateFlow<Map<String, FileUploadState>> = _uploadStates.asStateFlow()

    init {
        // The sweep runs before the loop in the same coroutine, so it finishes before any queued
        // upload starts.
        scope.launch {
            // Files already registered as in progress keep their staged data before the queue is processed
            fileUploadStore.sweep(except = _uploadStates.value.filterValues { it == FileUploadState.InProgress }.keys)
            // Iterating the channel suspends while it is empty, and uploads run strictly in send
            // order, one after another.
            for (upload in uploadQueue) {
                uploadFile(upload.uploadContext, upload.file)
            }
        }
    }

    override fun uploadFiles(uploadContext: FileUploadContext, files: List<FileUploadDeclaredFile>) {
        // Files already admitted are dropped, so a list [a, a] queues a only once.
        enqueue(files.mapNotNull { file -> tryRegisterUpload(uploadContext, file) })
    }

    override fun retryFailedOf(fileUuids: List<String>) {
        // Only files in a retryable failure state are moved back to InProgress and queued again
        val startable = fileUuids.mapNotNull { uuid -> tryRestartFailedUpload(uuid) }
        if (startable.isEmpty()) return

        logger.info(TAG, "Retrying ${startable.size} failed files")
        enqueue(startable)
    }

    override fun sweepStagedFiles() {
        // The set of uuids to keep is taken on the caller's thread before launching, so later
        // state changes do not alter it.
        val uuidsInProgress = _uploadStates.value.filterValues { it == FileUploadState.InProgress }.keys
        scope.launch { fileUploadStore.sweep(uuidsInProgress) }
    }

    private fun enqueue(queuedUploads: List<QueuedUpload>) = queuedUploads.forEach(uploadQueue::trySend)

    // Each file is admitted once; a file that is already registered is skipped
    private fun tryRegisterUpload(uploadContext: FileUploadContext, file: FileUploadDeclaredFile): QueuedUpload? {
        val queuedUpload = QueuedUpload(uploadContext, file)
        val alreadyAdmitted = uploads.putIfAbsent(file.fileUuid, queuedUpload) != null
        if (alreadyAdmitted) return null

        _uploadStates.update { it + (file.fileUuid to FileUploadState.InProgress) }
        return queuedUpload
    }

    // Moves a retryable failure back to InProgress and returns its upload, decided on the state seen by the update
    private fun tryRestartFailedUpload(fileUuid: String): QueuedUpload? {
        // update may rerun its lambda under contention, so the value captured by the final,
        // committed run is the one used below.
        var previousState: FileUploadState? = null
        _uploadStates.update { states ->
            val currentState = states[fileUuid]
            previousState = currentState
            if (currentState == null || !currentState.isRetryableFailure()) return@update states
            states + (fileUuid to FileUploadState.InProgress)
        }

        val restartedState = previousState
        // The stored QueuedUpload is returned so the retry reuses the context it was first
        // registered with.
        return if (restartedState == null || !restartedState.isRetryableFailure()) null else uploads[fileUuid]
    }

    private suspend fun uploadFile(uploadContext: FileUploadContext, file: FileUploadDeclaredFile) {
        try {
            uploadWithRetries(uploadContext, file)
            logger.info(TAG, "Uploaded file ${file.fileUuid}")
            completeUpload(file.fileUuid, FileUploadState.Success)
        } catch (error: Exception) {
            // If this coroutine was cancelled, this rethrows, so a cancellation is not recorded as
            // a failed upload.
            coroutineContext.ensureActive()
            logger.error(TAG, "Could not upload file ${file.fileUuid}", error)
            completeUpload(file.fileUuid, error.toFailure())
        }
    }

    /**
     * The flow body reruns in full on each retry: it waits for the app state again, requests a
     * fresh target and reopens the stream. retryWhen counts attempts from 0, so the first retry
     * passes attemptNumber 1. If it returns false, first() throws the error to uploadFile.
     */
    private suspend fun uploadWithRetries(uploadContext: FileUploadContext, file: FileUploadDeclaredFile) {
        flow {
            awaitUploadableAppState()
            val target = requestUploadTarget(uploadContext, file)
            logger.info(TAG, "Uploading file ${file.fileUuid}")
            fileUploadApi.uploadFile(target, file, openStream = { openStreamFor(file) })
            emit(Unit)
        }
            .retryWhen { error, attempt -> shouldRetry(error, attempt.toInt() + 1, file) }
            .first()
    }

    private suspend fun awaitUploadableAppState() {
        if (appStateProvider.currentState.allowsUpload()) return

        logger.info(TAG, "Upload waits for network and foreground state")
        // Suspends until a state that allows uploading is emitted.
        appStateProvider.appStateFlow().first { it.allowsUpload() }
    }

    @Throws(IOException::class)
    private suspend fun requestUploadTarget(uploadContext: FileUploadContext, file: FileUploadDeclaredFile): FileUploadTarget {
        val requestBody = uploadContext.toRequestBody(listOf(file))
        val response = fileUploadApi.requestFileUploadUrls(uploadContext.surveyId, requestBody)
        // A granted target wins. Otherwise a rejection with a reason throws
        // RejectedUploadException. A missing entry, or a rejection whose reason is null, ends in
        // TerminalUploadException.
        return response.uploads?.firstOrNull { it.fileUuid == file.fileUuid }
            ?: response.rejected?.firstOrNull { it.fileUuid == file.fileUuid }?.reason?.let { reason ->
                throw RejectedUploadException(
                    reason,
                    message = "Upload of file ${file.fileUuid} rejected, reason: $reason"
                )
            }
            ?: throw TerminalUploadException("No upload target granted for file ${file.fileUuid}")
    }

    /**
     * Both an exception while opening and a null stream become TerminalUploadException, which
     * canRetryError never retries.
     */
    private fun openStreamFor(file: FileUploadDeclaredFile) = try {
        fileUploadStore.openStream(file.fileUuid)
    } catch (e: Exception) {
        throw TerminalUploadException("File ${file.fileUuid} cannot be opened", cause = e)
    } ?: throw TerminalUploadException("File ${file.fileUuid} is gone")

    private suspend fun shouldRetry(
        error: Throwable,
        attemptNumber: Int,
        file: FileUploadDeclaredFile,
    ): Boolean {
        if (!error.canRetryError()) return false

        val delay = backoffStrategy.getDelayMillis(attemptNumber)
        // A negative delay from the strategy ends retrying, and the last error propagates.
        if (delay < 0) return false

        logger.error(
            TAG,
            "Failed to upload file ${file.fileUuid}. Retry $attemptNumber in $delay ms",
            error
        )
        kotlinx.coroutines.delay(delay)
        return true
    }

    /**
     * Order matters: MalformedURLException is an IOException, so it must be matched before the
     * IOException branch. A storage response of 400 is never retried.
     */
    private fun Throwable.canRetryError(): Boolean = when (this) {
        is TerminalUploadException -> false
        is StorageUploadException -> responseCode != 400
        is HttpException -> canRetry()
        is MalformedURLException -> false
        is IOException -> true
        else -> false
    }

    // A retryable failure keeps the file, so the upload may be restarted. Other outcomes discard the file
    private suspend fun completeUpload(fileUuid: String, state: FileUploadState) {
        // The final state is published before the staged file is discarded.
        _uploadStates.update { it + (fileUuid to state) }
        if (state.isRetryableFailure()) return

        fileUploadStore.discard(fileUuid)
    }

    /**
     * isTerminal uses the same rules as retrying, so an error that was retried until it ran out of
     * attempts is recorded as non-terminal. Only rejections carry a reason.
     */
    private fun Exception.toFailure() = FileUploadState.Failure(
        isTerminal = !canRetryError(),
        reason = (this as? RejectedUploadException)?.reason,
    )

    private data class QueuedUpload(
        val uploadContext: FileUploadContext,
        val file: FileUploadDeclaredFile,
    )

    companion object {
        private const val TAG = "FileUpload"

        // Returns a jitter backoff limited to 2 attempts.
        fun defaultBackoffStrategy(): BackoffStrategy = JitterBackoffStrategy(maxAttempts = 2)
    }
}
