/*
 * Holds back a splash callback until the online feature-flag config reports loaded, polling every
 * 100 ms for up to 5 seconds in the activity's lifecycle scope. If that scope is cancelled, the
 * wait stops and the callback never runs; after a timeout or any other failure, the error goes to
 * Crashlytics and the callback still runs.
 */
package net.quamera.customer.utils

import androidx.lifecycle.lifecycleScope

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.utils.featuremanagement.EppoUtils

object SplashUtils {
    private val EPPO_INIT_TIMEOUT = 5.seconds
    internal val EPPO_INIT_CHECK_INTERVAL = 100.milliseconds

    // Polls until the online config is loaded, giving up after the timeout; the callback runs either way
    @JvmStatic
    fun onEppoReady(activity: BaseActivity, callback: () -> Unit) {
        activity.lifecycleScope.launch {
            try {
                withTimeout(EPPO_INIT_TIMEOUT) {
                    while (!EppoUtils.isOnlineConfigLoaded()) {
                        delay(EPPO_INIT_CHECK_INTERVAL)
                    }
                }
            } catch (e: Throwable) {
                // A timeout is itself a CancellationException, so it is singled out and treated as
                // a failure instead of being rethrown.
                if (e is CancellationException && e !is TimeoutCancellationException) throw e
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            callback()
        }
    }
}
