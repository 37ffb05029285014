// Stand-in for io.getstream:stream-chat-android-ui-common's CDN image interceptor (not served): no Stream CDN serves this process, so requests go on unchanged.
package io.getstream.chat.android.ui.common.images.internal

import coil3.intercept.Interceptor
import coil3.request.ImageResult

class CDNImageInterceptor(@Suppress("UNUSED_PARAMETER") cdn: () -> Any? = { null }) : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult = chain.proceed()
}
