/*
 * Stages picked files as copies in the app cache so they can be uploaded later. stage copies a
 * content URI into a temporary file on the given dispatcher and sorts the result by byte count. It
 * renames the copy to the file's uuid only when the result is Staged. openStream, discard and
 * sweep then read or delete those uuid-named files. Failures are logged and become Unreadable or
 * are ignored. A cancelled coroutine is still rethrown by ensureActive instead of being logged.
 */
package com.talsano.surveys.platform.files

import android.content.Context
import android.net.Uri
import com.talsano.surveys.core.logging.SdkLogger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal class AndroidFileUploadStore(
    private val appContext: Context,
    private val logger: SdkLogger,
    private val dispatcher: CoroutineDispatcher,
) : FileUploadStore {
    /**
     * Computed on each access, so it never caches a File and always follows the context's current
     * cache directory.
     */
    private val uploadsDir: File
        get() = File(appContext.cacheDir, UPLOADS_DIRECTORY_PATH)

    override suspend fun stage(
        uri: String,
        fileUuid: String,
        sizeLimitBytes: Long,
    ): StagingResult {
        return try {
            withContext(dispatcher) { copyToStagedFile(uri, fileUuid, sizeLimitBytes) }
        } catch (exception: Exception) {
            // The catch also traps CancellationException; this rethrows it when the caller was
            // cancelled, so only real failures are logged.
            currentCoroutineContext().ensureActive()
            logger.error(tag = "FileUpload", message = "Could not stage picked file $fileUuid", throwable = exception)
            StagingResult.Unreadable
        }
    }

    private suspend fun copyToStagedFile(
        uri: String,
        fileUuid: String,
        sizeLimitBytes: Long,
    ): StagingResult {
        val uploadsDirectory = createUploadsDir()
        // The temp file is created in the same directory as its final name, so the later renameTo
        // stays within one folder.
        val tempFile = File.createTempFile(STAGING_TEMP_FILE_PREFIX, null, uploadsDirectory)
        try {
            val copiedBytes = copyToTempFile(uri, tempFile, sizeLimitBytes)
            val result = copiedBytes?.toStagingResult(sizeLimitBytes) ?: StagingResult.Unreadable
            if (result is StagingResult.Staged) {
                moveIntoPlace(tempFile, File(uploadsDirectory, fileUuid))
            }
            return result
        } finally {
            // After a successful rename, nothing is left at the temp path, so this deletes
            // nothing; on every other path it removes the partial or rejected copy.
            tempFile.delete()
        }
    }

    private fun createUploadsDir(): File =
        uploadsDir.apply {
            // mkdirs returns false when the folder already exists, so the isDirectory check
            // decides success instead.
            mkdirs()
            if (!isDirectory) {
                throw IOException("Could not create the uploads directory")
            }
        }

    private suspend fun copyToTempFile(
        uri: String,
        tempFile: File,
        sizeLimitBytes: Long,
    ): Long? {
        // A null stream turns into Unreadable in copyToStagedFile.
        val input = appContext.contentResolver.openInputStream(Uri.parse(uri)) ?: return null
        return input.use { FileOutputStream(tempFile).use { output -> copyUntilLimit(input, output, sizeLimitBytes) } }
    }

    // The copy stops as soon as it passes `sizeLimitBytes`, so an oversized URI is never read whole.
    private suspend fun copyUntilLimit(
        input: InputStream,
        target: OutputStream,
        sizeLimitBytes: Long,
    ): Long {
        val buffer = ByteArray(STAGING_BUFFER_SIZE_BYTES)
        var copied = 0L
        var read = input.read(buffer)

        while (read >= 0) {
            target.write(buffer, 0, read)
            copied += read
            // Passing the limit proves the file is oversized without copying the whole URI.
            if (copied > sizeLimitBytes) {
                return copied
            }
            // Checked between chunks so a cancelled caller stops a long copy promptly.
            currentCoroutineContext().ensureActive()
            read = input.read(buffer)
        }

        return copied
    }

    /**
     * With a limit of 10000, the 8192-byte chunks reach 16384 on the second read, so copying stops
     * and the result is OverLimit. A copy of 0 bytes is Empty.
     */
    private fun Long.toStagingResult(sizeLimitBytes: Long): StagingResult =
        when {
            this == 0L -> StagingResult.Empty
            this > sizeLimitBytes -> StagingResult.OverLimit
            else -> StagingResult.Staged(this)
        }

    private fun moveIntoPlace(tempFile: File, stagedFile: File) {
        if (!tempFile.renameTo(stagedFile)) {
            throw IOException("Could not move the staged copy of file ${stagedFile.name} into place")
        }
    }

    override fun openStream(fileUuid: String): InputStream? {
        val stagedFile = File(uploadsDir, fileUuid)
        // Runs on the caller's thread, and the caller must close the returned stream.
        return if (stagedFile.isFile) FileInputStream(stagedFile) else null
    }

    override suspend fun discard(fileUuid: String) {
        try {
            withContext(dispatcher) { File(uploadsDir, fileUuid).delete() }
        } catch (exception: Exception) {
            currentCoroutineContext().ensureActive()
            logger.error(
                tag = "FileUpload",
                message = "Could not discard the staged copy of file $fileUuid",
                throwable = exception,
            )
        }
    }

    override suspend fun sweep(except: Set<String>) {
        try {
            withContext(dispatcher) { deleteStagedFilesExcept(except) }
        } catch (exception: Exception) {
            currentCoroutineContext().ensureActive()
            logger.error(tag = "FileUpload", message = "Could not sweep the staged file copies", throwable = exception)
        }
    }

    private fun deleteStagedFilesExcept(except: Set<String>) {
        // listFiles gives null when the folder does not exist yet, so there is nothing to delete.
        // Leftover temp copies are deleted too, because their names are never in except.
        uploadsDir.listFiles()?.forEach { file ->
            if (file.name !in except) {
                file.delete()
            }
        }
    }
}
