/*
 * Drives the process-wide Stream ChatClient: connects the current user, watches channels for their
 * cid, name and hidden state, hides or shows channels, reports the unread count and turns Stream
 * pushes into system notifications. initializeUserIfNeeded builds or reuses the client and
 * connects the user; the channel methods then call ChatClient.instance() directly and rely on that
 * having happened. Every Stream failure is reported to the exception logger and turned into false,
 * null or an empty string rather than thrown.
 */
package net.quamera.customer.features.intouchchat.impl.stream

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.qualifiers.ApplicationContext

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.events.ChannelHiddenEvent
import io.getstream.chat.android.client.events.ChannelVisibleEvent
import io.getstream.chat.android.models.Device
import io.getstream.chat.android.models.PushProvider
import io.getstream.chat.android.models.User
import io.getstream.result.Result

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import net.quamera.customer.features.intouchchat.impl.data.InTouchLocalDataSource
import net.quamera.customer.features.intouchchat.impl.data.InTouchRemoteDataSource
import net.quamera.customer.features.intouchchat.impl.pushnotification.navigation.InTouchPushNotificationNavigator
import net.quamera.shared.coroutines.write.AsyncWriteQueue
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags
import net.quamera.shared.resources.config.SharedBuildConfig

/**
 * Keeps one Stream client for the process. The client's key and the user's Stream id come from the
 * backend config (cached locally), the user's token from the backend on each connect.
 */
