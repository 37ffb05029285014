/*
 * Forwards exceptions and custom keys to Firebase Crashlytics; each report is first printed to
 * standard error as well, so it also shows in local output.
 */
package net.quamera.shared.exceptions.impl

import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import net.quamera.shared.exceptions.api.ExceptionLogger

class RealExceptionLogger @Inject constructor(
    private val crashlytics: FirebaseCrashlytics,
) : ExceptionLogger {
    override fun reportException(throwable: Throwable) {
        throwable.printStackTrace()
        crashlytics.recordException(throwable)
    }

    override fun setCustomKey(key: String, value: String) {
        crashlytics.setCustomKey(key, value)
    }
}
