/*
 * Declares the suspend operations for channel names, identifiers, blocking, cids, onboarding state
 * and user setup that an implementation must supply.
 */
package net.quamera.customer.features.intouchchat.impl.domain

import kotlinx.coroutines.flow.Flow

internal interface InTouchInternalRepository {
    suspend fun getChannelName(channelCid: String): String
    /**
     * Gives a nullable pair of strings for the business id, so callers must handle null before
     * using either element.
     */
    suspend fun getChannelIdentifiers(businessId: Int): Pair<String, String>?
    suspend fun observeIsChannelBlocked(channelCid: String): Flow<Boolean>
    suspend fun setChannelBlocked(channelCid: String, blocked: Boolean): Boolean
    suspend fun getChannelCid(channelType: String, channelId: String): String
    suspend fun hasEverSeenOnboarding(): Boolean
    suspend fun setHasEverSeenOnboarding()
    suspend fun initializeUserIfNeeded(): Boolean
}
