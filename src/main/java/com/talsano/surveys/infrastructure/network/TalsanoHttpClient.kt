/*
 * Sends JSON requests and multipart file uploads over HttpURLConnection and returns response
 * bodies as UTF-8 text. Both public methods get a connection from openConnection, which sets
 * 5-second read and connect timeouts. They then write the request, hand the connection to
 * readResponse and disconnect in a finally block. readResponse throws HttpException with the
 * status and any error body for codes outside 200 to 299.
 */
package com.talsano.surveys.infrastructure.network

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI
import java.util.UUID

private const val INPUT_STREAM_BUFFER_SIZE = 4096
private const val CONTENT_TYPE_HEADER = "Content-Type"
private const val CONTENT_TYPE_VALUE = "application/json"
private const val READ_TIMEOUT_MS = 5000
private const val CONNECT_TIMEOUT_MS = 5000

/**
 * The SDK's HTTP client. HTTPS URIs go through the connection factory; a plain http URI (a host
 * set to a local server) is opened directly.
 */
internal class TalsanoHttpClient(
    private val connectionFactory: HttpsConnectionFactory = TalsanoHttpsConnectionFactory(),
) {
    /**
     * Sends the request and returns the response body, or null when it is empty.
     */
    @Throws(HttpException::class, IOException::class)
    fun loadUrlResponse(request: URLRequest): String? {
        val connection = openConnection(request.uri)
        try {
            connection.requestMethod = request.method
            request.headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            // Set after the caller's headers, so it replaces any User-Agent given in
            // request.headers.
            connection.setRequestProperty("User-Agent", UserAgentBuilder.build())
            request.body?.let { body ->
                connection.doOutput = true
                // The JSON content type likewise replaces a caller-supplied Content-Type, but only
                // when a body is present.
                connection.setRequestProperty(CONTENT_TYPE_HEADER, CONTENT_TYPE_VALUE)
                connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            }
            // An empty body and a missing input stream both come back as null.
            return readResponse(connection)?.takeIf { it.isNotEmpty() }
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Posts the file as multipart/form-data.
     */
    @Throws(HttpException::class, IOException::class)
    fun uploadFile(request: MultipartUploadRequest) {
        // A random boundary per upload keeps the separator from matching text inside the fields or
        // the file.
        val boundary = "talsano-" + UUID.randomUUID().toString()
        val connection = openConnection(request.uploadUri)
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty(CONTENT_TYPE_HEADER, "multipart/form-data; boundary=$boundary")
            connection.outputStream.use { output ->
                val writer = output.bufferedWriter(Charsets.UTF_8)
                request.fields.forEach { (name, value) ->
                    writer.write("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"\r\n\r\n$value\r\n")
                }
                writer.write("--$boundary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"${request.fileName}\"\r\n")
                writer.write("$CONTENT_TYPE_HEADER: ${request.contentType}\r\n\r\n")
                // The writer buffers, so it must be flushed before raw bytes go to output, or the
                // part headers would land after the file bytes.
                writer.flush()
                // File bytes go straight to the stream rather than through the writer, so they are
                // not re-encoded as text.
                request.openStream().use { it.copyTo(output, INPUT_STREAM_BUFFER_SIZE) }
                // The trailing "--" after the boundary marks the end of the multipart body.
                writer.write("\r\n--$boundary--\r\n")
                writer.flush()
            }
            // The body is ignored; this call sends the upload and throws on a non-2xx status.
            readResponse(connection)
        } finally {
            connection.disconnect()
        }
    }

    private fun openConnection(uri: URI): HttpURLConnection {
        val connection = if (uri.scheme == "https") {
            connectionFactory.createConnection(uri)
        } else {
            // For example, a file: URI opens a connection that is not HTTP, so the safe cast fails
            // and IOException is thrown.
            uri.toURL().openConnection() as? HttpURLConnection ?: throw IOException("Not an HTTP URI: $uri")
        }
        connection.readTimeout = READ_TIMEOUT_MS
        connection.connectTimeout = CONNECT_TIMEOUT_MS
        return connection
    }

    private fun readResponse(connection: HttpURLConnection): String? {
        // Reading the status sends the request if it has not been sent yet.
        val code = connection.responseCode
        if (code !in 200..299) {
            // errorStream can be null, in which case the exception carries a null body.
            val errorBody = connection.errorStream?.use { it.readBytes().toString(Charsets.UTF_8) }
            throw HttpException(code, errorBody)
        }
        return connection.inputStream?.use { it.readBytes().toString(Charsets.UTF_8) }
    }
}

