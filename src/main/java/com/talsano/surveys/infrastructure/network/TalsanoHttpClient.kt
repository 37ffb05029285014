package com.talsano.surveys.infrastructure.network

private const val INPUT_STREAM_BUFFER_SIZE = 4096
private const val CONTENT_TYPE_HEADER = "Content-Type"
private const val CONTENT_TYPE_VALUE = "application/json"
/**
 * Read and connect timeouts are both five seconds, in milliseconds.
 */
private const val READ_TIMEOUT_MS = 5000
private const val CONNECT_TIMEOUT_MS = 5000
