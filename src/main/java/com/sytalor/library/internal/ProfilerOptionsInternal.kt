/*
 * Bundles options, event bus and text-view register with the monitor that guards that register.
 */
package com.sytalor.library.internal

import com.sytalor.library.ProfilerOptions

class ProfilerOptionsInternal(@JvmField val textViewRegisterMonitor: Any) {

    @JvmField
    var eventBus: EventObserver? = null
    @JvmField
    var textViewRegister: TextViewRegister? = null
    var options: ProfilerOptions = ProfilerOptions()
}
