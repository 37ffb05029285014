package com.talsano.surveys.presentation.fileupload

import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.entities.survey.FileUploadLimits
import com.talsano.surveys.entities.survey.questions.question.fileUpload.FileUploadCategory

/**
 * File-upload limits derived from the workspace [FileUploadLimits].
 *
 * The lowercased entries of each category are split into content types (values containing '/')
 * and extensions (everything else). A file is accepted when one of the given categories allows
 * both its extension and its content type.
 */
internal class FileUploadRules(
    limits: FileUploadLimits?,
    logger: SdkLogger,
) {
    /**
     * The also block binds to the fallback literal, not the whole elvis expression, so it runs and
     * warns only when the workspace gives no limit. 52428800 is 50 × 1024 × 1024.
     */
    val maxFileSizeBytes: Long = limits?.maxFileSizeBytes
        ?: 52428800L
        .also {
            if (limits?.maxFileSizeBytes == null) {
                logger.warn(
                    "FileUpload",
                    "No file size limit in the workspace config, falling back to " +
                        FileUploadUtils.formatMegabytes(it) + " MB",
                )
            }
        }

    private val contentTypesByCategoryKey = (limits?.categoryMimeMap ?: emptyMap())
        .mapValues { (_, entries) -> entries.map { it.lowercase() } }
        .mapValues { (_, entries) -> entries.filter(::isContentType).toSet() }

    private val extensionsByCategoryKey = (limits?.categoryMimeMap ?: emptyMap())
        .mapValues { (_, entries) -> entries.map { it.lowercase() } }
        .mapValues { (_, entries) -> entries.filterNot(::isContentType).toSet() }

    /**
     * True when at least one of the categories resolves to nonempty content-types AND
     * nonempty extensions.
     */
    fun allowsFileSelectionFor(categories: List<FileUploadCategory>): Boolean =
        categories.any { contentTypesOf(it).isNotEmpty() && extensionsOf(it).isNotEmpty() }

    /**
     * The distinct content types of the given categories, limited to categories that also carry
     * extensions.
     */
    fun contentTypesFor(categories: List<FileUploadCategory>): List<String> = categories
        .filter { extensionsOf(it).isNotEmpty() }
        .flatMap { contentTypesOf(it) }
        .distinct()

    fun accepts(categories: List<FileUploadCategory>, name: String, contentType: String): Boolean {
        // A name with no extension, or one ending in a dot, is rejected whatever its content type.
        val extension = resolveExtension(name) ?: return false
        val mimeType = contentType.lowercase()
        // Extension and content type must both match within one category; an extension allowed by
        // one category and a type allowed by another are rejected.
        return categories.any { extension in extensionsOf(it) && mimeType in contentTypesOf(it) }
    }

    /** Lowercased extension with the leading dot, or null when the name has none. */
    private fun resolveExtension(name: String): String? {
        val dotIndex = name.lastIndexOf('.')
        if (dotIndex < 0 || dotIndex == name.lastIndex) return null
        // The dot is kept, so "Report.PDF" gives ".pdf" and "a.tar.gz" gives ".gz".
        return name.substring(dotIndex).lowercase()
    }

    // Content types contain '/', extensions don't
    private fun isContentType(value: String): Boolean = '/' in value

    /**
     * Unknown category keys yield an empty set, so that category allows nothing.
     */
    private fun contentTypesOf(category: FileUploadCategory): Set<String> =
        contentTypesByCategoryKey[category.key].orEmpty()

    private fun extensionsOf(category: FileUploadCategory): Set<String> =
        extensionsByCategoryKey[category.key].orEmpty()
}
