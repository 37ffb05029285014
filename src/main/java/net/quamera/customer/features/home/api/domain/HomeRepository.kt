package net.quamera.customer.features.home.api.domain

import net.quamera.customer.customer.api.model.Gender
import net.quamera.customer.features.home.api.model.HomeContent

/**
 * Public contract for the Home content feed (Categories + Favorite Businesses).
 */
interface HomeRepository {
    /**
     * Failures come back inside Result instead of being thrown; notificationId may be null.
     */
    suspend fun load(
        geoLocation: String?,
        gender: Gender?,
        notificationId: Int?,
    ): Result<HomeContent>
}
