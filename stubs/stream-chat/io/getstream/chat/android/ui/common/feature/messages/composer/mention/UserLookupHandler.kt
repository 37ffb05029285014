// Stand-in for io.getstream:stream-chat-android-ui-common's mention lookup (not served).
package io.getstream.chat.android.ui.common.feature.messages.composer.mention

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.feature.messages.composer.query.filter.DefaultUserQueryFilter
import io.getstream.chat.android.ui.common.feature.messages.composer.query.filter.QueryFilter

/** Finds the users a typed @mention may name. */
fun interface UserLookupHandler {
    suspend fun handleUserLookup(query: String): List<User>
}

/** Looks among the members of the channel [channelCid]. */
class DefaultUserLookupHandler(
    private val chatClient: ChatClient,
    private val channelCid: String,
    private val localFilter: QueryFilter<User> = DefaultUserQueryFilter(),
) : UserLookupHandler {
    override suspend fun handleUserLookup(query: String): List<User> =
        localFilter.filter(chatClient.channelView(channelCid)?.members.orEmpty().map { it.user }, query)
}
