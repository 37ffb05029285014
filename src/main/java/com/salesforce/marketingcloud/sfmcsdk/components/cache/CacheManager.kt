/*
 * Caches images fetched by URL in an in-memory bitmap LRU and as PNG files in a cache directory,
 * and serves them through asynchronous and blocking loaders. Each URL is hashed to one key, which
 * names both the memory entry and the file on disk. Loads follow the default cache-hit policy. ALL
 * checks memory, then disk, then the network, moves disk hits into memory and writes network
 * results to both stores; MEMORY_ONLY and DISK_ONLY read a single store, and NONE downloads
 * without storing anything. Lookups, cache writes, eviction and clearing run on the diskIO
 * executor and downloads run on networkIO. Asynchronous results are posted to the main looper, and
 * after each disk save the oldest files are deleted until the directory is back under its byte
 * limit.
 */
package com.salesforce.marketingcloud.sfmcsdk.components.cache

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import com.salesforce.marketingcloud.sfmcsdk.components.ComponentInitStatus
import com.salesforce.marketingcloud.sfmcsdk.components.SFMCSdkComponent
import com.salesforce.marketingcloud.sfmcsdk.components.http.NetworkManager
import com.salesforce.marketingcloud.sfmcsdk.components.http.Request
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger.Unified
import com.salesforce.marketingcloud.sfmcsdk.components.utils.SdkExecutors
import com.salesforce.marketingcloud.sfmcsdk.util.SFMCExtension
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import kotlin.math.min
import org.json.JSONObject

/**
 * Memory and disk image cache built on primitive techniques (LruCache, Throwable, Handler).
 * Failures are caught and logged instead of being thrown to the caller.
 */
