package com.salesforce.marketingcloud.inappmessagingfeature.media

import android.graphics.Bitmap
import android.widget.ImageView
import com.salesforce.marketingcloud.sfmcsdk.components.cache.ImageCacheApi

/** How a load ended when the primary image failed. */
internal enum class IamImageErrorResult { ALT_DISPLAYED, TOTAL_FAILURE }

/** One step applied to a loaded bitmap before it is shown in [target]. */
internal interface ImageTransformation {
    fun transform(bitmap: Bitmap, target: ImageView): Bitmap
}

/** Options of one image load, applied when [into] starts it. */
internal interface IamRequestCreator {
    fun fallback(path: String?): IamRequestCreator

    fun fill(): IamRequestCreator

    fun fit(): IamRequestCreator

    fun onError(callback: (IamImageErrorResult) -> Unit): IamRequestCreator

    fun decorate(cornerRadii: FloatArray, borderWidth: Float, borderColor: Int): IamRequestCreator

    fun decorate(cornerRadius: Float, borderWidth: Float, borderColor: Int): IamRequestCreator

    fun shadow(shadowRadius: Float, shadowColor: Int, useDistantViewPortDetection: Boolean): IamRequestCreator

    fun into(view: ImageView)
}

/** Preloads a set of images into the cache. */
internal interface IamBatchRequestHandler {
    fun interface BatchCallback {
        fun onBatchFinished(success: Boolean)
    }

    fun fetch(callback: BatchCallback, prefetch: Boolean)

    fun fetchSync(): BatchFetchResult

    fun cancel()
}

internal interface IamImageHandler {
    fun load(url: String?): IamRequestCreator

    fun batch(urls: List<String>): IamBatchRequestHandler
}

/** Loads message images through the SDK image cache. */
internal class IamImageHandlerImpl(private val imageCacheApi: ImageCacheApi) : IamImageHandler {
    override fun load(url: String?): IamRequestCreator = ImageRequestBuilder(imageCacheApi, url)

    override fun batch(urls: List<String>): IamBatchRequestHandler = BatchImageHandler(imageCacheApi, urls)
}
