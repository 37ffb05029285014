/*
 * Sealed set of image origins that can be serialized: a plain URL, a resource id, in-memory bytes,
 * or a URL sent with extra request headers.
 */
package net.quamera.common.ui.images

import java.io.Serializable

sealed interface ImageSource : Serializable {
    data class Url(val url: String) : ImageSource
    data class Resource(val resourceId: Int) : ImageSource
    data class Bytes(val bytes: ByteArray) : ImageSource
    data class AuthenticatedUrl(val url: String, val headers: Map<String, String>) : ImageSource
}
