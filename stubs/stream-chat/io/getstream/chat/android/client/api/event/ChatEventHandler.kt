// Stand-in for io.getstream:stream-chat-android-client channel-list event handling (not served).
package io.getstream.chat.android.client.api.event

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.events.ChatEvent
import io.getstream.chat.android.client.events.CidEvent
import io.getstream.chat.android.client.setup.state.ClientState
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.FilterObject
import kotlinx.coroutines.flow.StateFlow

/** Tells a channel list what to do with one event. */
fun interface ChatEventHandler {
    fun handleChatEvent(event: ChatEvent, filter: FilterObject, cachedChannel: Channel?): EventHandlingResult
}

sealed class EventHandlingResult {
    data class Add(val channel: Channel) : EventHandlingResult()
    data class Remove(val cid: String) : EventHandlingResult()
    data object Skip : EventHandlingResult()
}

/**
 * Builds the handler of a channel list. The default handler keeps the list in step with the
 * filter: a changed channel is added when it matches and removed when it no longer does or is
 * gone.
 */
open class ChatEventHandlerFactory(
    @Suppress("UNUSED_PARAMETER") clientState: ClientState = ChatClient.instance().clientState,
) {
    open fun chatEventHandler(channels: StateFlow<Map<String, Channel>>): ChatEventHandler =
        ChatEventHandler { event, filter, cachedChannel ->
            when {
                event !is CidEvent -> EventHandlingResult.Skip
                cachedChannel == null -> EventHandlingResult.Remove(event.cid)
                filter.admits(cachedChannel) -> EventHandlingResult.Add(cachedChannel)
                else -> EventHandlingResult.Remove(event.cid)
            }
        }
}
