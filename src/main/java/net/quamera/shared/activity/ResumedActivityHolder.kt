package net.quamera.shared.activity

import android.app.Activity
import javax.inject.Inject
import net.quamera.common.base.utils.ActivityTracker

/**
 * Gives the activity in the foreground, as [ActivityTracker] (registered by the application) sees
 * it; null between a pause and the next resume.
 */
class ResumedActivityHolder @Inject constructor() {

    val current: Activity?
        get() = ActivityTracker.getForegroundActivity()
}
