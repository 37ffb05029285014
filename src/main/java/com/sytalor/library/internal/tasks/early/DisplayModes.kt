/*
 * Returns a display's current-mode physical pixel width and height as a Size, not the app-scaled
 * dimensions.
 */
package com.sytalor.library.internal.tasks.early

import android.util.Size
import android.view.Display

abstract class DisplayModes {
    companion object {
        fun getPhysicalSize(display: Display): Size {
            val mode = display.mode

            return Size(mode.physicalWidth, mode.physicalHeight)
        }
    }
}
