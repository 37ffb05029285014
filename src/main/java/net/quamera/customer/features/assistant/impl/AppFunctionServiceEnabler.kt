/*
 * Turns the app-function service component on or off at runtime through the package manager, only
 * on API level 36 and above; earlier platforms leave the component's current setting untouched.
 */
package net.quamera.customer.features.assistant.impl

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class AppFunctionServiceEnabler @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun sync(enabled: Boolean) {
        if (Build.VERSION.SDK_INT < 36) return // 36 = Build.VERSION_CODES.BAKLAVA
        syncInternal(enabled)
    }

    private fun syncInternal(enabled: Boolean) {
        val componentName = ComponentName(context, QuameraAppFunctionService::class.java)
        // Disabled maps to an explicit disabled state rather than to the manifest default.
        val state = if (enabled) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        } else {
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }
        // DONT_KILL_APP keeps the running process alive while the component state changes.
        context.packageManager.setComponentEnabledSetting(
            componentName,
            state,
            PackageManager.DONT_KILL_APP,
        )
        Timber.tag(TAG).i("service component enabled=$enabled")
    }

    private companion object {
        const val TAG = "QuameraAppFunctions"
    }
}
