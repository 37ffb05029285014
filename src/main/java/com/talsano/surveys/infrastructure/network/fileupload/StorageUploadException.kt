package com.talsano.surveys.infrastructure.network.fileupload

import java.io.IOException

/**
 * The storage target answered an upload with responseCode outside 2xx.
 */
internal class StorageUploadException(
    val responseCode: Int,
) : IOException("Storage upload failed with HTTP $responseCode")
