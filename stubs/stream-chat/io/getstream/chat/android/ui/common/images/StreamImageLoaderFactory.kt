// Stand-in for io.getstream:stream-chat-android-ui-common's image loader factory (not served): a coil image loader with the given interceptors.
package io.getstream.chat.android.ui.common.images

import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.intercept.Interceptor

class StreamImageLoaderFactory(
    private val interceptors: List<Interceptor> = emptyList(),
    private val builder: ImageLoader.Builder.() -> Unit = {},
) : SingletonImageLoader.Factory {
    constructor(builder: ImageLoader.Builder.() -> Unit = {}) : this(emptyList(), builder)

    override fun newImageLoader(context: Context): ImageLoader = ImageLoader.Builder(context)
        .components { interceptors.forEach { add(it) } }
        .apply(builder)
        .build()
}
