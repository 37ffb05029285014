package net.quamera.shared.appupdate.impl

/**
 * How urgently an update must be offered, derived solely from the build's age.
 */
enum class AppUpdateUrgency {
    /** Build is recent enough — no update needs to be forced by age alone. */
    NONE,
    /** Build is old enough that a flexible (non-blocking) update should be surfaced in-app. */
    FLEXIBLE,
    /** Build is old enough that an immediate (blocking) update must be forced. */
    IMMEDIATE,
}
