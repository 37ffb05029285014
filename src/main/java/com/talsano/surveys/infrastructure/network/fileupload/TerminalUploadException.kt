package com.talsano.surveys.infrastructure.network.fileupload

import java.io.IOException

/**
 * Base class for terminal file-upload failures.
 */
internal open class TerminalUploadException(
    message: String,
    cause: Throwable? = null,
) : IOException(message, cause)
