/*
 * Remembers, per logged-in account, whether the club info banner was dismissed for the
 * WAITLIST_FULL or CLUB_PAUSED status, as a boolean flag in BasicCacheResolver. Both public
 * methods drop other statuses first, so the key builder never reaches its error branch.
 */
package net.quamera.customer.basic.logic.utils.booksyclub

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.lib.data.cust.booksyclub.ClubStatus

internal class QuameraClubInfoBannerDismissStorage(
    private val cacheResolver: BasicCacheResolver,
) {
    fun isDismissed(status: ClubStatus): Boolean {
        // Other statuses always report false, as does a missing account or id.
        if (!isInfoBannerDismissable(status)) return false
        return cacheResolver.loggedInAccount?.id?.let { userId ->
            cacheResolver.getFlag(cacheKey(status, userId))
        } ?: false
    }

    fun markDismissed(status: ClubStatus) {
        if (!isInfoBannerDismissable(status)) return
        // Without a logged-in account id, nothing is stored.
        val userId = cacheResolver.loggedInAccount?.id ?: return
        cacheResolver.setFlag(cacheKey(status, userId), true)
    }

    /**
     * The key is per status and per user, e.g. quameraClub.infoBannerDismissed.club_paused.42.
     * Another account or status starts undismissed.
     */
    private fun cacheKey(status: ClubStatus, userId: Int): String {
        return "$KEY_PREFIX.${status.getDismissFlagSuffix()}.$userId"
    }

    /**
     * Throws for any other status, so call it only after the dismissable check passes.
     */
    private fun ClubStatus.getDismissFlagSuffix(): String = when (this) {
        ClubStatus.WAITLIST_FULL -> "waitlist_full"
        ClubStatus.CLUB_PAUSED -> "club_paused"
        else -> error("Unsupported dismiss flag status: $this")
    }

    private fun ClubStatus.isInfoBannerDismissable(): Boolean {
        return this == ClubStatus.WAITLIST_FULL || this == ClubStatus.CLUB_PAUSED
    }

    /**
     * Without this JVM name, this method would clash with the same-named extension, whose JVM
     * signature also takes one ClubStatus.
     */
    @JvmName("isInfoBannerDismissableStatus")
    private fun isInfoBannerDismissable(status: ClubStatus): Boolean = status.isInfoBannerDismissable()

    companion object {
        private const val KEY_PREFIX = "quameraClub.infoBannerDismissed"
    }
}
