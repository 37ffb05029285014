package net.quamera.common.base.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CancellationException

object ExceptionUtils {

    /**
     * Runs [block] catching any [Exception] and recording it to Firebase Crashlytics.
     *
     * @return result of [block] or null if an exception was thrown.
     */
    @JvmStatic
    fun <T> runSafeWithCrashRecording(block: () -> T): T? {
        // A null result can't tell a thrown exception from a block that returned null; use the
        // Result variants when that difference matters.
        return try {
            block()
        } catch (e: Exception) {
            recordException(e)
            null
        }
    }

    /**
     * Runs [block] catching any [Exception] and recording it to Firebase Crashlytics.
     *
     * @return result of [block] wrapped in Result or Result.failure() if an exception was thrown.
     */
    @JvmStatic
    fun <T> runCatchingWithCrashRecording(block: () -> T): Result<T> {
        return try {
            Result.success(block())
        } catch (e: Exception) {
            recordException(e)
            Result.failure(e)
        }
    }

    /**
     * Runs [block] catching any [Throwable] and recording it to Firebase Crashlytics.
     *
     * @return result of [block] wrapped in Result or Result.failure() if an exception was thrown.
     */
    @JvmStatic
    fun <T> runCatchingThrowableWithCrashRecording(block: () -> T): Result<T> {
        return try {
            Result.success(block())
        } catch (e: Throwable) {
            recordException(e)
            Result.failure(e)
        }
    }

    /**
     * Runs [block] (suspendable lambda) catching any [Exception] and recording it to
     * Firebase Crashlytics. If thrown exception is a [CancellationException], it's rethrown.
     *
     * @return result of [block] or null if an exception was thrown.
     */
    @JvmStatic
    suspend fun <T> runSuspendSafeWithCrashRecording(block: suspend () -> T): T? {
        return try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            recordException(e)
            null
        }
    }

    /**
     * Runs [block] (suspendable lambda) catching any [Exception] and recording it to
     * Firebase Crashlytics. If thrown exception is a [CancellationException], it's rethrown.
     *
     * @return result of [block] wrapped in Result or Result.failure() if an exception was thrown.
     */
    @JvmStatic
    suspend fun <T> runSuspendCatchingWithCrashRecording(block: suspend () -> T): Result<T> {
        return try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            recordException(e)
            Result.failure(e)
        }
    }

    private fun recordException(throwable: Throwable) {
        // A failure while reporting is swallowed so that the wrappers never throw because of
        // Crashlytics itself.
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        } catch (_: Throwable) {
            // errors from Firebase itself are ignored
        }

    }
}
