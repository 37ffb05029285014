/*
 * Tracks which activity is in front by hooking Application lifecycle events. A resume stores the
 * activity weakly and runs the resumed callbacks, and a pause clears it and runs the paused
 * callbacks. init must be given the application so that events start arriving. dispose stops them
 * but keeps the registered callbacks and the last foreground state.
 */
package net.quamera.customer.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import java.lang.ref.WeakReference

object ActivityTracker {

    private val TAG = ActivityTracker::class.java.simpleName

    /**
     * Null means no activity is resumed. isAppForeground checks only the reference, not whether
     * the activity inside it was collected.
     */
    private var activityOnForeground: WeakReference<Activity?>? = null
    /**
     * Removal needs an equal function value, which for a lambda means the same instance that was
     * added. Adding that instance twice keeps a single entry.
     */
    private var onActivityResumedCallbacks: MutableSet<(Activity) -> Unit> = mutableSetOf()
    private var onActivityPausedCallbacks: MutableSet<(Activity) -> Unit> = mutableSetOf()

    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
            Log.d(TAG, "onActivityPaused(), ${activity.localClassName}")
            // When activity A gives way to B, A's pause comes before B's resume, so
            // isAppForeground is briefly false in between.
            activityOnForeground = null
            // Iterating a copy lets a callback add or remove callbacks while it is being run.
            onActivityPausedCallbacks.toList().forEach { callback -> callback.invoke(activity) }
        }

        override fun onActivityResumed(activity: Activity) {
            Log.d(TAG, "onActivityResumed(), ${activity.localClassName}")
            activityOnForeground = WeakReference(activity)
            onActivityResumedCallbacks.toList().forEach { callback -> callback.invoke(activity) }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    @JvmStatic
    fun dispose(application: Application) {
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    @JvmStatic
    fun init(application: Application, onActivityResumed: (Activity) -> Unit) {
        // The callback is added before registering so that it sees the first resume after init.
        addOnActivityResumedCallback(onActivityResumed)
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    @JvmStatic
    fun isAppForeground(): Boolean {
        return activityOnForeground != null
    }

    fun addOnActivityPausedCallback(callback: (Activity) -> Unit) {
        onActivityPausedCallbacks.add(callback)
    }
    fun addOnActivityResumedCallback(callback: (Activity) -> Unit) {
        onActivityResumedCallbacks.add(callback)
    }
    fun removeOnActivityPausedCallback(callback: (Activity) -> Unit) {
        onActivityPausedCallbacks.remove(callback)
    }
    fun removeOnActivityResumedCallback(callback: (Activity) -> Unit) {
        onActivityResumedCallbacks.remove(callback)
    }
}
