package com.talsano.surveys.platform.files

import java.io.InputStream

/**
 * Keeps disk-backed copies of picked files while they wait to upload.
 */
internal interface FileUploadStore {
    /**
     * Copies the file behind [uri] into the store under [fileUuid]. Runs on the store's dispatcher; returns
     * [StagingResult.Unreadable] when the file cannot be read or copied.
     */
    suspend fun stage(
        uri: String,
        fileUuid: String,
        sizeLimitBytes: Long,
    ): StagingResult

    /** The staged copy of [fileUuid], or null when there is none. */
    fun openStream(fileUuid: String): InputStream?

    /** Drops the staged copy of [fileUuid], if any. */
    suspend fun discard(fileUuid: String)

    /** Drops every staged copy whose uuid is not in [except]. */
    suspend fun sweep(except: Set<String>)
}
