// Stand-in for Datadog Session Replay (not served): a UI toolkit the recorder understands.
package com.datadog.android.sessionreplay

interface ExtensionSupport {
    fun name(): String
}
