/*
 * Produces the URL that a request should be sent to, computed from the whole request.
 */
package net.quamera.shared.networking.interceptor

import okhttp3.HttpUrl
import okhttp3.Request

interface UrlFormatter {

    fun formatUrl(request: Request): HttpUrl

}
