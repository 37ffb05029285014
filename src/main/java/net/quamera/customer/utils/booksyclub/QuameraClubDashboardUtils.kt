/*
 * Keeps per-user dashboard state so the points and fill animations resume from the values last
 * shown, and remembers whether the first-milestone confetti has played. All keys pass through
 * userScopedCacheKey, so each user id gets its own entries. Both resolve methods return zero until
 * persistDisplayedDashboardMetrics has set the initialized flag, which it writes only after
 * committing both values.
 */
package net.quamera.customer.utils.booksyclub

import kotlin.math.roundToInt

import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.mvvm.base.resolvers.CacheResolver

object QuameraClubDashboardUtils {

    private const val HUNDRED_PERCENT = 100f

    fun hasSeenFirstMilestoneConfetti(cacheResolver: CacheResolver, userId: Int): Boolean {
        return cacheResolver.getFlag(
            userScopedCacheKey(userId, "quamera_club_first_milestone_confetti_shown"),
        )
    }

    fun markFirstMilestoneConfettiShown(cacheResolver: CacheResolver, userId: Int) {
        cacheResolver.setFlag(
            userScopedCacheKey(userId, "quamera_club_first_milestone_confetti_shown"),
            true,
        )
    }

    fun resolvePointsAnimationStart(cacheResolver: CacheResolver, userId: Int): Int {
        // Without the initialized flag the stored points entry is not read, and the animation
        // starts from zero.
        return if (cacheResolver.hasDisplayedDashboardMetrics(userId)) {
            cacheResolver.getInt(userScopedCacheKey(userId, "quamera_club_last_displayed_points"))
        } else {
            0
        }
    }

    fun resolveFillAnimationStart(cacheResolver: CacheResolver, userId: Int): Float {
        return if (cacheResolver.hasDisplayedDashboardMetrics(userId)) {
            cacheResolver
                .getInt(userScopedCacheKey(userId, "quamera_club_last_displayed_fill_value_percent"))
                .toFillValuePercent()
        } else {
            0f
        }
    }

    fun persistDisplayedDashboardMetrics(
        cacheResolver: CacheResolver,
        userId: Int,
        points: Int,
        fillValuePercent: Float,
    ) {
        cacheResolver.commitInt(
            userScopedCacheKey(userId, "quamera_club_last_displayed_points"),
            points,
        )
        cacheResolver.commitInt(
            userScopedCacheKey(userId, "quamera_club_last_displayed_fill_value_percent"),
            fillValuePercent.toStoredPercent(),
        )
        // The flag is set last, after both values are committed, because the resolve methods read
        // the stored values only once this flag is set.
        cacheResolver.setFlag(
            userScopedCacheKey(userId, "quamera_club_last_displayed_points_initialized"),
            true,
        )
    }

    private fun CacheResolver.hasDisplayedDashboardMetrics(userId: Int): Boolean {
        return getFlag(
            userScopedCacheKey(userId, "quamera_club_last_displayed_points_initialized"),
        )
    }

    /**
     * Joins the user id and the base key with the UNDERSCORE format, so the same base key yields a
     * separate entry for each user.
     */
    private fun userScopedCacheKey(userId: Int, cacheKey: String): String {
        return StringUtils.format2Values(
            userId.toString(),
            cacheKey,
            StringUtils.Format2Values.UNDERSCORE,
        )
    }

    /**
     * Fill is stored as whole hundredths: 0.456f is stored as 46 (45.6 rounded) and reads back as
     * 0.46f, so any finer precision is lost.
     */
    private fun Int.toFillValuePercent(): Float {
        return this / HUNDRED_PERCENT
    }

    private fun Float.toStoredPercent(): Int {
        return (this * HUNDRED_PERCENT).roundToInt()
    }
}
