/*
 * Opens a URI's connection through java.net.URL and returns it only if it is HTTPS; any other
 * kind, such as one for an http URI, raises IOException.
 */
package com.talsano.surveys.infrastructure.network

import java.io.IOException
import java.net.URI
import javax.net.ssl.HttpsURLConnection

class TalsanoHttpsConnectionFactory : HttpsConnectionFactory {
    @Throws(IOException::class)
    override fun createConnection(uri: URI): HttpsURLConnection {
        val connection = uri.toURL().openConnection()
        return connection as? HttpsURLConnection
            ?: throw IOException("Failed to create HTTPS connection to: $uri")
    }
}
