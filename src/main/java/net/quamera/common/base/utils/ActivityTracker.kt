/*
 * Tracks the foreground activity once init registers lifecycle callbacks on the application. A
 * resume stores the activity weakly and notifies resume listeners; a pause clears it and notifies
 * pause listeners. The listener sets are guarded by one shared lock.
 */
package net.quamera.common.base.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import java.lang.ref.WeakReference

object ActivityTracker {

    private const val TAG = "ActivityTracker"

    /**
     * Weak, so a tracked activity can still be garbage collected; null between a pause and the
     * next resume.
     */
    private var activityOnForeground: WeakReference<Activity>? = null
    private val onActivityResumedCallbacks = mutableSetOf<(Activity) -> Unit>()
    private val onActivityPausedCallbacks = mutableSetOf<(Activity) -> Unit>()
    private val lock = Any()

    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            // do nothing
        }

        override fun onActivityStarted(activity: Activity) {
            // do nothing
        }

        override fun onActivityResumed(activity: Activity) {
            Log.d(TAG, "onActivityResumed(), ${activity.localClassName}")
            activityOnForeground = WeakReference(activity)
            // Listeners are copied under the lock and called outside it, so a listener can add or
            // remove itself without changing the set being iterated.
            synchronized(lock) { onActivityResumedCallbacks.toList() }.forEach { it(activity) }
        }

        override fun onActivityPaused(activity: Activity) {
            Log.d(TAG, "onActivityPaused(), ${activity.localClassName}")
            activityOnForeground = null
            synchronized(lock) { onActivityPausedCallbacks.toList() }.forEach { it(activity) }
        }

        override fun onActivityStopped(activity: Activity) {
            // do nothing
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            // do nothing
        }

        override fun onActivityDestroyed(activity: Activity) {
            // do nothing
        }
    }

    @JvmStatic
    fun init(application: Application, onActivityResumed: (Activity) -> Unit) {
        // Added before registering, so it is already in the set when the first resume arrives.
        addOnActivityResumedCallback(onActivityResumed)
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    @JvmStatic
    fun dispose(application: Application) {
        // Only stops lifecycle events; registered listeners and the last foreground reference are
        // left as they are.
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    @JvmStatic
    fun isAppForeground(): Boolean = activityOnForeground != null

    @JvmStatic
    fun getForegroundActivity(): Activity? = activityOnForeground?.get()

    fun addOnActivityResumedCallback(callback: (Activity) -> Unit) {
        synchronized(lock) { onActivityResumedCallbacks.add(callback) }
    }

    fun removeOnActivityResumedCallback(callback: (Activity) -> Unit) {
        synchronized(lock) { onActivityResumedCallbacks.remove(callback) }
    }

    fun addOnActivityPausedCallback(callback: (Activity) -> Unit) {
        synchronized(lock) { onActivityPausedCallbacks.add(callback) }
    }

    fun removeOnActivityPausedCallback(callback: (Activity) -> Unit) {
        synchronized(lock) { onActivityPausedCallbacks.remove(callback) }
    }
}
