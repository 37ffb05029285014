// Stand-in for io.getstream:stream-chat-android-core CDN image modes (not served): no CDN resizing is done here, so no mode is named.
package io.getstream.chat.android.models.streamcdn.image

enum class StreamCdnResizeImageMode

enum class StreamCdnCropImageMode
