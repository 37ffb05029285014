// Stand-in for io.getstream:stream-chat-android-ui-common's image URL resizing (not served).
package io.getstream.chat.android.ui.common.images.resizing

/** The URL of the image resized by the CDN; with no CDN resizing on, the URL itself. */
@Suppress("UNUSED_PARAMETER")
fun String.applyStreamCdnImageResizing(resizing: StreamCdnImageResizing, resizer: StreamCdnImageResizer): String = this
