/*
 * Keeps one access token in an in-memory cache backed by a local data source, filling the cache on
 * the first read and migrating a token from a legacy source when the local one is empty. Reads
 * block on the IO dispatcher until warm-up has run once. Suspend writes persist first, then update
 * the cache under the same mutex as warm-up, then read the stored value back. The deprecated
 * non-suspend writes update the cache at once and queue the persistence, undoing the cache change
 * if the queued write fails. Any disagreement between sources is reported to the exception logger
 * and never thrown.
 */
package net.quamera.customer.session.impl.data

import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.quamera.customer.session.api.domain.SessionRepository
import net.quamera.customer.session.api.model.AccessToken
import net.quamera.shared.coroutines.write.AsyncWriteQueue
import net.quamera.shared.exceptions.api.ExceptionLogger

@Singleton
internal class RealSessionRepository @Inject constructor(
    private val localDataSource: SessionLocalDataSource,
    private val legacyDataSource: LegacySessionDataSource,
    private val ioDispatcher: CoroutineDispatcher,
    private val asyncWriteQueue: AsyncWriteQueue,
    private val exceptionLogger: ExceptionLogger,
) : SessionRepository {

    /**
     * Volatile, so get() can skip the mutex once another thread has finished warm-up. It stays
     * false after a failed warm-up, so the next get() retries.
     */
    @Volatile
    private var warmed = false
    private val cache = AtomicReference<AccessToken?>(null)
    private val warmUpMutex = Mutex()

    override fun get(): AccessToken? {
        // This blocks the calling thread until warm-up finishes. If warm-up hits an IOException,
        // the cache stays null and get() returns null.
        if (!warmed) runBlocking(ioDispatcher) { warmUp() }
        return cache.get()
    }

    override suspend fun set(token: AccessToken) {
        localDataSource.set(token)
        // Setting warmed here stops a later warm-up from overwriting the new token with an older
        // stored one.
        warmUpMutex.withLock { cache.set(token); warmed = true }
        verifyUpdated(token)
    }

    override suspend fun clear() {
        localDataSource.clear()
        warmUpMutex.withLock { cache.set(null); warmed = true }
        verifyUpdated(null)
    }

    @Deprecated(
        "Migration bridge for legacy non-suspend call sites. Prefer suspend set() in new code; " +
            "will be removed once all callers have migrated.",
    )
    override fun setAsync(token: AccessToken) {
        // get() loads the stored value first, so a later warm-up cannot replace the new token.
        val previous = get()
        cache.set(token)
        asyncWriteQueue.enqueue(
            onError = { rollback(from = token, to = previous) },
            write = { set(token) },
        )
    }

    @Deprecated(
        "Migration bridge for legacy non-suspend call sites. Prefer suspend clear() in new code; " +
            "will be removed once all callers have migrated.",
    )
    override fun clearAsync() {
        // get() loads the stored value first, so a later warm-up cannot bring back the cleared token.
        val previous = get()
        cache.set(null)
        asyncWriteQueue.enqueue(
            onError = { rollback(from = null, to = previous) },
            write = { clear() },
        )
    }

    // Restores the previous value only if the cache still holds the value set by the failed write.
    private fun rollback(from: AccessToken?, to: AccessToken?) {
        // Example: setAsync(B) replaced A, and its write fails. If the cache still holds B, it
        // goes back to A. If a later setAsync(C) already ran, C is kept.
        cache.getAndUpdate { current -> if (current == from) to else current }
    }

    private suspend fun warmUp() {
        warmUpMutex.withLock {
            // This is checked again inside the lock because several callers can pass the unlocked
            // check in get() at once.
            if (warmed) return
            try {
                val fromDataStore = localDataSource.get()
                val fromLegacy = legacyDataSource.get()

                // Falls back to the legacy token and migrates it into the DataStore.
                val effective = if (fromDataStore != null) {
                    fromDataStore
                } else if (fromLegacy != null) {
                    // The cache takes whatever setIfAbsent returns as the effective token.
                    localDataSource.setIfAbsent(fromLegacy)
                } else {
                    null
                }

                cache.set(effective)
                warmed = true

                // The check is given the effective token, not the raw DataStore value.
                verifyWarmUp(effective, fromLegacy)
            } catch (e: IOException) {
                exceptionLogger.reportException(e)
            }
        }
    }

    private fun verifyWarmUp(fromDataStore: AccessToken?, fromLegacy: AccessToken?) {
        val consistent = when {
            // Both sides being null, or both being equal, counts as consistent. Example: an empty
            // DataStore with legacy token L that migrates to L passes.
            fromDataStore == null -> fromLegacy == null
            else -> fromLegacy != null && fromDataStore == fromLegacy
        }
        if (consistent) return
        exceptionLogger.reportException(
            SessionTokenMismatchException(
                "DataStore/legacy disagree at warm-up: local=${fromDataStore.presence()} " +
                    "legacy=${fromLegacy.presence()}",
            ),
        )
    }

    private suspend fun verifyUpdated(expected: AccessToken?) {
        // This reads the value back from storage after each suspend write to confirm it was
        // persisted.
        val actual = localDataSource.get()
        val consistent = when {
            actual == null -> expected == null
            else -> expected != null && actual == expected
        }
        if (consistent) return
        exceptionLogger.reportException(
            SessionTokenMismatchException(
                "Write-readback divergence: expected=${expected.presence()} " +
                    "actual=${actual.presence()}",
            ),
        )
    }

    /**
     * Reports only whether a token exists, so messages never contain token contents.
     */
    private fun AccessToken?.presence(): String = if (this != null) "present" else "absent"
}
