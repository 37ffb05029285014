/*
 * Builds a Coil ImageLoader whose decoder for animated images depends on the device's Android
 * version.
 */
package net.quamera.common.ui.utils

import android.content.Context
import android.os.Build
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

object CoilUtils {
    @JvmStatic
    fun createQuameraImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(context)
            .components {
                // The platform ImageDecoder exists only from API 28 (P), so older devices fall
                // back to GifDecoder and only one factory is registered.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
    }
}
