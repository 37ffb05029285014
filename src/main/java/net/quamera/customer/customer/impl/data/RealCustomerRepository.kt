/*
 * Serves the current customer from a local store, falling back to a legacy store and copying the
 * record into the local store on first read. After initialize(), an in-memory cache mirrors the
 * retried local flow, so the deprecated snapshot(), setAsync() and clearAsync() can answer without
 * suspending. set() and clear() read the local store back and report any divergence. Startup
 * compares both stores, using PARITY_FIELDS to name the differing fields. snapshot() returns null
 * and reports an exception until initialize() has completed warm-up.
 */
package net.quamera.customer.customer.impl.data

import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.quamera.customer.customer.api.domain.CustomerRepository
import net.quamera.customer.customer.api.model.Customer
import net.quamera.shared.coroutines.write.AsyncWriteQueue
import net.quamera.shared.exceptions.api.ExceptionLogger

@Singleton
class RealCustomerRepository @Inject internal constructor(
    private val localDataSource: CustomerLocalDataSource,
    private val legacyDataSource: LegacyCustomerDataSource,
    private val externalScope: CoroutineScope,
    private val asyncWriteQueue: AsyncWriteQueue,
    private val exceptionLogger: ExceptionLogger,
) : CustomerRepository {

    /**
     * Last known customer. initialize, the flow collector and the async methods write it; snapshot
     * reads it.
     */
    private val cache = MutableStateFlow<Customer?>(null)
    /**
     * Completed once by initialize after the cache is seeded and collection has started; snapshot
     * treats it as the readiness flag.
     */
    private val warmed = CompletableDeferred<Unit>()
    /**
     * Serializes concurrent initialize calls so the flow collector is launched at most once.
     */
    private val warmUpMutex = Mutex()

    /**
     * Backing flow with transient-failure retry. A thrown `IOException` in the upstream is retried
     * with linear backoff: up to [MAX_IO_RETRIES] retries, with the n-th retry sleeping
     * `n * IO_RETRY_BASE_DELAY`.
     *
     * Retries are scoped strictly to [IOException]: any other thrown cause stops retrying
     * (`retryWhen` → false). Once retrying stops, the `catch` operator reports the failure,
     * emits `null`, and the flow completes.
     */
    override val flow: Flow<Customer?> = localDataSource.flow
        .retryWhen { cause, attempt ->
            if (cause is IOException && attempt < MAX_IO_RETRIES) {
                // attempt starts at zero, so retries sleep 100ms, 200ms and 300ms; a fourth
                // IOException (attempt 3) fails the check and reaches catch.
                delay(IO_RETRY_BASE_DELAY * (attempt.toInt() + 1))
                true
            } else {
                false
            }
        }
        .catch { e ->
            exceptionLogger.reportException(e)
            // Collectors, including the cache mirror, see null instead of keeping the last value
            // once the flow fails.
            emit(null)
        }

    companion object {
        /** Maximum number of retry attempts for a transient [IOException] before giving up. */
        private const val MAX_IO_RETRIES: Long = 3

        /** Base backoff delay; the n-th retry waits `n * IO_RETRY_BASE_DELAY` (100ms, 200ms, 300ms). */
        private val IO_RETRY_BASE_DELAY = 100.milliseconds

        /**
         * Getters compared by diffFields; a difference in a field not listed here never shows up
         * in a mismatch message.
         */
        internal val PARITY_FIELDS: List<Pair<String, (Customer) -> Any?>> = listOf(
            "id" to Customer::id,
            "email" to Customer::email,
            "name" to Customer::name,
            "firstName" to Customer::firstName,
            "lastName" to Customer::lastName,
            "gender" to Customer::gender,
            "birthday" to Customer::birthday,
            "facebookId" to Customer::facebookId,
            "googleId" to Customer::googleId,
            "cellPhone" to Customer::cellPhone,
            "addressLine1" to Customer::addressLine1,
            "city" to Customer::city,
            "zipCode" to Customer::zipCode,
            "apartmentNumber" to Customer::apartmentNumber,
            "latitude" to Customer::latitude,
            "longitude" to Customer::longitude,
            "language" to Customer::language,
            "photo" to Customer::photo,
            "isGdprFirstRun" to Customer::isGdprFirstRun,
            "isPrivateEmail" to Customer::isPrivateEmail,
        )
    }

    /**
     * Returns null only when both stores are empty; on migration the caller gets whatever
     * setIfAbsent returns, not the legacy object directly.
     */
    override suspend fun get(): Customer? {
        // Fast path: return the user from the new data source if found.
        localDataSource.get()?.let { return it }

        // Slow path: fall back to the legacy data source, migrate the user
        // into the new data source, and return it.
        return legacyDataSource.get()?.let { localDataSource.setIfAbsent(it) }
    }

    override suspend fun set(customer: Customer) {
        localDataSource.set(customer)
        // The read-back only reports a mismatch; set neither throws nor retries when the stored
        // value differs.
        verifyUpdated(customer)
    }

    override suspend fun clear() {
        localDataSource.clear()
        verifyUpdated(null)
    }

    override suspend fun initialize() {
        warmUpMutex.withLock {
            // Later calls do nothing after a successful warm-up; if get() throws, warmed stays
            // incomplete and a later call tries again.
            if (warmed.isCompleted) return@withLock
            // Seeding from get() rather than the flow migrates a legacy-only customer and makes it
            // visible before the collector's first emission.
            cache.value = get()
            // The collector runs in externalScope, outliving the caller, and overwrites the cache
            // on every emission.
            flow.onEach { cache.value = it }.launchIn(externalScope)
            warmed.complete(Unit)
            // Runs after warmed is completed, so snapshot can already serve while this check runs.
            verifyDataSourcesAgree()
        }
    }

    @Deprecated(
        message = "Migration bridge for legacy sync call sites. Prefer suspend get() or the flow in new code; this method will be removed once all callers have been migrated."
    )
    override fun snapshot(): Customer? {
        if (!warmed.isCompleted) {
            exceptionLogger.reportException(CustomerSnapshotBeforeInitException())
            return null
        }
        return cache.value
    }

    @Deprecated(
        message = "Migration bridge for legacy non-suspend call sites. Prefer suspend set() in new code; will be removed once all callers have migrated."
    )
    override fun setAsync(customer: Customer) {
        val previous = cache.value
        // The optimistic value is visible at once. Rollback uses compareAndSet, so it restores
        // previous only if the cache still holds this customer: after setAsync(A) then
        // setAsync(B), a failed write of A leaves B in place.
        cache.value = customer
        asyncWriteQueue.enqueue(
            onError = { cache.compareAndSet(customer, previous) },
            write = { set(customer) },
        )
    }

    @Deprecated(
        message = "Migration bridge for legacy non-suspend call sites. Prefer suspend clear() in new code; will be removed once all callers have migrated."
    )
    override fun clearAsync() {
        val previous = cache.value
        // Rollback applies only while the cache is still null, so a later write is not undone.
        cache.value = null
        asyncWriteQueue.enqueue(
            onError = { cache.compareAndSet(null, previous) },
            write = { clear() },
        )
    }

    private suspend fun verifyDataSourcesAgree() {
        val ds = localDataSource.get()
        val legacy = legacyDataSource.get()
        // Compares whole Customer objects, while the diff checks only PARITY_FIELDS, so the
        // message can read "equal" when an unlisted field differs.
        if (ds == legacy) return
        val message = "DataStore/legacy disagree at startup: " +
            "dataStoreId=${ds?.id} legacyId=${legacy?.id} " +
            "diff=${diffFields(ds, legacy)}"
        exceptionLogger.reportException(CustomerModelMismatchException(message))
    }

    private suspend fun verifyUpdated(expected: Customer?) {
        val actual = localDataSource.get()
        if (actual == expected) return
        val message = "Write-readback divergence: " +
            "expectedId=${expected?.id} actualId=${actual?.id} " +
            "diff=${diffFields(actual, expected)}"
        exceptionLogger.reportException(CustomerModelMismatchException(message))
    }

    private fun diffFields(a: Customer?, b: Customer?): String {
        // When either side is missing, only presence is reported, e.g. presence(a=true,b=false).
        if (a == null || b == null) return "presence(a=${a != null},b=${b != null})"
        val diffs = PARITY_FIELDS
            .filter { it.second(a) != it.second(b) }
            .map { it.first }
            .joinToString(",")
        return diffs.ifEmpty { "equal" }
    }
}
