// Stand-in for the SFMC SDK core (not served): image-load callbacks for the image cache.
package com.salesforce.marketingcloud.sfmcsdk.components.cache

import android.graphics.Bitmap
import java.lang.ref.WeakReference

interface ImageLoadCallback : ImageCacheApi.ImageCallback

/** Calls back only while [target] is still reachable. */
class WeakImageCallback<T : Any>(
    private val target: WeakReference<T>,
    private val onSuccess: T.(Bitmap) -> Unit,
    private val onError: T.(Exception) -> Unit,
) : ImageCacheApi.ImageCallback {
    override fun onSuccess(bitmap: Bitmap) {
        target.get()?.onSuccess(bitmap)
    }

    override fun onError(error: Exception) {
        target.get()?.onError(error)
    }
}