@Singleton
internal class RealStreamEngine @Inject constructor(
    @ApplicationContext private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    @Suppress("UNUSED_PARAMETER") sharedBuildConfig: SharedBuildConfig,
    private val remoteDataSource: InTouchRemoteDataSource,
    private val localDataSource: InTouchLocalDataSource,
    private val asyncWriteQueue: AsyncWriteQueue,
    private val pushNotificationNavigator: InTouchPushNotificationNavigator,
    private val exceptionLogger: ExceptionLogger,
    @Suppress("UNUSED_PARAMETER") featureFlags: FeatureFlags,
) : StreamEngine {

    /**
     * Serializes connects so concurrent callers, such as two collectors of
     * observeNewMessagesCount, cannot build two clients or call connectUser twice.
     */
    private val connectMutex = Mutex()

    override suspend fun initializeUserIfNeeded(): Boolean = connectMutex.withLock {
        withContext(ioDispatcher) {
            try {
                // The cached config is used only when both apiKey and streamUserId are non-empty;
                // otherwise the remote config is fetched and cached. Example: a cached apiKey with
                // an empty streamUserId triggers a remote fetch.
                val config = localDataSource.getConfig()
                    ?.takeIf { it.apiKey.isNotEmpty() && it.streamUserId.isNotEmpty() }
                    ?: remoteDataSource.getConfig().also { localDataSource.updateConfig(it) }
                val client = clientFor(config.apiKey)
                // Already connected as this user: returns true without fetching a token.
                if (client.getCurrentUser()?.id == config.streamUserId) return@withContext true
                // A fresh token is requested from the backend on every connect attempt.
                when (val result = client.connectUser(User(id = config.streamUserId), remoteDataSource.getToken()).await()) {
                    is Result.Success -> {
                        // Records that a connect has succeeded at least once.
                        localDataSource.updateHasEverConnectedUser(true)
                        true
                    }
                    is Result.Failure -> {
                        exceptionLogger.reportException(IllegalStateException(result.value.message))
                        false
                    }
                }
            } catch (e: Throwable) {
                // The catch also traps CancellationException; ensureActive rethrows it when the
                // coroutine was cancelled, so a cancellation is neither reported nor turned into
                // false.
                currentCoroutineContext().ensureActive()
                exceptionLogger.reportException(e)
                false
            }
        }
    }

    /** An empty cid when the channel can't be had. */
    override suspend fun getChannelCid(channelType: String, channelId: String): String =
        watch(ChatClient.instance().channel(channelType, channelId).cid)?.cid.orEmpty()

    /**
     * Watching loads the channel; a failed watch yields an empty name.
     */
    override suspend fun getChannelName(channelCid: String): String = watch(channelCid)?.name.orEmpty()

    override suspend fun observeIsChannelBlocked(channelCid: String): Flow<Boolean> = callbackFlow {
        val client = ChatClient.instance()
        // An event is newer than what the watch read, so the watched status is sent only while no event came.
        var evented = false
        // Subscribing before the watch means an event that arrives while the watch is in flight is
        // not lost.
        val subscription = client.subscribe { event ->
            val hidden = when {
                // Events of other types or for other channels return without sending anything.
                event is ChannelHiddenEvent && event.cid == channelCid -> true
                event is ChannelVisibleEvent && event.cid == channelCid -> false
                else -> return@subscribe
            }
            // Both sends lock the same producer scope, so they cannot interleave. Example: a
            // ChannelHiddenEvent sends true while the watch is pending; when the watch later
            // reports hidden=false, evented is true and that older value is dropped.
            synchronized(this) { evented = true; trySend(hidden) }
        }
        // A hidden value of null counts as not blocked; a failed watch sends nothing and leaves
        // only events.
        watch(channelCid)?.let { synchronized(this) { if (!evented) trySend(it.hidden == true) } }
        // The subscription lasts until the collector cancels the flow.
        awaitClose { subscription.dispose() }
    }

    /** A blocked channel is one the user hid. */
    override suspend fun setChannelBlocked(channelCid: String, blocked: Boolean): Boolean {
        val channel = ChatClient.instance().channel(channelCid)
        // Hiding the channel blocks it and showing it unblocks it.
        val call = if (blocked) channel.hide() else channel.show()
        return when (val result = call.await()) {
            is Result.Success -> true
            is Result.Failure -> {
                exceptionLogger.reportException(IllegalStateException(result.value.message))
                false
            }
        }
    }

    override fun observeNewMessagesCount(): Flow<Int?> = flow {
        // If connecting fails the flow completes without emitting anything.
        if (!initializeUserIfNeeded()) return@flow
        // Emits null while no user is set, otherwise the user's total unread count on each user
        // change.
        emitAll(ChatClient.instance().clientState.user.map { it?.totalUnreadCount })
    }

    override suspend fun handlePushRemoteMessage(remoteMessage: RemoteMessage): Boolean {
        val data = remoteMessage.data
        // Pushes from any other sender return false so other handlers can take them.
        if (data[PUSH_SENDER_KEY] != PUSH_SENDER_STREAM) return false
        val channelType = data[PUSH_CHANNEL_TYPE_KEY].orEmpty()
        val channelId = data[PUSH_CHANNEL_ID_KEY].orEmpty()
        // A Stream push lacking its channel type or id is consumed without showing anything.
        if (channelType.isEmpty() || channelId.isEmpty()) return true
        // The notification payload's title and body win; each falls back to the data map, then to
        // an empty string.
        showNotification(
            title = remoteMessage.notification?.title ?: data[PUSH_TITLE_KEY].orEmpty(),
            body = remoteMessage.notification?.body ?: data[PUSH_BODY_KEY].orEmpty(),
            channelType = channelType,
            channelId = channelId,
        )
        return true
    }

    override suspend fun onFcmTokenRefreshed(token: String) {
        // With no built client or no connected user the token is dropped; nothing here keeps it
        // for later.
        if (!ChatClient.isInitialized || ChatClient.instance().getCurrentUser() == null) return
        val result = ChatClient.instance().addDevice(Device(token = token, pushProvider = PushProvider.FIREBASE)).await()
        if (result is Result.Failure) exceptionLogger.reportException(IllegalStateException(result.value.message))
    }

    override fun logout() {
        // enqueue starts the disconnect without waiting for it; flushPersistence is set to true.
        if (ChatClient.isInitialized) ChatClient.instance().disconnect(flushPersistence = true).enqueue()
        // The next user gets a config of their own.
        asyncWriteQueue.enqueue {
            // Run through asyncWriteQueue, so logout returns before the cached config is cleared.
            localDataSource.updateConfig(null)
        }
    }

    private fun clientFor(apiKey: String): ChatClient =
        if (ChatClient.isInitialized && ChatClient.instance().apiKey == apiKey) {
            ChatClient.instance()
        } else {
            ChatClient.Builder(apiKey, context).build()
        }

    private suspend fun watch(channelCid: String) =
        when (val result = ChatClient.instance().channel(channelCid).watch().await()) {
            is Result.Success -> result.value
            is Result.Failure -> {
                exceptionLogger.reportException(IllegalStateException(result.value.message))
                null
            }
        }

    private fun showNotification(title: String, body: String, channelType: String, channelId: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26; the channel is created on every push, and
        // recreating an existing id makes no duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val intent = pushNotificationNavigator.createChannelIntent(context, channelType, channelId)
        // Request code and notification id both use the hash of "type:id", so a second push for
        // the same channel replaces its notification and, through FLAG_UPDATE_CURRENT, updates its
        // PendingIntent, while other channels get their own entries.
        val pendingIntent = PendingIntent.getActivity(
            context,
            "$channelType:$channelId".hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val notification = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        manager.notify("$channelType:$channelId".hashCode(), notification)
    }

    private companion object {
        /**
         * Keys of the FCM data map; a message counts as a Stream push only when the sender value
         * equals PUSH_SENDER_STREAM.
         */
        const val PUSH_SENDER_KEY = "sender"
        const val PUSH_SENDER_STREAM = "stream.chat"
        const val PUSH_CHANNEL_TYPE_KEY = "channel_type"
        const val PUSH_CHANNEL_ID_KEY = "channel_id"
        const val PUSH_TITLE_KEY = "title"
        const val PUSH_BODY_KEY = "body"
        /**
         * Used both as the notification channel id and as its visible name.
         */
        const val NOTIFICATION_CHANNEL_ID = "in_touch_chat"
    }
}
