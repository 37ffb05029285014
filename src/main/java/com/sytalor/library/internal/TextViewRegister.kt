/*
 * Records text views with their mode and type, and attaches each observer's watcher when a view is
 * registered for the first time.
 */
package com.sytalor.library.internal

import android.widget.TextView
import com.sytalor.library.RegisterMode
import com.sytalor.library.RegisterType
import com.sytalor.library.internal.loggers.ErrorReportHub
import com.sytalor.library.internal.tasks.behav.TextViewObserver
import java.util.WeakHashMap

class TextViewRegister {

    /**
     * Weak keys let views that are garbage collected drop out without being unregistered.
     */
    @JvmField
    val registeredViews: WeakHashMap<TextView, TextViewRegisterParams> = WeakHashMap()
    @JvmField
    val observers: ArrayList<TextObserver> = ArrayList()
    @JvmField
    val tag = "TextViewRegister"

    fun register(textView: TextView, mode: RegisterMode, type: RegisterType) {
        try {
            // A view registered twice keeps its first params and gets no second watcher.
            if (!registeredViews.containsKey(textView)) {
                val params: TextViewRegisterParams = TextViewRegisterParams(mode, type)
                registeredViews[textView] = params
                // Each observer is cast to TextViewObserver; an exception stops the loop and is
                // reported, with the view already stored.
                for (observer in observers) {
                    (observer as TextViewObserver).attachWatcher(textView, params)
                }
            }
        } catch (e: Exception) {
            ErrorReportHub.report(tag, "register", e)
        }
    }
}
