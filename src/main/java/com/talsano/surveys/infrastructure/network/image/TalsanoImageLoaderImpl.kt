/*
 * Loads images from a memory cache keyed by URL, and on a miss downloads them on a two-thread pool
 * whose results are posted back to the main thread.
 */
package com.talsano.surveys.infrastructure.network.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

/**
 * Downloads images on a small thread pool and keeps recent ones in memory. A view reused for
 * another url before the download ends is left alone.
 */
internal class TalsanoImageLoaderImpl(context: Context) : TalsanoImageLoader {
    private val appContext = context.applicationContext
    private val executor = Executors.newFixedThreadPool(2)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val cache = object : LruCache<String, Bitmap>(CACHE_SIZE_BYTES) {
        // Entries are sized in bytes, so the limit of 8,388,608 bytes holds, for example, two 1000
        // by 1000 ARGB_8888 bitmaps of 4,000,000 bytes each.
        override fun sizeOf(key: String, value: Bitmap) = value.byteCount
    }

    override fun load(url: String, target: ImageView, onLoaded: ((Boolean) -> Unit)?) {
        // Tagging the view before the cache check means any earlier download for this view sees a
        // different tag and drops its result.
        target.tag = url
        cache.get(url)?.let {
            target.setImageBitmap(it)
            onLoaded?.invoke(true)
            return
        }
        executor.execute {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            bitmap?.let { cache.put(url, it) }
            mainHandler.post {
                // A reused view gets neither the bitmap nor the onLoaded call. A failed or
                // undecodable download gives onLoaded(false) and leaves the old image in place.
                if (target.tag != url) return@post
                if (bitmap != null) target.setImageBitmap(bitmap)
                onLoaded?.invoke(bitmap != null)
            }
        }
    }

    private companion object {
        const val CACHE_SIZE_BYTES = 8 * 1024 * 1024
    }
}
