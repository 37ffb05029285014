/*
 * Formats a byte count as megabytes with at most one decimal digit.
 */
package com.talsano.surveys.presentation.fileupload

import java.text.DecimalFormat

/**
 * 2^20 bytes, so 1_572_864 bytes formats as "1.5" and 3_145_728 bytes formats as "3".
 */
private const val BYTES_IN_MEGABYTE = 1.048576E06
private const val MEGABYTE_PATTERN = "0.#"

internal object FileUploadUtils {
    fun formatMegabytes(bytes: Long): String {
        val formatter = DecimalFormat(MEGABYTE_PATTERN)
        return formatter.format(bytes.toDouble() / BYTES_IN_MEGABYTE)
    }
}
