/*
 * Turns a tap on a push notification into an in-app broadcast from a short-lived activity that
 * stays out of the recents list. onCreate registers a private receiver for the open-received
 * action and holds a partial wake lock. Once the SDK is available, it rebroadcasts the tapped
 * payload's extras as the opened action, limited to this package. The activity closes only through
 * finishView. That runs when the intent or its extras are missing, or when the receiver hears the
 * open-received broadcast. finishView also unregisters that receiver.
 */
package com.salesforce.marketingcloud.pushfeature.notifications

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.PowerManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.salesforce.marketingcloud.internal.util.IntentLog
import com.salesforce.marketingcloud.internal.util.IntentUtils
import com.salesforce.marketingcloud.pushfeature.PushFeature
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import java.util.concurrent.TimeUnit

class NotificationOpenActivity : FragmentActivity() {
    /**
     * Kept so finishView can unregister the receiver created in onCreate; it stays null when
     * onCreate exits before registering.
     */
    private var internalReceiver: BroadcastReceiver? = null

    @SuppressLint("WakelockTimeout")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null intent leaves nothing to forward, so the activity closes at once with no receiver
        // registered.
        if (intent == null) {
            finishView()
            return
        }
        val intentLog = IntentLog { outputMessage -> SdkLogger.Push.w(TAG) { outputMessage } }
        IntentUtils.getExtrasOrEmpty(intent, intentLog)?.run {

            val filter = IntentFilter().apply {
                addAction("com.salesforce.pushfeaturemodule.notifications.open.RECEIVED")
                // SYSTEM_HIGH_PRIORITY is 1000, so this receiver gets priority 999 and runs ahead
                // of ordinary-priority receivers when the action is sent as an ordered broadcast.
                priority = IntentFilter.SYSTEM_HIGH_PRIORITY - 1
            }

            val internalReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    finishView()
                }
            }

            this@NotificationOpenActivity.internalReceiver = internalReceiver

            // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
            ContextCompat.registerReceiver(this@NotificationOpenActivity, internalReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            var wakeLock: PowerManager.WakeLock? = null

            try {
                wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    "PushFeatureModule:$TAG"
                )
                // Without reference counting, one release drops the lock however many times it was
                // acquired.
                wakeLock!!.setReferenceCounted(false)
                // 30 seconds becomes 30000 ms, after which the system releases the lock even if
                // nothing else does.
                wakeLock.acquire(TimeUnit.SECONDS.toMillis(30))

                // Only intents carrying the notification-clicked action are forwarded.
                PushFeature.requestSdk {
                    if ("com.salesforce.pushfeature.NOTIFICATION_CLICKED" == intent.action) {
                        handleNotificationClicked(applicationContext, IntentUtils.getExtrasOrNull(intent, intentLog))
                    }
                }
            } catch (e: Exception) {
                SdkLogger.Push.e(TAG, e) { "Encountered exception while handling action: ${intent.action}" }
            } finally {
                try {
                    // Released only while still held, for example not after the 30000 ms timeout
                    // has lapsed.
                    wakeLock?.takeIf { it.isHeld }?.release()
                } catch (e: Exception) {
                    // Being safe
                }
            }
        } ?: finishView()
    }

    private fun handleNotificationClicked(context: Context, extras: Bundle?) {
        // Null extras send no broadcast.
        extras?.let {
            context.sendBroadcast(
                Intent("com.salesforce.pushfeaturemodule.notifications.OPENED")
                    .putExtras(it)
                    .setPackage(context.packageName)
            )
        }
    }

    private fun finishView() {
        internalReceiver?.run {
            try {
                // Throws IllegalArgumentException when the receiver is not registered, such as on
                // a second call, because the field is never cleared; that case is only logged.
                unregisterReceiver(this)
            } catch (ex: IllegalArgumentException) {
                SdkLogger.Push.w(TAG, ex) { "com.salesforce.pushfeaturemodule.notifications.open.RECEIVED Receiver is not registered." }
            }
        }
        // Avoids calling finish again while the activity is already closing.
        if (!isFinishing) {
            finish()
        }
    }

    companion object {
        private const val TAG = "NotificationOpenActivity"

        fun activityIntentForNotification(
            context: Context,
            payload: Bundle
        ): Intent {
            // The action set here is the one onCreate checks before forwarding. setFlags replaces
            // any prior flags, leaving only exclude-from-recents.
            return Intent(context, NotificationOpenActivity::class.java)
                .setAction("com.salesforce.pushfeature.NOTIFICATION_CLICKED")
                .putExtras(payload)
                .setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
    }
}
