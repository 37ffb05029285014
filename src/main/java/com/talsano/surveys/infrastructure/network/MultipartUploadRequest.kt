package com.talsano.surveys.infrastructure.network

import java.io.InputStream
import java.net.URI

/**
 * A multipart/form-data POST of one file to a storage target: the target's fields first, then
 * the file under "file". openStream is called once, when the body is written.
 */
class MultipartUploadRequest(
    val uploadUri: URI,
    val fields: Map<String, String>,
    val fileName: String,
    val contentType: String,
    val fileSize: Long,
    val openStream: () -> InputStream,
)
