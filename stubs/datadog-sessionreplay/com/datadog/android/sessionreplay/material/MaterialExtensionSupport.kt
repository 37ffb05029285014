// Stand-in for Datadog Session Replay for Material views (not served).
package com.datadog.android.sessionreplay.material

import com.datadog.android.sessionreplay.ExtensionSupport

class MaterialExtensionSupport : ExtensionSupport {
    override fun name(): String = "material"
}
