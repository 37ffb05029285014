/*
 * Lets the HTTP client open HTTPS connections for a URI through a replaceable factory.
 */
package com.talsano.surveys.infrastructure.network

import java.io.IOException
import java.net.URI
import javax.net.ssl.HttpsURLConnection

internal interface HttpsConnectionFactory {
    @Throws(IOException::class)
    fun createConnection(uri: URI): HttpsURLConnection
}
