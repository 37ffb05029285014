/*
 * Holds the cache subfolder, temp-file prefix and 8 KiB copy buffer size used when staging.
 */
@file:JvmName("AndroidFileUploadStoreKt")

package com.talsano.surveys.platform.files

internal const val UPLOADS_DIRECTORY_PATH = "talsano/uploads"

internal const val STAGING_TEMP_FILE_PREFIX = "stage"

internal const val STAGING_BUFFER_SIZE_BYTES = 8 * 1024
