package net.quamera.customer.features.intouchchat.impl.stream

import com.google.firebase.messaging.RemoteMessage

import kotlinx.coroutines.flow.Flow

/**
 * The chat client behind the InTouch feature: connects the Quamera user to Stream and answers for
 * its channels.
 */
internal interface StreamEngine {
    /** Connects the user once; true when a user is connected afterwards. */
    suspend fun initializeUserIfNeeded(): Boolean
    suspend fun getChannelCid(channelType: String, channelId: String): String
    suspend fun getChannelName(channelCid: String): String
    suspend fun observeIsChannelBlocked(channelCid: String): Flow<Boolean>
    suspend fun setChannelBlocked(channelCid: String, blocked: Boolean): Boolean
    fun observeNewMessagesCount(): Flow<Int?>
    /** True when the push was a chat push and was handled here. */
    suspend fun handlePushRemoteMessage(remoteMessage: RemoteMessage): Boolean
    suspend fun onFcmTokenRefreshed(token: String)
    fun logout()
}
