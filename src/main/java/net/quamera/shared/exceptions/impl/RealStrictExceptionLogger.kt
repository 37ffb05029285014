package net.quamera.shared.exceptions.impl

import android.util.Log
import javax.inject.Inject
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.exceptions.api.StrictExceptionLogger
import net.quamera.shared.resources.config.SharedBuildConfig

class RealStrictExceptionLogger @Inject constructor(
    private val sharedBuildConfig: SharedBuildConfig,
    private val exceptionLogger: ExceptionLogger,
) : StrictExceptionLogger {

    /**
     * In DEBUG: throws [throwable] at the caller.
     * In other build types: logs at error level via [tag] and forwards to [ExceptionLogger] — no throw.
     */
    override fun reportOrThrow(tag: String, throwable: Throwable) {
        // Debug builds fail fast so misuse surfaces during development, while other builds keep
        // running and report instead.
        if (sharedBuildConfig.isDebug) {
            // Rethrows the same instance, which keeps its original stack trace.
            throw throwable
        } else {
            Log.e(tag, throwable.message, throwable)
            exceptionLogger.reportException(throwable)
        }
    }
}
