package com.talsano.surveys.infrastructure.network.fileupload

/**
 * Groups the identity fields of a set of file-upload candidates: which survey, which response,
 * and which question (point).
 */
data class FileUploadContext(
    val surveyId: String,
    val responseUuid: String,
    val pointId: Long,
)
