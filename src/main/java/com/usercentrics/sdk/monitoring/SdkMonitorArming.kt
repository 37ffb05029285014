/*
 * Decides whether to start crash monitoring for a session. If so, it initializes SdkMonitor with a
 * fixed release, environment and sample rate, and tags the session with the settings ID. The
 * region check goes through CrashReportingRegion using the resolved country code.
 */
package com.usercentrics.sdk.monitoring

import com.usercentrics.sdk.BuildKonfig
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation

internal object SdkMonitorArming {

    /** DSN resolver; tests can replace it. */
    internal var dsnProvider: () -> String = { CRASH_EVENT_DSN }

    fun armIfRegionAllowed(
        resolvedLocation: UsercentricsLocation,
        settingsId: String,
        isOffline: Boolean,
        isActive: Boolean,
    ): Boolean {
        // Only active, online sessions in allowed regions are monitored.
        if (!isActive || isOffline) return false
        if (!CrashReportingRegion.isCollectionAllowed(resolvedLocation.countryCode)) return false
        // Because SdkMonitor ignores repeat initialize calls, arming again keeps the first
        // configuration.
        SdkMonitor.initialize(
            dsn = dsnProvider(),
            release = "usercentrics@${BuildKonfig.sdk_version}",
            environment = CRASH_EVENT_ENVIRONMENT,
            sampleRate = CRASH_EVENT_SAMPLE_RATE,
        )
        SdkMonitor.setTag("settings_id", settingsId)
        // Returns true even when a blank DSN left SdkMonitor uninitialized; in that case the
        // setTag above did nothing.
        return true
    }
}
