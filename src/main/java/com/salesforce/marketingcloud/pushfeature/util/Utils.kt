package com.salesforce.marketingcloud.pushfeature.util

import android.app.PendingIntent
import android.os.Build
import android.text.TextUtils
import com.salesforce.marketingcloud.pushfeature.PushFeature
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import java.util.Locale
import kotlin.math.min

class Utils {

    companion object {
        @JvmStatic
        fun checkNotEmpty(value: String?, lazyMessage: () -> Any): String {
            // A null, empty or whitespace-only value such as "  " throws; lazyMessage is only
            // evaluated when the check fails.
            if (value == null || TextUtils.getTrimmedLength(value) == 0) {
                throw IllegalStateException(lazyMessage().toString())
            }
            return value
        }

        fun isAtLeastO(): Boolean = true

        // Returns true if the PushFeature is already ready to use or if it plans to try and initialize
        private fun canWaitForPushFeature(): Boolean {
            // The PushFeature is either already initialized or it's starting to initialize
            return PushFeature.isReady() || PushFeature.isInitializing()
        }

        fun appendImmutableFlagIfApplicable(flags: Int): Int {
            // FLAG_IMMUTABLE is only appended from Android API 31
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) flags or PendingIntent.FLAG_IMMUTABLE else flags
        }

        /**
         * Given the amount of time to wait and the polling interval, waits for PushFeature to either finish initializing or start
         * initializing. There are safeguards built into this method to enforce that the wait time is only ever at most the
         * [timeToWait] parameter. This should only be called on a background thread.
         *
         * @param timeToWait the amount of time to wait for PushFeature to either be ready or to start initializing
         * @param checkInterval how often to poll to see if PushFeature is ready or if it has started initializing
         * @return whether the PushFeature is already ready to use or if it plans to try and initialize
         */
        fun waitForReadyOrInit(timeToWait: Long, checkInterval: Long): Boolean {
            if (timeToWait <= 0) return canWaitForPushFeature() // if invalid time to wait, only do one check

            // The poll step never exceeds the total wait; with checkInterval 500 and timeToWait
            // 200, each sleep is 200.
            val sleepDuration = min(checkInterval, timeToWait)
            val startingMoment = System.currentTimeMillis()
            val endingMoment = startingMoment + timeToWait
            var currentMoment = startingMoment
            var encounteredException = false // flag so that if exception is thrown waiting for condition that we break
            // The loop ends when the deadline passes, when sleeping throws, or through the break
            // once PushFeature is ready or initializing.
            while (endingMoment > currentMoment && !encounteredException) {
                val canWaitForPushFeature = canWaitForPushFeature()

                if (!canWaitForPushFeature) {
                    try {
                        // With timeToWait 1000 and checkInterval 300, the sleeps are 300, 300,
                        // 300, then 100 to land on the deadline.
                        val timeUntilEndingMoment = (endingMoment - currentMoment)
                        // We need to make sure that we only sleep at most until the endingMoment
                        val timeToSleep = if (currentMoment + sleepDuration > endingMoment) {
                            timeUntilEndingMoment
                        } else {
                            sleepDuration
                        }

                        SdkLogger.Push.d(TAG) { "PushFeature is not yet ready or initializing. Trying again in ${timeToSleep}ms. Elapsed: ${currentMoment - startingMoment}ms" }
                        Thread.sleep(timeToSleep) // Sleep for specified wait time

                        // Update the current moment
                        currentMoment = System.currentTimeMillis()
                    } catch (e: Exception) {
                        // An interrupt while sleeping lands here and ends the wait early; the
                        // result still comes from the final check below.
                        SdkLogger.Push.e(TAG, e) { "Encountered exception while waiting for PushFeature initialization to be triggered by the application." }
                        // If there was an exception trying to wait break out of the loop
                        encounteredException = true
                    }
                } else {
                    break
                }
            }

            // The state is checked again after the loop so the result is current whether the
            // deadline passed, an exception occurred, or the loop broke early.
            return canWaitForPushFeature()
        }

        private const val TAG = "PushFeatureUtils"

        val MT_DEFAULT_LOCALE: Locale = Locale.US
    }
}
