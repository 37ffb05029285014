/*
 * Queries DisplayManager for every display present at call time and maps each one to a
 * DisplayInfo. Width and height come from the current mode's physical size, and the flag bits
 * become booleans. Nothing is cached, so every call to getDisplayInfos queries the system again
 * and may return a different set.
 */
package com.sytalor.library.internal.tasks.early

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display

class DisplayInfoCollector(context: Context) : EarlyTaskMarker {

    /**
     * The service is looked up once at construction, and the Context is not stored afterwards.
     */
    private val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager

    fun getDisplayInfos(): Array<DisplayInfo> {
        // The result follows the order of displayManager.displays and is empty if no displays are
        // reported.
        return displayManager.displays.map { display ->
            val physicalSize = DisplayModes.getPhysicalSize(display)

            DisplayInfo(
                    display.displayId,
                    display.name,
                    display.isValid,
                    display.displayId == Display.DEFAULT_DISPLAY,
                    display.state,
                    physicalSize.width,
                    physicalSize.height,
                    (display.flags and Display.FLAG_PRESENTATION) == Display.FLAG_PRESENTATION,
                    (display.flags and Display.FLAG_PRIVATE) == Display.FLAG_PRIVATE,
                    (display.flags and Display.FLAG_SECURE) == Display.FLAG_SECURE,
                    (display.flags and Display.FLAG_SUPPORTS_PROTECTED_BUFFERS) == Display.FLAG_SUPPORTS_PROTECTED_BUFFERS
            )
        }.toTypedArray()
    }

}
