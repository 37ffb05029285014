package com.salesforce.marketingcloud.sfmcsdk.components.cache

import android.graphics.Bitmap
import java.lang.ref.WeakReference

/**
 * Image loading and caching contract with separate memory and disk layers. Reads are governed by
 * CacheHitPolicy and clearing by CacheType.
 */
interface ImageCacheApi {

    /**
     * Chooses which layers a lookup may be served from. A layer outside the policy counts as a
     * miss even if it holds the image.
     */
    enum class CacheHitPolicy {
        /**
         * Returns data from all cache layers (i.e. memory, disk). If the data is not available, a cache miss will occur.
         */
        ALL,

        /**
         * Returns data from the memory cache only. If the data is not available, a cache miss will occur.
         */
        MEMORY_ONLY,

        /**
         * Returns data from the disk cache only. If the data is not available, a cache miss will occur.
         */
        DISK_ONLY,

        /**
         * No data is returned. All calls will be treated as cache misses.
         */
        NONE
    }

    /**
     * Chooses which layers clearCache empties. ALL covers both memory and disk.
     */
    enum class CacheType {
        /**
         * Clears data from all cache layers (i.e. memory, disk).
         */
        ALL,

        /**
         * Clears data from the memory layer only.
         */
        MEMORY,

        /**
         * Clears data from the disk layer only.
         */
        DISK
    }

    /**
     * Delivers item to or handle errors when an item fails to be retrieved.
     */
    interface ImageCallback {
        fun onSuccess(bitmap: Bitmap)
        fun onError(error: Exception)

        companion object {
            // The target is held through a WeakReference, so a pending load does not keep it
            // reachable. Both lambdas run with the target as receiver. onError defaults to doing
            // nothing.
            inline fun <reified T : Any> weak(
                target: T,
                noinline onSuccess: T.(Bitmap) -> Unit,
                noinline onError: T.(Exception) -> Unit = {}
            ): ImageCallback {
                return WeakImageCallback(
                    WeakReference(target),
                    onSuccess,
                    onError
                )
            }
        }
    }

    /**
     * With NONE, every request is treated as a cache miss.
     */
    fun getDefaultCacheHitPolicy(): CacheHitPolicy

    fun setDefaultCacheHitPolicy(policy: CacheHitPolicy)

    /**
     * Provides debugging information about the image cache.
     * This string contains useful diagnostic data such as cache statistics.
     */
    fun getCacheInfo(): String

    /**
     * Loads the image with the specified image url, then delivers the bitmap to the result callback.
     *
     * @param imageUrl   target url being loaded
     * @param callback interface in which the decoded bitmap will be delivered, or error forwarded
     */
    fun loadImage(imageUrl: String, callback: ImageCallback?)

    /**
     * Loads the image with the specified image url and returns a bitmap, blocks until image is loaded.
     * Throws an exception if image fails to load.
     *
     * Note: SDK clients should determine how they want implement a synchronous call (i.e. JobScheduler, WorkManager), as these should not
     *       be run on a main thread.
     *
     * @param imageUrl target url being loaded
     * @return bitmap load operation was successful
     */
    fun loadImageSync(imageUrl: String): Bitmap?

    /**
     * Removes a list of images from the cache.
     *
     * @param imageUrls a list of images urls to remove
     */
    fun evict(imageUrls: Collection<String>)

    /**
     * Clears images from the given cache layers, all of them by default.
     */
    fun clearCache(type: CacheType = CacheType.ALL)
}
