/*
 * A service path for the same tap. serviceIntentForOpenNotification builds the clicked intent, and
 * onHandleIntent takes a 30-second partial wake lock. Once the SDK is available, it rebroadcasts
 * the extras as the opened action, restricted to this package.
 */
package com.salesforce.marketingcloud.pushfeature.notifications

import android.annotation.SuppressLint
import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import com.salesforce.marketingcloud.pushfeature.PushFeature
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import java.util.concurrent.TimeUnit

/**
 * IntentService runs each queued intent on one worker thread, one after another, and stops itself
 * when the queue empties.
 */
class NotificationOpenedService : IntentService(TAG) {

    @SuppressLint("WakelockTimeout")
    @Deprecated("Deprecated in Java")
    override fun onHandleIntent(intent: Intent?) {
        // Null intents and intents without an action are dropped before any wake lock is taken.
        intent?.takeIf { null != it.action }?.apply {
            var wakeLock: PowerManager.WakeLock? = null
            try {
                wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    "PushFeatureModule:$TAG"
                )
                // Not reference-counted, so the single release in finally fully frees it.
                wakeLock.setReferenceCounted(false)
                wakeLock.acquire(TimeUnit.SECONDS.toMillis(30))
                PushFeature.requestSdk {
                    if ("com.salesforce.pushfeature.NOTIFICATION_CLICKED" == intent.action) {
                        // The intent must carry extras here; the !! throws when it has none.
                        handleNotificationClicked(applicationContext, intent.extras!!)
                    }
                }
            } catch (e: Exception) {
                SdkLogger.Push.e(TAG, e) { "Encountered exception while handling action: ${intent.action}" }
            } finally {
                try {
                    // Releases only if still held, since the lock may already have lapsed after
                    // its 30000 ms timeout.
                    wakeLock?.takeIf { it.isHeld }?.release()
                } catch (e: Exception) {
                    // Being safe
                }
            }
        }
    }

    companion object {
        private const val TAG = "NotificationOpenedService"

        fun serviceIntentForOpenNotification(
            context: Context,
            payload: Bundle
        ): Intent {
            // An explicit component plus the clicked action, so onHandleIntent's action check
            // passes; no flags are set.
            return Intent(context, NotificationOpenedService::class.java)
                .setAction("com.salesforce.pushfeature.NOTIFICATION_CLICKED")
                .putExtras(payload)
        }

        /**
         * Same broadcast the activity sends, scoped with setPackage to this app's receivers.
         */
        private fun handleNotificationClicked(context: Context, extras: Bundle) {
            context.sendBroadcast(
                Intent("com.salesforce.pushfeaturemodule.notifications.OPENED")
                    .putExtras(extras)
                    .setPackage(context.packageName)
            )
        }
    }
}
