/*
 * Shows a maintenance screen over whichever activity is in the foreground when a remote feature
 * flag reports a scheduled or incident mode. Two activity lifecycle callbacks, registered once by
 * initialize, share the mutable state of this object: a resume starts a 30-second polling loop if
 * none runs and cancels any pending stop, and a pause schedules that loop to stop after one
 * interval. Once the screen has been shown, isShowing stops further checks until setNotShowing is
 * called.
 */
package net.quamera.customer.utils

import android.app.Activity
import java.lang.ref.WeakReference
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.quamera.common.base.utils.ActivityTracker
import net.quamera.customer.QuameraApplication
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.mvvm.MaintenanceModeViewModel
import net.quamera.customer.utils.featuremanagement.FeatureFlags

object MaintenanceModeUtils {

    const val MODE_DISABLED = "disabled"
    const val MODE_SCHEDULED = "scheduled"
    const val MODE_INCIDENT = "incident"

    val MAINTENANCE_CHECK_INTERVAL = 30.seconds

    private var refreshJob: Job? = null
    private var pauseJob: Job? = null
    private var activityOnForeground: WeakReference<Activity>? = null
    /**
     * Stays true after the screen opens, so later polls neither reopen it nor cancel requests
     * again.
     */
    var isShowing = false
        private set
    private var pollingPaused = true

    @JvmStatic
    fun initialize(coroutineScope: CoroutineScope, externalToolsResolver: BasicExternalToolsAppResolver) {
        ActivityTracker.addOnActivityResumedCallback { activity ->
            activityOnForeground = WeakReference(activity)

            // Cancels a stop scheduled by the previous pause, so moving between activities keeps
            // the same loop running.
            pauseJob?.cancel()
            pauseJob = null

            // Starts as true, so the first resume launches the loop; setting it to false
            // afterwards keeps later resumes from starting a second loop.
            if (pollingPaused) {
                refreshJob = coroutineScope.launch {
                    while (true) {
                        // If the activity has been garbage collected, this tick skips the check
                        // but the loop keeps waiting for the next one.
                        activityOnForeground?.get()?.let { resumedActivity ->
                            if (!isShowing) {
                                // Falls back to MODE_DISABLED when the flag has no value, so no
                                // screen is shown.
                                val mode = externalToolsResolver.featureFlagsGetString(
                                    FeatureFlags.MAINTENANCE_MODE,
                                    MODE_DISABLED
                                )

                                if (shouldBeEnabled(mode)) {
                                    NavigationUtils.start(resumedActivity, MaintenanceModeViewModel.EntryDataObject())

                                    isShowing = true

                                    QuameraApplication.getConnectionHandlerAsync().cancelAllRequests()
                                }
                            }
                        }

                        delay(MAINTENANCE_CHECK_INTERVAL)
                    }
                }

                pollingPaused = false
            }
        }

        // Polling stops only if no activity is resumed again within the check interval
        ActivityTracker.addOnActivityPausedCallback {
            pauseJob = coroutineScope.launch {
                delay(MAINTENANCE_CHECK_INTERVAL)

                refreshJob?.cancel()
                refreshJob = null

                pollingPaused = true
            }
        }
    }

    /**
     * The match is exact: "incident" gives true, while "disabled" or "Incident" gives false.
     */
    fun shouldBeEnabled(mode: String) = mode in listOf(MODE_INCIDENT, MODE_SCHEDULED)

    fun setNotShowing() {
        isShowing = false
    }
}
