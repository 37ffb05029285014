/*
 * Models an upload's status as success, in progress or failure, and folds a list of per-file
 * states into one overall status.
 */
package com.talsano.surveys.infrastructure.network.fileupload

internal sealed interface FileUploadState {

    data object Success : FileUploadState

    data object InProgress : FileUploadState

    data class Failure(
        val isTerminal: Boolean,
        val reason: String? = null
    ) : FileUploadState

    fun isRetryableFailure(): Boolean = this is Failure && !isTerminal

    companion object {
        /**
         * Any failure wins, and the first one in the list is returned: [Success, InProgress,
         * Failure(true)] gives that Failure. Without failures, one InProgress among Successes
         * gives InProgress. An empty list gives null.
         */
        fun summarize(states: List<FileUploadState>): FileUploadState? {
            val atLeastOneFailure = states.firstOrNull { it is Failure }
            if (states.isEmpty()) {
                return null
            } else if (atLeastOneFailure == null && states.all { it == Success }) {
                return Success
            } else if (atLeastOneFailure == null) {
                return InProgress
            }
            return atLeastOneFailure
        }
    }
}
