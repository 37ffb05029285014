/*
 * Opens activities for entry objects. A NavigationMapLoader registers, per entry class, which
 * activity to open and how. start looks up the entry's runtime class, puts the entry in the intent
 * extras, and launches with or without a result request. The map and the request-code counter are
 * process-wide state held by this object, so loadNavigationMap must run before start; otherwise
 * start only logs and returns. Each NavigationItem takes the next request code when it is
 * constructed.
 */
package net.quamera.kmp.common.logic.navigation

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.core.app.ActivityOptionsCompat

object Navigation {

    private val entryDataObjectNavigationMap: MutableMap<Class<out CommonEntryDataObject>, NavigationItem> =
        mutableMapOf()

    // Internals

    private var requestCodeCounter = REQUEST_CODE_OFFSET

    // Functions

    @JvmStatic
    fun loadNavigationMap(loader: NavigationMapLoader) {
        // Merges into the map: a class registered again is overwritten, and all others stay.
        entryDataObjectNavigationMap.putAll(loader.load())
    }

    fun start(
        currentActivity: Activity,
        entryDataObject: CommonEntryDataObject,
        canStartCallback: (() -> Boolean)? = null,
    ) {
        val navigationData = getNavigationData(entryDataObject)
        if (navigationData != null) {
            if (canStartCallback != null) {
                val canStart = canStartCallback.invoke()
                if (!canStart) return
            }
            val startIntent = Intent(currentActivity, navigationData.activityClass).apply {
                putExtra(ENTRY_DATA_OBJECT, entryDataObject)
                entryDataObject.extraIntentFlags?.let { addFlags(it) }
            }
            // Scene-transition options are built only when the item asks for them; with null
            // options the activity starts without them.
            val options = if (navigationData.isTransitionApiAnimation) {
                ActivityOptionsCompat.makeSceneTransitionAnimation(currentActivity).toBundle()
            } else {
                null
            }
            if (navigationData.requiresResult) {
                currentActivity.startActivityForResult(
                    startIntent,
                    navigationData.requestCode,
                    options,
                )
            } else {
                currentActivity.startActivity(startIntent, options)
            }
        } else {
            Log.d(
                this::class.simpleName,
                "Failed to navigate to ${entryDataObject::class.simpleName}, no activity found in the Navigation map"
            )
        }
    }

    fun getNextRequestCode(): Int {
        return requestCodeCounter++
    }

    // Internals

    private fun getNavigationData(entryDataObject: CommonEntryDataObject): NavigationItem? {
        // The lookup matches the exact class, so a subclass of a registered entry class finds
        // nothing.
        return entryDataObjectNavigationMap[entryDataObject.javaClass]
    }

    // Internal classes

    abstract class NavigationMapLoader {
        abstract fun load(): Map<Class<out CommonEntryDataObject>, NavigationItem>
    }

    data class NavigationItem(
        internal val activityClass: Class<*>,
        internal val isTransitionApiAnimation: Boolean = false,
        internal val requiresResult: Boolean = false,
    ) {
        /**
         * Declared in the body, so it is not part of equals. copy still calls the constructor and
         * so takes a new code. If nothing else called getNextRequestCode first, the first item
         * gets 300 and the next gets 301.
         */
        internal val requestCode = getNextRequestCode()
    }

    // Constants

    const val ENTRY_DATA_OBJECT = "entry_data_object"
    const val EXIT_DATA_OBJECT = "exit_data_object"

    const val REQUEST_CODE_OFFSET = 300
}
