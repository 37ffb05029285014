/*
 * Implements the internal chat repository by handing each call to one of three collaborators. The
 * remote data source supplies channel identifiers, the local data source keeps the onboarding
 * flag, and the stream engine handles user setup, channel lookup and block state. The pair from
 * getChannelIdentifiers matches the two strings that getChannelCid takes, and that cid is then
 * what the name and block methods take.
 */
package net.quamera.customer.features.intouchchat.impl.data

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

import net.quamera.customer.features.intouchchat.impl.domain.InTouchInternalRepository
import net.quamera.customer.features.intouchchat.impl.stream.StreamEngine

@Singleton
internal class RealInTouchInternalRepository @Inject constructor(
    private val remoteDataSource: InTouchRemoteDataSource,
    private val localDataSource: InTouchLocalDataSource,
    private val streamEngine: StreamEngine,
) : InTouchInternalRepository {

    override suspend fun initializeUserIfNeeded(): Boolean {
        return streamEngine.initializeUserIfNeeded()
    }

    override suspend fun getChannelIdentifiers(businessId: Int): Pair<String, String>? {
        return remoteDataSource.getChannelIdentifiers(businessId)
    }

    override suspend fun getChannelCid(channelType: String, channelId: String): String {
        return streamEngine.getChannelCid(channelType, channelId)
    }

    override suspend fun getChannelName(channelCid: String): String {
        return streamEngine.getChannelName(channelCid)
    }

    override suspend fun hasEverSeenOnboarding(): Boolean {
        return localDataSource.hasEverSeenOnboarding()
    }

    /**
     * Only ever writes true, and no method here clears the flag again.
     */
    override suspend fun setHasEverSeenOnboarding() {
        localDataSource.updateHasEverSeenOnboarding(true)
    }

    /**
     * This is a suspend function that returns a Flow from the engine, so callers must be in a
     * coroutine even before they start collecting.
     */
    override suspend fun observeIsChannelBlocked(channelCid: String): Flow<Boolean> {
        return streamEngine.observeIsChannelBlocked(channelCid)
    }

    /**
     * Returns the engine's Boolean result unchanged and adds no handling of its own.
     */
    override suspend fun setChannelBlocked(channelCid: String, blocked: Boolean): Boolean {
        return streamEngine.setChannelBlocked(channelCid, blocked)
    }
}
