/*
 * Turns a content URI returned by a picker into a PickedFile, or returns null with a logged error.
 * resolve runs its checks in a fixed order: content scheme, read permission for this process, a
 * metadata query through the ContentResolver, name sanitizing, then content-type normalizing. Each
 * failing step stops the chain. Query exceptions are caught and logged in readMetadata, so resolve
 * itself only sees null.
 */
package com.talsano.surveys.presentation.fileupload

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Process
import android.provider.OpenableColumns
import com.talsano.surveys.core.logging.SdkLogger
import java.io.File

/**
 * Resolves a SAF grant from the system picker into a safe, validated [PickedFile].
 */
internal class PickedFileResolver(
    private val context: Context,
    private val logger: SdkLogger
) {

    /**
     * Fetched once and used for both the MIME type lookup and the column query.
     */
    private val contentResolver = context.contentResolver

    /** Returns [PickedFile], or `null` when the grant is invalid or carries no safe metadata. */
    fun resolve(uri: Uri): PickedFile? {
        if (!hasValidScheme(uri)) {
            logger.error("Presentation", "Invalid file uri scheme: ${uri.scheme}")
            return null
        }
        if (!hasReadGrant(uri)) {
            logger.error("Presentation", "Picked file carries no read grant: ${uri.authority}")
            return null
        }
        // No log here, because readMetadata has already logged the exception.
        val metadata = readMetadata(uri) ?: return null
        val name = sanitizeName(metadata.name)
        if (name == null) {
            logger.error("Presentation", "Picked file has no usable name: ${metadata.name}")
            return null
        }
        return PickedFile(
            uri = uri.toString(),
            name = name,
            size = metadata.size,
            contentType = normalizeContentType(metadata.contentType)
        )
    }

    private fun hasValidScheme(uri: Uri): Boolean =
        uri.scheme == ContentResolver.SCHEME_CONTENT

    /** Checks that this process has been granted read access to [uri]. */
    private fun hasReadGrant(uri: Uri): Boolean = context.checkUriPermission(
        uri,
        Process.myPid(),
        Process.myUid(),
        Intent.FLAG_GRANT_READ_URI_PERMISSION
    ) == PackageManager.PERMISSION_GRANTED

    private fun readMetadata(uri: Uri): FileMetadata? = try {
        queryMetadata(uri)
    } catch (exception: Exception) {
        logger.error("Presentation", "Could not read metadata of the picked file", exception)
        null
    }

    private fun queryMetadata(uri: Uri): FileMetadata {
        val contentType = contentResolver.getType(uri)
        // A null or empty cursor still yields the MIME type; the missing name then makes resolve
        // return null.
        val cursor = queryOpenableColumns(uri) ?: return FileMetadata(null, null, contentType)
        // use is inline, so the return inside it leaves queryMetadata and the cursor is still
        // closed.
        return cursor.use {
            if (!it.moveToFirst()) {
                return FileMetadata(null, null, contentType)
            }
            FileMetadata(
                name = it.readName(),
                size = it.readSize(),
                contentType = contentType
            )
        }
    }

    private fun queryOpenableColumns(uri: Uri): Cursor? = contentResolver.query(
        uri,
        arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE),
        null,
        null,
        null
    )

    /**
     * getColumnIndex gives -1 when the provider lacks the column; that case and a SQL NULL both
     * map to null.
     */
    private fun Cursor.readName(): String? =
        getColumnIndex(OpenableColumns.DISPLAY_NAME)
            .takeIf { it >= 0 && !isNull(it) }?.let { getString(it) }

    private fun Cursor.readSize(): Long? =
        getColumnIndex(OpenableColumns.SIZE)
            .takeIf { it >= 0 && !isNull(it) }?.let { getLong(it) }

    private fun sanitizeName(name: String?): String? {
        if (name == null) return null
        // Keeps only the part after the last '/' and trims it, so "../docs/ report.pdf " becomes
        // "report.pdf".
        val baseName = File(name).name.trim()
        // Names made only of dots, such as "." or "..", are rejected along with empty ones.
        val isUnusable = baseName.isEmpty() || baseName.all { it == '.' }
        return if (isUnusable) null else baseName
    }

    /**
     * For example "Image/JPEG; q=1" becomes "image/jpeg"; a blank or null type gives null.
     */
    private fun normalizeContentType(contentType: String?): String? =
        contentType?.substringBefore(';')?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }

    private data class FileMetadata(
        val name: String?,
        val size: Long?,
        val contentType: String?
    )
}
