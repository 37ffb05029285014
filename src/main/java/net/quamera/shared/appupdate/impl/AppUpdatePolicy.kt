package net.quamera.shared.appupdate.impl

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Pure policy for deciding whether a build is old enough to force an in-app update.
 *
 * Thresholds are counted in whole weeks / calendar months from the build date encoded in the
 * version name.
 */
object AppUpdatePolicy {

    /** Length of the day part of a `yy.MM.dd` build date (e.g. `24.03.05`). */
    private const val DAY_LENGTH = 2

    /** Weeks after which a flexible (non-blocking) update is surfaced in-app. */
    const val WEEKS_THRESHOLD_TO_FORCE_FLEXIBLE_UPDATE = 3L

    /** Months after which an immediate (blocking) update is forced. */
    const val MONTHS_THRESHOLD_TO_FORCE_IMMEDIATE_UPDATE = 3L

    /**
     * Resolves how urgently an update must be offered, based purely on the build's age.
     *
     * Uses `<=`: a build whose date plus [MONTHS_THRESHOLD_TO_FORCE_IMMEDIATE_UPDATE] months
     * equals the current date is considered immediate.
     */
    fun resolveUrgency(
        versionName: String,
        now: LocalDate = LocalDate.now(),
    ): AppUpdateUrgency {
        // A version name that cannot be parsed yields NONE, so age alone never forces an update
        // for it.
        val buildDate = parseBuildDate(versionName) ?: return AppUpdateUrgency.NONE

        // Example: build 24.03.05 gives flexible from 2024-03-26 and immediate from 2024-06-05.
        // plusMonths clamps to month end, so 24.11.30 becomes 2025-02-28.
        val immediateUpdateDate = buildDate.plusMonths(MONTHS_THRESHOLD_TO_FORCE_IMMEDIATE_UPDATE)
        val flexibleUpdateDate = buildDate.plusWeeks(WEEKS_THRESHOLD_TO_FORCE_FLEXIBLE_UPDATE)

        return when {
            // Immediate is checked first because three months always exceed three weeks, so an
            // immediate-age build also passes the flexible test.
            immediateUpdateDate <= now -> AppUpdateUrgency.IMMEDIATE
            flexibleUpdateDate <= now -> AppUpdateUrgency.FLEXIBLE
            else -> AppUpdateUrgency.NONE
        }
    }

    private fun parseBuildDate(versionName: String): LocalDate? = runCatching {
        // "24.03.05_123" becomes "24.03.05". Fewer than three dot parts throws inside runCatching
        // and gives null. take trims any day suffix, so "05rc" becomes "05".
        val (year, month, day) = versionName.substringBefore('_').split('.')
        LocalDate.parse(
            "$year.$month.${day.take(DAY_LENGTH)}",
            BUILD_DATE_FORMATTER,
        )
    }.getOrNull()

    private val BUILD_DATE_FORMATTER = DateTimeFormatter.ofPattern("yy.MM.dd")
}
