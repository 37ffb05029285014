/*
 * Preloads a list of image URLs through the image cache, either asynchronously with a shared
 * progress tracker or synchronously in a loop. In fetch, each load callback reports into one
 * BatchProgressTracker, which calls the batch callback once every URL has succeeded or failed. The
 * cancelled flag is read by both paths and by the tracker; cancel sets it once and drops the
 * tracker's callback, so no result is reported after cancellation.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.media

import android.graphics.Bitmap
import com.salesforce.marketingcloud.sfmcsdk.components.cache.ImageCacheApi
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Batch handler that preloads images from a list of URLs.
 * Tracks completion using a [BatchProgressTracker] and notifies
 * the callback when all images finish loading (or fail).
 *
 * @param imageCacheApi The cache API used to load images.
 * @param urls The list of image URLs to preload.
 */
internal class BatchImageHandler(
    private val imageCacheApi: ImageCacheApi,
    private val urls: List<String>,
) : IamBatchRequestHandler {

    /**
     * Volatile so that cancel, if called from another thread, sees the tracker that fetch stored.
     */
    @Volatile
    private var progressTracker: BatchProgressTracker? = null
    private val cancelled = AtomicBoolean(false)

    inner class BatchProgressTracker(
        private val totalCount: Int,
        private var callback: IamBatchRequestHandler.BatchCallback?,
    ) {
        // These counters are changed only inside the synchronized methods below, so results that
        // arrive together are not lost.
        private var successCount = 0
        private var failureCount = 0

        @Synchronized
        fun recordSuccess() {
            successCount++
            checkCompletion()
        }

        @Synchronized
        fun recordFailure() {
            failureCount++
            checkCompletion()
        }

        @Synchronized
        fun dropCallback() {
            callback = null
        }

        private fun checkCompletion() {
            // Fires once all results are in; for example, 3 URLs with 2 successes and 1 failure
            // report false on the third result.
            if (successCount + failureCount == totalCount && !cancelled.get()) {
                callback?.onBatchFinished(failureCount == 0)
                // Clearing the callback keeps it from firing more than once.
                callback = null
            }
        }
    }

    override fun fetch(callback: IamBatchRequestHandler.BatchCallback, prefetch: Boolean) {
        if (cancelled.get()) return

        // With no URLs no load would ever report back, so the batch finishes at once as
        // successful.
        if (urls.isEmpty()) {
            if (!cancelled.get()) callback.onBatchFinished(true)
            return
        }

        val tracker = BatchProgressTracker(urls.size, callback)
        progressTracker = tracker

        urls.forEach { url ->
            imageCacheApi.loadImage(url, object : ImageCacheApi.ImageCallback {
                override fun onSuccess(bitmap: Bitmap) {
                    if (cancelled.get()) return
                    tracker.recordSuccess()
                }

                override fun onError(error: Exception) {
                    if (cancelled.get()) return
                    tracker.recordFailure()
                }
            })
        }
    }

    override fun fetchSync(): BatchFetchResult {
        if (cancelled.get()) return BatchFetchResult.Cancelled
        if (urls.isEmpty()) {
            return if (cancelled.get()) BatchFetchResult.Cancelled else BatchFetchResult.Success
        }
        var allSuccess = true
        for (url in urls) {
            if (cancelled.get()) return BatchFetchResult.Cancelled
            val result = imageCacheApi.loadImageSync(url)
            // A null bitmap marks the batch as failed, but the loop keeps loading the remaining
            // URLs.
            if (result == null) {
                allSuccess = false
            }
        }
        return if (allSuccess) BatchFetchResult.Success else BatchFetchResult.Failure
    }

    override fun cancel() {
        if (cancelled.compareAndSet(false, true)) {
            progressTracker?.dropCallback()
        }
    }
}
