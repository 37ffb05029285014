package com.salesforce.marketingcloud.pushfeature.push

import android.graphics.Bitmap
import com.salesforce.marketingcloud.pushmodels.NotificationMessage
import com.salesforce.marketingcloud.sfmcsdk.components.cache.ImageCacheApi
import org.json.JSONArray
import org.json.JSONObject

/** The image urls a message shows: its media and every http(s) url inside its rich features. */
internal fun NotificationMessage.imageUrls(): List<String> {
    val urls = mutableListOf<String>()
    mediaUrl?.let { urls += it }
    fun collect(value: Any?) {
        when (value) {
            is JSONObject -> value.keys().forEach { collect(value.opt(it)) }
            is JSONArray -> for (i in 0 until value.length()) collect(value.opt(i))
            is String -> if (value.startsWith("http://") || value.startsWith("https://")) urls += value
        }
    }
    collect(richFeatures?.json)
    return urls.distinct()
}

/** Loads a message's images into the cache before its notification is built. */
internal class RichFeaturePreloader(private val imageCache: ImageCacheApi) {
    fun preWarmRichFeaturesCache(message: NotificationMessage) {
        message.imageUrls().forEach { imageCache.loadImage(it, null) }
    }
}

/** Gives notification building the images of a message, from the shared image cache. */
internal object RichFeatureRenderer {
    @Volatile
    private var imageCache: ImageCacheApi? = null

    fun setImageHandler(imageCache: ImageCacheApi) {
        this.imageCache = imageCache
    }

    /** Blocks until the image is loaded; null when it can't be. */
    fun loadBitmap(url: String): Bitmap? = imageCache?.loadImageSync(url)
}
