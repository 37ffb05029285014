// Stand-in for the SFMC SDK core (not served): app lifecycle behaviors (foreground, background, screen entry, version change) from the activity callbacks.
package com.salesforce.marketingcloud.sfmcsdk.components.behaviors

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.util.EnumSet
import java.util.concurrent.ConcurrentHashMap

enum class BehaviorType { APPLICATION_FOREGROUNDED, APPLICATION_BACKGROUNDED, SCREEN_ENTRY, APP_VERSION_CHANGED }

sealed class Behavior(val type: BehaviorType, val appName: String?, val appVersion: String?) {
    class AppForegrounded(appName: String?, appVersion: String?) : Behavior(BehaviorType.APPLICATION_FOREGROUNDED, appName, appVersion)
    class AppBackgrounded(appName: String?, appVersion: String?) : Behavior(BehaviorType.APPLICATION_BACKGROUNDED, appName, appVersion)
    class ScreenEntry(val name: String, appName: String?, appVersion: String?) : Behavior(BehaviorType.SCREEN_ENTRY, appName, appVersion)
    class AppVersionChanged(val previousVersion: String?, appName: String?, appVersion: String?) : Behavior(BehaviorType.APP_VERSION_CHANGED, appName, appVersion)
}

fun interface BehaviorListener {
    fun onBehavior(behavior: Behavior)
}

class BehaviorManager(context: Context) : ApplicationLifecycleStateProvider, Application.ActivityLifecycleCallbacks {
    private val app = context.applicationContext as Application
    private val listeners = ConcurrentHashMap<BehaviorListener, EnumSet<BehaviorType>>()
    private val appName = runCatching { app.applicationInfo.loadLabel(app.packageManager).toString() }.getOrNull()
    private val appVersion = runCatching { app.packageManager.getPackageInfo(app.packageName, 0).versionName }.getOrNull()
    private var started = 0
    @Volatile private var lastBehaviors = mutableMapOf<BehaviorType, Behavior>()

    init {
        app.registerActivityLifecycleCallbacks(this)
        val prefs = app.getSharedPreferences("sfmc_behaviors", Context.MODE_PRIVATE)
        val previous = prefs.getString("appVersion", null)
        if (previous != appVersion) {
            prefs.edit().putString("appVersion", appVersion).apply()
            if (previous != null) emit(Behavior.AppVersionChanged(previous, appName, appVersion))
        }
    }

    fun registerForBehaviors(types: EnumSet<BehaviorType>, listener: BehaviorListener) {
        listeners[listener] = types
        // A late listener still learns the current lifecycle state.
        types.mapNotNull { lastBehaviors[it] }.filter { it !is Behavior.ScreenEntry }.forEach { listener.onBehavior(it) }
    }

    fun unregisterForAllBehaviors(listener: BehaviorListener) {
        listeners.remove(listener)
    }

    override fun isApplicationForegrounded(): Boolean = started > 0

    private fun emit(behavior: Behavior) {
        if (behavior.type == BehaviorType.APPLICATION_FOREGROUNDED) lastBehaviors.remove(BehaviorType.APPLICATION_BACKGROUNDED)
        if (behavior.type == BehaviorType.APPLICATION_BACKGROUNDED) lastBehaviors.remove(BehaviorType.APPLICATION_FOREGROUNDED)
        lastBehaviors[behavior.type] = behavior
        listeners.forEach { (listener, types) -> if (behavior.type in types) listener.onBehavior(behavior) }
    }

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) emit(Behavior.AppForegrounded(appName, appVersion))
    }

    override fun onActivityResumed(activity: Activity) = emit(Behavior.ScreenEntry(activity.javaClass.simpleName, appName, appVersion))

    override fun onActivityStopped(activity: Activity) {
        if (started > 0 && --started == 0) emit(Behavior.AppBackgrounded(appName, appVersion))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
