// Stand-in for io.getstream:stream-chat-android-ui-common's CDN image resizing (not served): no Stream CDN serves this process, so no resizing is on.
package io.getstream.chat.android.ui.common.images.resizing

import io.getstream.chat.android.models.streamcdn.image.StreamCdnCropImageMode
import io.getstream.chat.android.models.streamcdn.image.StreamCdnResizeImageMode

data class StreamCdnImageResizing(val imageResizingEnabled: Boolean) {
    companion object {
        fun defaultStreamCdnImageResizing(): StreamCdnImageResizing = StreamCdnImageResizing(imageResizingEnabled = false)
    }
}

/** Picks the size of a resized CDN image. */
interface StreamCdnImageResizer

@Suppress("UNUSED_PARAMETER")
class StreamCdnMaxPixelsImageResizer(
    maxPixels: Long = 0,
    resizeMode: StreamCdnResizeImageMode? = null,
    cropMode: StreamCdnCropImageMode? = null,
    format: String? = null,
) : StreamCdnImageResizer
