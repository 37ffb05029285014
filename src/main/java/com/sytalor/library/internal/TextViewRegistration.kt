/*
 * Ties a mode and type to a weakly held text view, so the registration does not keep the view
 * alive.
 */
package com.sytalor.library.internal

import android.widget.TextView
import com.sytalor.library.RegisterMode
import com.sytalor.library.RegisterType
import java.lang.ref.WeakReference

class TextViewRegistration constructor(
    @JvmField val textView: WeakReference<TextView>,
    @JvmField val mode: RegisterMode,
    @JvmField val type: RegisterType
)
