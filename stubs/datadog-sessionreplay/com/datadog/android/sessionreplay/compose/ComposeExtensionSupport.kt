// Stand-in for Datadog Session Replay for Compose (not served).
package com.datadog.android.sessionreplay.compose

import com.datadog.android.sessionreplay.ExtensionSupport

class ComposeExtensionSupport : ExtensionSupport {
    override fun name(): String = "compose"
}
