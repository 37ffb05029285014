package com.talsano.surveys.infrastructure.network.fileupload

/**
 * A file was refused by the server. The server-provided `reason` is kept for the caller.
 */
internal class RejectedUploadException(
    val reason: String,
    message: String,
) : TerminalUploadException(message)
