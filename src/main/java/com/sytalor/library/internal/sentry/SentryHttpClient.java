/*
 * Sends one serialized envelope as an HTTP POST to a fixed URL and returns the HTTP status code.
 * The constructor fixes the endpoint, the X-Sentry-Auth value and the TLS socket factory. Each
 * post opens a new connection and applies the socket factory only when the URL yields an HTTPS
 * connection. It then writes the UTF-8 body with a declared length, reads the status and
 * disconnects in a finally block, whether or not a step failed. IOExceptions from opening, writing
 * or reading the response go to the caller.
 */
package com.sytalor.library.internal.sentry;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Posts one envelope to the Sentry envelope endpoint.
 */
public final class SentryHttpClient {
    /**
     * When true, each response code is also printed to standard output.
     */
    private final boolean verbose;
    /**
     * Its header field is sent unchanged as the X-Sentry-Auth request header.
     */
    private final AuthHeader authHeader;
    /**
     * Used only when the URL opens an HTTPS connection; a plain HTTP URL never touches it.
     */
    private final SSLSocketFactory sslSocketFactory;
    private final URL url;

    public SentryHttpClient(boolean verbose, AuthHeader authHeader, SSLSocketFactory sslSocketFactory, URL url) {
        this.verbose = verbose;
        this.authHeader = authHeader;
        this.sslSocketFactory = sslSocketFactory;
        this.url = url;
    }

    public int post(String body) throws IOException {
        // A new connection for every call; nothing is reused between posts.
        final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // The instanceof check lets plain HTTP URLs pass through without the cast failing.
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
            }
            connection.setRequestMethod("POST");
            // Required before getOutputStream, otherwise the body cannot be written.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-sentry-envelope");
            connection.setRequestProperty("X-Sentry-Auth", authHeader.header);
            // The length is the UTF-8 byte count, not body.length(): "é" is one char but two
            // bytes.
            final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Fixed-length streaming sends the body without buffering it, and the bytes written
            // must match this count exactly.
            connection.setFixedLengthStreamingMode(bytes.length);
            // The stream is closed before the response code is read, which finishes sending the
            // request.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            // For an error status such as 400 or 500, getResponseCode returns the code instead of
            // throwing, so the caller gets it as the return value.
            final int code = connection.getResponseCode();
            if (verbose) {
                System.out.println("Sentry response: " + code);
            }
            return code;
        } finally {
            // Runs on every exit, including thrown IOExceptions, so each call releases its own
            // connection.
            connection.disconnect();
        }
    }
}
