package net.quamera.customer.payments.logic.utils

import android.content.Context
import android.os.Process
import android.view.MotionEvent
import com.sytalor.library.Listener
import com.sytalor.library.Profiler
import com.sytalor.library.ProfilerOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags

object NethoneUtils {
    /**
     * Upper bound for stopProfiling's wait on a listener callback; once it passes,
     * withTimeoutOrNull cancels the wait and returns null.
     */
    private const val PROFILING_TIMEOUT_MS = 3000L
    private const val NETHONE_ACCOUNT_TEST_ID = 58113
    /**
     * init picks this account id when the selected server is not dev, and the test id when it is.
     */
    private const val NETHONE_ACCOUNT_PROD_ID = 353137
    private const val DISABLED_LOG_LEVEL = 0
    private const val DEBUG_LOG_LEVEL = 5

    /**
     * Stored before the guard runs, so it is kept even when initialization is skipped; while it
     * stays null, every guarded call runs only its fallback.
     */
    private var externalToolsResolver: BasicExternalToolsAppResolver? = null
    /**
     * Becomes true only after the whole init block succeeds; guarded calls other than init require
     * it to be true.
     */
    private var initialized: Boolean = false
    /**
     * The single pending stopProfiling waiter, shared with NethoneListener; it is cleared when
     * invoked, on cancellation and on failure, so a late callback finds nothing to resume.
     */
    private var profilingCallback: ((String?) -> Unit)? = null

    @JvmStatic
    fun init(
        appContext: Context,
        cacheResolver: BasicCacheResolver,
        externalToolsResolver: BasicExternalToolsAppResolver,
    ) {
        NethoneUtils.externalToolsResolver = externalToolsResolver

        // shouldBeInitialized = false makes a repeated init call do nothing once initialized is
        // true.
        runCatchingIfInitialized(shouldBeInitialized = false, block = {
            Profiler.initialize(
                if (cacheResolver.selectedServer.isDev) {
                    NETHONE_ACCOUNT_TEST_ID
                } else {
                    NETHONE_ACCOUNT_PROD_ID
                },
                appContext
            )
            Profiler.setLogLevel(DISABLED_LOG_LEVEL)
            Profiler.setListener(NethoneListener())
            initialized = true
        })
    }

    fun startProfiling() {
        runCatchingIfInitialized(block = {
            Profiler.begin(ProfilerOptions())
        })
    }

    suspend fun stopProfiling(): String? {
        return withTimeoutOrNull(PROFILING_TIMEOUT_MS) {
            // The continuation is resumed by the listener callback, by the fallback or by the
            // failure branch, whichever comes first.
            suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation {
                    profilingCallback = null
                }

                // If the guard fails, for example because the flag is off, the caller gets null at
                // once instead of waiting out the timeout.
                val result = runCatchingIfInitialized(notEnabledBlock = {
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }, block = {
                    profilingCallback = {
                        profilingCallback = null

                        if (continuation.isActive) {
                            // The isActive check stops a second resume if a timeout or another
                            // branch already finished the coroutine.
                            continuation.resume(it)
                        }
                    }

                    Profiler.finish()
                })

                // A failure result from the wrapper means the callback may never fire, so the
                // waiter is dropped and null is returned right away.
                if (result.isFailure) {
                    profilingCallback = null

                    if (continuation.isActive) {
                        continuation.resume(null) // Resume with no result on failure
                    }
                }
            }
        }
    }

    fun cancelProfiling() {
        runCatchingIfInitialized(block = {
            Profiler.cancel()
        })
    }

    fun dispatchTouchEvent(event: MotionEvent) {
        runCatchingIfInitialized(block = {
            Profiler.dispatchTouchEvent(event)
        })
    }

    @JvmStatic
    fun isIsolatedNethoneProcess(): Boolean {
        // A thrown exception is treated as not isolated.
        return runCatching { Process.isIsolated() }.getOrDefault(false)
    }

    /**
     * Runs block only when the resolver is set, initialized equals shouldBeInitialized and the
     * feature flag is enabled, otherwise notEnabledBlock. For example, with the flag off,
     * startProfiling does nothing.
     */
    private fun runCatchingIfInitialized(
        shouldBeInitialized: Boolean = true,
        notEnabledBlock: () -> Unit = {},
        block: () -> Unit
    ) = ExceptionUtils.runCatchingThrowableWithCrashRecording {
        // If this doesn't match what was initialized- notEnabledBlock() is invoked
        externalToolsResolver?.takeIf {
            initialized == shouldBeInitialized && it.isEnabled(CustomerFeatureFlags.NethoneEnabled)
        }?.let {
            block()
        } ?: notEnabledBlock()
    }

    private class NethoneListener : Listener {
        override fun onBegin(data: String?) {}

        override fun onSuccess(result: String?) {
            // The callback already clears itself; clearing here as well covers a callback that
            // never ran.
            profilingCallback?.invoke(result)

            profilingCallback = null
        }

        override fun onCancel() {
            // Cancelled profiling resolves a waiting stopProfiling to null.
            profilingCallback?.invoke(null)

            profilingCallback = null
        }

        override fun onError(code: String?, message: String?) {
            profilingCallback?.invoke(null)

            profilingCallback = null

            // Record non-empty error messages
            message?.let { errorMessage ->
                StringUtils.letNotEmpty(errorMessage) {
                    // Only the message is recorded; the error code is not included.
                    FirebaseCrashlytics.getInstance().recordException(Throwable(it))
                }
            }
        }
    }
}