internal class CacheManager(private val context: Context,
                            private val networkManager: NetworkManager,
                            private val executors: SdkExecutors = SdkExecutors(),
                            private val cacheDirName: String = DEFAULT_CACHE_DIR,
                            private val diskCacheDir: File = resolveDiskCacheDir(context, cacheDirName),):
    ImageCacheApi,
    SFMCSdkComponent {
    /**
     * Guards only init and tearDown against each other; loads, evictions and cache updates do not
     * take this lock.
     */
    private val lock = Any()
    private val maxDiskCacheBytes = DEFAULT_MAX_DISK_CACHE_BYTES // 20MB
// Memory LRU cache sized to half the app's heap, capped at 64MB, and halved again on low-RAM devices.
    private fun calculateMemoryCacheSize(): Int {

        // Heap class and the low-RAM flag both come from the ActivityManager, so the cache size
        // follows the device and the app's manifest heap setting.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val flags = context.applicationInfo.flags

        // With the large-heap manifest flag the larger per-app class is used; both values are in
        // megabytes, which is why the next step shifts left by 20 to get bytes.
        val heapSize = if ((flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
            activityManager.largeMemoryClass
        } else {
            activityManager.memoryClass
        }

        // Use half of app's available memory, at most 64MB.
        val cacheSizeBytes = min(((heapSize.toLong() shl 20) / 2).toInt().toDouble(), 64.0 * 1024 * 1024).toInt()

        // Example: memoryClass 256 gives 268,435,456 / 2 = 134,217,728 bytes, which is capped to
        // 67,108,864 (64MB) and becomes 32MB on a low-RAM device. memoryClass 96 gives 48MB, or
        // 24MB on a low-RAM device.
        return if (activityManager.isLowRamDevice) {
            // Half again for low-memory devices.
            (cacheSizeBytes / 2).toInt()
        } else {
            cacheSizeBytes.toInt()
        }
    }

    // Decoded bitmap size = width × height × bytes per pixel
    private val memoryCache = object : LruCache<String, Bitmap>(calculateMemoryCacheSize()) {
        // Measuring entries by bitmap byte count makes the LRU's max size a byte budget, so the
        // value from calculateMemoryCacheSize is a limit in bytes and not an entry count.
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    /**
     * Read by loadImage and loadImageSync on every call, so a change applies to loads started
     * after it and not to work already queued.
     */
    private var defaultCacheHitPolicy: ImageCacheApi.CacheHitPolicy = ImageCacheApi.CacheHitPolicy.ALL

    override fun getDefaultCacheHitPolicy(): ImageCacheApi.CacheHitPolicy = defaultCacheHitPolicy

    override fun setDefaultCacheHitPolicy(
        policy: ImageCacheApi.CacheHitPolicy
    ) {
        defaultCacheHitPolicy = policy
        // Only the stored value changes; entries already cached under another policy stay where
        // they are.
        Unified.d(TAG) { "Set default cache policy to $policy for '$cacheDirName'" }
    }

    override fun getCacheInfo(): String {
        val info = "cache info for '$cacheDirName' - implementation not yet complete"
        Unified.d(TAG) { "getCacheInfo called: $info" }
        return info
    }

    /**
     * Returns at once; the eviction and the file deletion happen later on the diskIO executor, so
     * a load queued before this call can still see the old entries.
     */
    override fun clearCache(type: ImageCacheApi.CacheType) {
        Unified.d(TAG) { "clearCache called with type: $type for '$cacheDirName'" }
        executors.diskIO.execute {
            when (type) {
                ImageCacheApi.CacheType.MEMORY -> {
                    memoryCache.evictAll()
                }

                ImageCacheApi.CacheType.DISK -> {
                    wipeDiskCache()
                }

                ImageCacheApi.CacheType.ALL -> {
                    memoryCache.evictAll()
                    wipeDiskCache()
                }
            }
        }
    }

    /**
     * Removes cache entries for the provided image URLs from both memory and disk caches.
     * This method is asynchronous and does not block the calling thread.
     *
     * @param imageUrls Collection of image URLs that should be evicted from the cache.
     */
    override fun evict(imageUrls: Collection<String>) {
        // An empty collection returns before logging and without queuing work on the executor.
        if (imageUrls.isEmpty()) return
        Unified.d(TAG) { "evict called for ${imageUrls.size} URL(s) in '$cacheDirName'" }
        executors.diskIO.execute {
            try {
                // The try surrounds the whole loop, so an exception on one URL logs once and skips
                // the URLs after it in the same batch.
                imageUrls.forEach { imageUrl ->
                    val key = keyForUrl(imageUrl)
                    memoryCache.remove(key)
                    // The file name is the same hashed key used for the memory entry, which is how
                    // a single URL maps to both stores.
                    val file = File(diskCacheDir, key)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            } catch (e: Exception) {
                Unified.e(TAG, e) { "Failed to evict cache entries in '$cacheDirName'" }
            }
        }
    }

    private fun wipeDiskCache() {
        try {
            if (diskCacheDir.exists()) {
                // Only plain files are deleted, including leftover .tmp files from
                // saveBitmapToDisk; subdirectories are left in place. A null listing, such as an
                // unreadable directory, deletes nothing.
                diskCacheDir.listFiles()?.forEach { file ->
                    if (file.isFile) {
                        file.delete()
                    }
                }
            }
        } catch (e: Throwable) {
            Unified.e(TAG, e) { "Failed to wipe disk cache" }
        }
    }

    override fun loadImage(
        imageUrl: String,
        callback: ImageCacheApi.ImageCallback?
    ) {
        Unified.d(TAG) { "loadImage called for URL: $imageUrl with policy: $defaultCacheHitPolicy" }
        // The whole lookup runs on diskIO, and a network miss hops to networkIO; the callback is
        // always invoked through postToMain, so it runs on the main thread.
        executors.diskIO.execute {
            try {
                loadAsyncByPolicy(imageUrl, keyForUrl(imageUrl), defaultCacheHitPolicy, callback)
            } catch (e: Exception) {
                Unified.e(TAG, e) { "loadImage failed for $imageUrl" }
                // Failures that escape the policy handler still reach the callback as onError
                // instead of being lost on the executor thread.
                postToMain { callback?.onError(e) }
            }
        }
    }

    /**
     * Blocks the caller until each executor step finishes, because runBlockingOn waits on a
     * Future. An exception inside a step arrives wrapped by the Future and ends up as a null
     * return.
     */
    override fun loadImageSync(imageUrl: String): Bitmap? {
        Unified.d(TAG) { "loadImageSync called for URL: $imageUrl with policy: $defaultCacheHitPolicy" }
        return try {
            loadSyncByPolicy(imageUrl, keyForUrl(imageUrl), defaultCacheHitPolicy)
        } catch (e: Exception) {
            Unified.e(TAG, e) { "loadImageSync failed for $imageUrl" }
            null
        }
    }

    /**
     * Generates the cache key (filename) for a given image URL.
     * Uses a SHA-256 hash of the URL.
     *
     * @param url The image URL to generate a key for
     * @return The cache key string (filename)
     */
    private fun keyForUrl(url: String): String {
        // Memory keys, file names, evict and the download request name all use this key, so the
        // same URL always resolves to the same entry in every store.
        return with(SFMCExtension) { url.sdkSha256() }
    }

    /**
     * Posts [callback] to the main looper's handler. Failures are swallowed.
     */
    private fun postToMain(callback: () -> Unit) {
        try {
            // If there is no main looper, or posting throws, the callback is dropped and the
            // caller of loadImage never hears back.
            val mainLooper = Looper.getMainLooper()
            if (mainLooper != null) {
                Handler(mainLooper).post { callback() }
                return
            }
            Unified.d(TAG) { "Looper.getMainLooper() failed" }
        } catch (_: Throwable) {
            // ignore
        }
    }

    /**
     * Reads a [Bitmap] from the disk cache given the [key] (filename).
     * Returns null if not found or on error.
     */
    private fun readBitmapFromDisk(key: String): Bitmap? {
        val file = File(diskCacheDir, key)
        // BitmapFactory returns null for a file it cannot decode, so a damaged file is treated
        // like a miss.
        return if (file.exists()) {
            BitmapFactory.decodeFile(file.absolutePath)
        } else {
            null
        }
    }

    private fun loadAsyncByPolicy(imageUrl: String, key: String, policy: ImageCacheApi.CacheHitPolicy, callback: ImageCacheApi.ImageCallback?,) {
        when (policy) {
            ImageCacheApi.CacheHitPolicy.NONE -> {
                // The policy passed for the update is the default policy, which is NONE on this
                // path; the downloaded bitmap is therefore returned but not stored anywhere.
                fetchFromNetwork(imageUrl, key, defaultCacheHitPolicy, callback)
            }

            ImageCacheApi.CacheHitPolicy.MEMORY_ONLY -> {
                val bitmap = memoryCache.get(key)
                if (bitmap != null) {
                    Unified.d(TAG) { "loadImage success with MEMORY_ONLY policy for $imageUrl" }
                    postToMain { callback?.onSuccess(bitmap) }
                } else {
                    // With MEMORY_ONLY a miss is reported as an error and never falls through to
                    // disk or the network.
                    postToMain { callback?.onError(Exception("Cache miss with MEMORY_ONLY policy for $imageUrl")) }
                }
            }

            ImageCacheApi.CacheHitPolicy.DISK_ONLY -> {
                val bitmap = readBitmapFromDisk(key)
                if (bitmap != null) {
                    Unified.d(TAG) { "loadImage success with DISK_ONLY policy for $imageUrl" }
                    postToMain { callback?.onSuccess(bitmap) }
                } else {
                    postToMain { callback?.onError(Exception("Cache miss with DISK_ONLY policy for $imageUrl")) }
                }
            }

            ImageCacheApi.CacheHitPolicy.ALL -> {
                val memBitmap = memoryCache.get(key)
                if (memBitmap != null) {
                    Unified.d(TAG) { "loadImage success from MEMORY cache for $imageUrl" }
                    postToMain { callback?.onSuccess(memBitmap) }
                } else {
                    val diskBitmap = readBitmapFromDisk(key)
                    if (diskBitmap != null) {
                        Unified.d(TAG) { "loadImage success from DISK cache for $imageUrl" }
                        postToMain { callback?.onSuccess(diskBitmap) }
                        // The file is already on disk, so only the memory cache is filled. The
                        // success callback is posted before the promotion is queued, so the caller
                        // does not wait for it.
                        updateCache(ImageCacheApi.CacheHitPolicy.MEMORY_ONLY, key, diskBitmap)
                    } else {
                        // Only a miss in both stores reaches the network; the default policy here
                        // is ALL, so the result is later written to memory and disk.
                        fetchFromNetwork(imageUrl, key, defaultCacheHitPolicy, callback)
                    }
                }
            }
        }
    }

    private fun loadSyncByPolicy(imageUrl: String, key: String, policy: ImageCacheApi.CacheHitPolicy,): Bitmap? {
        return when (policy) {
            ImageCacheApi.CacheHitPolicy.NONE -> {
                // The NONE path downloads on networkIO and stores nothing, matching the
                // asynchronous NONE branch.
                runBlockingOn(executors.networkIO) { fetchBitmapSync(imageUrl, key) }
            }

            ImageCacheApi.CacheHitPolicy.MEMORY_ONLY -> {
                // The memory lookup is routed through diskIO like the other cache reads, instead
                // of running directly on the caller's thread.
                runBlockingOn(executors.diskIO) { memoryCache.get(key) }
            }

            ImageCacheApi.CacheHitPolicy.DISK_ONLY -> {
                runBlockingOn(executors.diskIO) { readBitmapFromDisk(key) }
            }

            ImageCacheApi.CacheHitPolicy.ALL -> {
                val mem = runBlockingOn(executors.diskIO) { memoryCache.get(key) }
                // Each stage runs only on a miss in the one before it: memory, then disk, then the
                // network, with up to three blocking executor round trips.
                mem ?: run {
                    val disk = runBlockingOn(executors.diskIO) { readBitmapFromDisk(key) }
                    if (disk != null) {
                        // Promotion is queued on diskIO and not awaited, so the disk bitmap is
                        // returned before the memory cache holds it.
                        updateCache(ImageCacheApi.CacheHitPolicy.MEMORY_ONLY, key, disk)
                        disk
                    } else {
                        val net = runBlockingOn(executors.networkIO) { fetchBitmapSync(imageUrl, key) }
                        if (net != null) {
                            // A null download stores nothing and is returned as null, so the
                            // caller cannot tell a network failure from an undecodable body.
                            updateCache(ImageCacheApi.CacheHitPolicy.ALL, key, net)
                        }
                        net
                    }
                }
            }
        }
    }

    private fun fetchFromNetwork(imageUrl: String, key: String, policyForUpdate: ImageCacheApi.CacheHitPolicy, callback: ImageCacheApi.ImageCallback?,) {
        Unified.d(TAG) { "loadImage attempt from network for $imageUrl" }
        // Runs on networkIO, so the diskIO thread that called it is free before the download
        // finishes.
        executors.networkIO.execute {
            try {
                val bitmap = fetchBitmapSync(imageUrl, key)
                if (bitmap != null) {
                    Unified.d(TAG) { "loadImage attempt from network for $imageUrl successful" }
                    postToMain { callback?.onSuccess(bitmap) }
                    // The update is queued on diskIO, and updateCache queues onUpdate on diskIO
                    // again, so the bitmap reaches the caches only after two queued hops.
                    executors.diskIO.execute {
                        updateCache(policyForUpdate, key, bitmap)
                    }
                } else {
                    postToMain { callback?.onError(Exception("Failed to download/decode bitmap for $imageUrl"),) }
                }
            } catch (runnableThrowable: Throwable) {
                // Wraps any Throwable, including non-Exception errors, so the callback's onError
                // always receives an Exception.
                postToMain { callback?.onError(Exception(runnableThrowable),) }
            }
        }
    }

    // PRIVATE UTILITIES
    private fun enforceDiskCacheLimit() {
        try {
            if (!diskCacheDir.exists()) return
            // .tmp files are in-progress writes from saveBitmapToDisk, so they are neither counted
            // toward the limit nor chosen for deletion.
            val files = diskCacheDir.listFiles { file -> file.isFile && !file.name.endsWith(".tmp") }
                ?: return
            // Example: files of 8MB (oldest), 7MB and 9MB total 24MB, which is over the 20MB
            // limit; deleting the 8MB file brings the total to 16MB and the loop stops there.
            var totalSize = files.sumOf { it.length() }
            if (totalSize <= maxDiskCacheBytes) return

            // Sort oldest first
            files.sortedBy { it.lastModified() }.forEach { file ->
                if (totalSize <= maxDiskCacheBytes) return
                val len = file.length()
                // The total is reduced only when a delete succeeds, so a file that cannot be
                // deleted moves the loop on to the next oldest.
                if (file.delete()) {
                    totalSize -= len
                }
            }
        } catch (throwable: Throwable) {
            Unified.e(TAG, throwable) { "Failed to enforce disk cache limit" }
        }
    }

    private fun saveBitmapToDisk(key: String, bitmap: Bitmap) {
        try {
            val finalFile = File(diskCacheDir, key)
            // Writing to a .tmp name and renaming it afterwards means the final key name only
            // appears once the PNG is fully written, so readBitmapFromDisk should not decode a
            // half-written file.
            val tempFile = File(diskCacheDir, "$key.tmp")
            try {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                FileOutputStream(tempFile).use { fos -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos) }
            } catch (e: FileNotFoundException) {
                Unified.w(TAG) { "Cache directory missing, attempting to recreate: ${diskCacheDir.absolutePath}" }
                diskCacheDir.mkdirs()
                FileOutputStream(tempFile).use { fos -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos) }
            }
            // If the rename fails, the final file is written directly, so in that case readers can
            // briefly see a partial file.
            if (!tempFile.renameTo(finalFile)) { // Fallback: write the final file directly, then delete temp
                FileOutputStream(finalFile).use { fos -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos) }
                tempFile.delete()
            }
            // The limit is checked after every successful save, so the directory can briefly
            // exceed 20MB between a write and this trim.
            enforceDiskCacheLimit()
        } catch (throwable: Exception) {
            Unified.e(TAG, throwable) { "Failed to save bitmap to disk" }
        }
    }

    private fun updateCache(policy: ImageCacheApi.CacheHitPolicy, key: String, bitmap: Bitmap) {
        // All cache mutations go through diskIO, so callers on networkIO or on diskIO itself never
        // write the stores directly.
        val updateRunnable = { onUpdate(policy, key, bitmap) }

        executors.diskIO.execute(updateRunnable)
    }

    private fun onUpdate(policy: ImageCacheApi.CacheHitPolicy, key: String, bitmap: Bitmap) {
        try {
            when (policy) {
                ImageCacheApi.CacheHitPolicy.MEMORY_ONLY -> {
                    // LruCache.put may evict least-recently-used bitmaps to stay within the byte
                    // budget from calculateMemoryCacheSize.
                    memoryCache.put(key, bitmap)
                }
                ImageCacheApi.CacheHitPolicy.DISK_ONLY -> {
                    saveBitmapToDisk(key, bitmap)
                }
                ImageCacheApi.CacheHitPolicy.ALL -> {
                    memoryCache.put(key, bitmap)
                    saveBitmapToDisk(key, bitmap)
                }
                ImageCacheApi.CacheHitPolicy.NONE -> {
                    // For NONE policy, we don't update any cache
                }
            }
            // Logged even for NONE, where nothing was stored; a save failure inside
            // saveBitmapToDisk is caught there, so this line still runs after it.
            Unified.d(TAG) { "updateCache for $key with policy $policy completed successfully" }
        } catch (throwable: Throwable) {
            Unified.e(TAG, throwable) { "updateCache failed" }
        }
    }

    private fun fetchBitmapSync(imageUrl: String, key: String): Bitmap? {
        return try {
            // The cache key is passed as the request name; the method is always GET.
            val request = Request.Builder().method("GET").url(imageUrl).name(key).build()
            networkManager.executeSyncStream(request).use { sr ->
                if (!sr.response.isSuccessful) {
                    Unified.w(TAG) { "Network request failed for $imageUrl: ${sr.response.code} - ${sr.response.message}" }
                    return@use null
                }
                // A null stream makes the whole result null through the safe call.
                sr.stream()?.use { inputStream ->
                    val bytes = inputStream.readBytes() // Use Kotlin's readBytes()
                    if (bytes.isEmpty()) {
                        Unified.w(TAG) { "inputStream data empty for $imageUrl" }
                        return@use null
                    }
                    // decodeStream returns null for bytes it cannot decode, and that null
                    // propagates as a failed download.
                    ByteArrayInputStream(bytes).use { bais ->
                        BitmapFactory.decodeStream(bais)
                    }
                }
            }
        } catch (e: Exception) {
            // Network or decode exceptions are logged and converted to null, so callers only ever
            // see a null result and never an exception from this method.
            Unified.w(TAG, e) { "fetchBitmapSync failed for $imageUrl" }
            null
        }
    }

    // SFMCSdkComponent
    /**
     * Returns the name of the component.
     *
     * @return Component name as a string.
     */
    override fun componentName(): String {
        return COMPONENT_NAME
    }

    /**
     * Provides a JSON representation of the component's current state.
     *
     * @return JSONObject containing the component state information.
     */
    override fun componentState(): JSONObject {
        return try {
            JSONObject().apply {
                // Basic component info
                put("componentName", componentName())
                put("cacheDirName", cacheDirName)
                put("defaultCacheHitPolicy", getDefaultCacheHitPolicy().name)
                
                // Memory cache statistics
                val memoryCacheStats = JSONObject().apply {
                    put("maxSize", memoryCache.maxSize())
                    put("currentSize", memoryCache.size())
                    put("hitCount", memoryCache.hitCount())
                    put("missCount", memoryCache.missCount())
                    put("evictionCount", memoryCache.evictionCount())
                    put("putCount", memoryCache.putCount())
                    put("createCount", memoryCache.createCount())
                    // The zero check avoids dividing by zero before any lookup has happened; for
                    // example, 3 hits and 1 miss give 3 / 4 = 0.75.
                    put("hitRate", if (memoryCache.hitCount() + memoryCache.missCount() > 0) {
                        memoryCache.hitCount().toDouble() / (memoryCache.hitCount() + memoryCache.missCount())
                    } else 0.0)
                }
                put("memoryCache", memoryCacheStats)
                
                // Disk cache statistics
                val diskCacheStats = JSONObject().apply {
                    put("diskCacheDir", diskCacheDir.absolutePath)
                    put("diskCacheDirExists", diskCacheDir.exists())
                    put("maxDiskCacheBytes", maxDiskCacheBytes)
                    
                    if (diskCacheDir.exists()) {
                        // Uses the same .tmp exclusion as enforceDiskCacheLimit, so the reported
                        // size is the one the limit is measured against.
                        val files = diskCacheDir.listFiles { file -> 
                            file.isFile && !file.name.endsWith(".tmp") 
                        }
                        val fileCount = files?.size ?: 0
                        val totalSize = files?.sumOf { it.length() } ?: 0L
                        
                        put("fileCount", fileCount)
                        put("currentDiskCacheBytes", totalSize)
                        // Example: 10MB of cached files against the 20MB limit reports 0.5. Values
                        // above 1.0 are possible between a save and its trim.
                        put("diskCacheUtilization", if (maxDiskCacheBytes > 0) {
                            totalSize.toDouble() / maxDiskCacheBytes
                        } else 0.0)
                    } else {
                        put("fileCount", 0)
                        put("currentDiskCacheBytes", 0)
                        put("diskCacheUtilization", 0.0)
                    }
                }
                put("diskCache", diskCacheStats)
                
                // System info
                val systemInfo = JSONObject().apply {
                    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    put("isLowRamDevice", activityManager.isLowRamDevice)
                    put("memoryClass", activityManager.memoryClass)
                    put("largeMemoryClass", activityManager.largeMemoryClass)
                    put("hasLargeHeapFlag", (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0)
                }
                put("systemInfo", systemInfo)
                
                // Thread pool information
                val executorInfo = JSONObject().apply {
                    put("diskIOExecutorShutdown", executors.diskIO.isShutdown)
                    put("diskIOExecutorTerminated", executors.diskIO.isTerminated)
                    put("networkIOExecutorShutdown", executors.networkIO.isShutdown)
                    put("networkIOExecutorTerminated", executors.networkIO.isTerminated)
                }
                put("executorInfo", executorInfo)
                
                // Timestamp
                put("timestamp", System.currentTimeMillis())
            }
        } catch (e: Exception) {
            // The fallback object still carries the component name, the error message and a
            // timestamp, so callers get a JSONObject in every case.
            Unified.e(TAG, e) { "Failed to generate component state" }
            JSONObject().apply {
                put("componentName", componentName())
                put("error", e.message)
                put("timestamp", System.currentTimeMillis())
            }
        }
    }

    /**
     * Ensures the disk cache directory exists.
     */
    override fun init(): ComponentInitStatus {
        // The return inside synchronized exits init itself, because synchronized is inline, and
        // the lock is released on the way out.
        return synchronized(lock) {
            try {
                // The directory may already have been created by resolveDiskCacheDir at
                // construction; init only fails if it is still missing and cannot be made.
                if (!diskCacheDir.exists() && !diskCacheDir.mkdirs()) {
                    Unified.w(TAG) { "Failed to create cache directory during init: ${diskCacheDir.absolutePath}" }
                    return ComponentInitStatus.Failure(componentName(), "Failed to create cache directory")
                }
                Unified.d(TAG) { "CacheManager initialized successfully for '$cacheDirName'" }
                ComponentInitStatus.Success(componentName())
            } catch (e: Exception) {
                Unified.e(TAG, e) { "Failed to initialize CacheManager" }
                ComponentInitStatus.Failure(componentName(), e.message ?: "Unknown initialization error")
            }
        }
    }

    /**
     * Tear down the cache manager by clearing its memory and disk caches.
     */
    override fun tearDown() {
        // Holds the same lock as init, so teardown and initialization cannot overlap, but any work
        // clearCache queues runs later on diskIO outside the lock.
        synchronized(lock) {
            try {
                Unified.d(TAG) { "Tearing down CacheManager for '$cacheDirName'" }
                // Clear both memory and disk caches
                clearCache()
                // Note: the executors are not shut down here
            } catch (e: Exception) {
                Unified.e(TAG, e) { "Error during CacheManager tearDown" }
            }
        }
    }

    // COMPANION
    companion object {
        private const val TAG = "CacheManager"
        // 20MB disk cache limit, enforced in enforceDiskCacheLimit
        private const val DEFAULT_MAX_DISK_CACHE_BYTES: Long = 20L * 1024 * 1024
        private const val DEFAULT_CACHE_DIR = "sfmcsdk_images"
        private const val COMPONENT_NAME = "CacheManager"
        /**
         * Runs while the constructor evaluates its default arguments, so the directory is
         * attempted before init. A failure here is only logged and the File is still returned.
         */
        private fun resolveDiskCacheDir(context: Context, cacheDirName: String): File {
            val dir = File(context.cacheDir, cacheDirName)
            if (!dir.exists() && !dir.mkdirs()) {
                Unified.w(TAG) { "Failed to create cache directory: ${dir.absolutePath}" }
            }
            return dir
        }

        /**
         * Runs the given block on the provided executor, blocking the calling thread until it
         * completes.
         */
        private fun <T> runBlockingOn(executor: ExecutorService, block: () -> T): T {
            // get() blocks until the task completes and rethrows any failure from block wrapped in
            // an ExecutionException.
            return executor.submit(Callable { block() }).get()
        }
    }


}
