// Stand-in for Datadog Session Replay (not served): records nothing; keeps the configuration it was enabled with.
package com.datadog.android.sessionreplay

object SessionReplay {

    var configuration: SessionReplayConfiguration? = null
        private set

    @JvmStatic
    fun enable(sessionReplayConfiguration: SessionReplayConfiguration) {
        configuration = sessionReplayConfiguration
    }
}
